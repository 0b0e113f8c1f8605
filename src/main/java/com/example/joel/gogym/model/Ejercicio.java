package com.example.joel.gogym.model;

/**
 * An exercise of the catalogue: its muscle group (categoria), how it is done, tips, the muscles it
 * works and the addresses of its two phase images.
 */
public class Ejercicio {

    private String nombre;
    private String categoria;
    private String ejecucion;
    private String consejos;
    private String musculoPrin;
    private String musculoSec;
    private String url1;
    private String url2;

    public Ejercicio(String nombre, String categoria, String ejecucion, String consejos, String musculoPrin, String musculoSec, String url1, String url2) {
        this.nombre = nombre;
        this.categoria = categoria;
        this.ejecucion = ejecucion;
        this.consejos = consejos;
        this.musculoPrin = musculoPrin;
        this.musculoSec = musculoSec;
        this.url1 = url1;
        this.url2 = url2;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getEjecucion() {
        return ejecucion;
    }

    public String getConsejos() {
        return consejos;
    }

    public String getMusculoPrin() {
        return musculoPrin;
    }

    public String getMusculoSec() {
        return musculoSec;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }
}
