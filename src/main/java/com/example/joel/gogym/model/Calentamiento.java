package com.example.joel.gogym.model;

/**
 * A warm-up exercise for one body part (musculoPrin).
 */
public class Calentamiento {

    private String nombre;
    private String ejecucion;
    private String duracion;
    private String musculoPrin;

    public Calentamiento(String nombre, String ejecucion, String duracion, String musculoPrin) {
        this.nombre = nombre;
        this.ejecucion = ejecucion;
        this.duracion = duracion;
        this.musculoPrin = musculoPrin;
    }

    public String getNombre() {
        return nombre;
    }

    public String getEjecucion() {
        return ejecucion;
    }

    public String getDuracion() {
        return duracion;
    }

    public String getMusculoPrin() {
        return musculoPrin;
    }
}
