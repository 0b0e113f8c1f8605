package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.example.joel.gogym.database.OperacionesBaseDatos;
import com.example.joel.gogym.model.InfoEjercicio;
import com.example.joel.gogym.model.Rutina;

import org.junit.Test;

import java.util.List;

/** What the first start loads, and that every choice of the setup finds its routines. */
public class BaseDatosTest extends GoGymTest {

    @Test
    public void cadaGrupoYZonaTieneSusEjerciciosYCalentamientos() {
        OperacionesBaseDatos db = new OperacionesBaseDatos(cargarDatos());
        int ejercicios = 0;
        for (String grupo : new String[]{"Hombro", "Pecho", "Espalda", "Tronco y abdominales", "Biceps", "Triceps", "Pierna"}) {
            List<String> nombres = db.consultaCategoria(grupo);
            assertFalse(grupo, nombres.isEmpty());
            ejercicios += nombres.size();
        }
        assertEquals(18, ejercicios);
        for (String zona : new CalentamientosActivity().partesCuerpo) {
            assertEquals(zona, 2, db.consultaCalentamiento(zona).size());
        }
    }

    @Test
    public void cadaRutinaTieneUnDiaPorDiaDeEntrenoConEjerciciosDelCatalogo() {
        OperacionesBaseDatos db = new OperacionesBaseDatos(cargarDatos());
        List<String> nombres = db.consultaTodasRutinas();
        assertEquals(171, nombres.size());
        for (String nombre : nombres) {
            List<Rutina> dias = db.consultaRutina(nombre);
            assertEquals(nombre, Integer.parseInt(dias.get(0).getDuracion()), dias.size());
            for (Rutina dia : dias) {
                assertFalse(nombre, dia.getEjercicios().isEmpty());
                for (InfoEjercicio ejercicio : dia.getEjercicios()) {
                    assertNotNull(ejercicio.getNombre(), db.consultaEjercicio(ejercicio.getNombre()));
                }
            }
        }
    }

    @Test
    public void cadaEleccionDeLaSemanaEncuentraUnaRutinaPorMes() {
        OperacionesBaseDatos db = new OperacionesBaseDatos(cargarDatos());
        for (String complexion : new String[]{"Ectomorfo", "Mesomorfo", "Endomorfo"}) {
            for (String objetivo : new String[]{"Aumento de masa muscular", "Pérdida de grasa", "Mantenimiento"}) {
                int maximo = complexion.equals("Mesomorfo") && objetivo.startsWith("Aumento") ? 5 : 4;
                for (int dias = 3; dias <= maximo; dias++) {
                    for (int grupo = 1; grupo <= 3; grupo++) {
                        for (int orden = 1; orden <= 3; orden++) {
                            assertEquals(complexion + objetivo + dias + grupo + orden, 1,
                                    db.consultaRutinaComplexionObjetivo(complexion, objetivo, dias, grupo, orden).size());
                        }
                    }
                }
            }
        }
    }
}
