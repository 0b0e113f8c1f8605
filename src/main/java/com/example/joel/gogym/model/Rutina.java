package com.example.joel.gogym.model;

import java.util.List;

/**
 * One day (dia) of a routine: its description (rutina), note and exercises. duracion is the number
 * of training days a week that the routine is made for.
 */
public class Rutina {

    private String nombre;
    private String rutina;
    private String duracion;
    private String nota;
    private List<InfoEjercicio> ejercicios;

    public Rutina(String nombre, String objetivo, String rutina, String musculos, String dia, String intensidad, String duracion, String nota, List<InfoEjercicio> ejercicios, String complexion, String grupo, String orden) {
        this.nombre = nombre;
        this.rutina = rutina;
        this.duracion = duracion;
        this.nota = nota;
        this.ejercicios = ejercicios;
    }

    public String getNombre() {
        return nombre;
    }

    public String getRutina() {
        return rutina;
    }

    public String getDuracion() {
        return duracion;
    }

    public String getNota() {
        return nota;
    }

    public List<InfoEjercicio> getEjercicios() {
        return ejercicios;
    }
}
