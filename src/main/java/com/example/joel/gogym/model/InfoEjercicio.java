package com.example.joel.gogym.model;

/**
 * One exercise of a routine day: series of repeticiones, with descanso seconds of rest between
 * them.
 */
public class InfoEjercicio {

    private String nombre;
    private int series;
    private int repeticiones;
    private int descanso;

    public InfoEjercicio(String nombre, int series, int repeticiones, int descanso) {
        this.nombre = nombre;
        this.series = series;
        this.repeticiones = repeticiones;
        this.descanso = descanso;
    }

    public String getNombre() {
        return nombre;
    }

    public int getSeries() {
        return series;
    }

    public int getRepeticiones() {
        return repeticiones;
    }

    public int getDescanso() {
        return descanso;
    }
}
