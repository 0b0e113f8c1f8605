/*
 * Checks the body-mass screen: the IMC figure, the weight verdict and the daily calorie target,
 * all derived from the profile stored in shared preferences. Each helper writes a full profile
 * with one value varied and opens the screen anew, so every assertion reads a freshly built
 * screen. Height is 175 cm throughout, which ties each weight to a fixed IMC.
 */
package com.example.joel.gogym;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.github.yongjhih.mismeter.MisMeter;

import org.junit.Test;

public class ImcTest extends GoGymTest {

    /**
     * Fixes name, age and height at Ana, 30 and 175, takes the other four fields from the
     * arguments, and then opens the screen.
     */
    private static ImcActivity imc(String peso, String complexion, String objetivo, String dias) {
        prefs().edit().putString("Nombre", "Ana").putString("Edad", "30").putString("Altura(cm)", "175")
                .putString("Peso(kg)", peso).putString("Complexión", complexion).putString("Objetivo", objetivo)
                .putString("Días de entreno", dias).commit();
        return abrir(ImcActivity.class, new Intent());
    }

    private static String veredicto(String peso, String complexion) {
        // Goal and three training days are fixed, so only weight and body type can change the
        // verdict text.
        return texto(imc(peso, complexion, "Mantenimiento", "Lunes, Martes, Miércoles, "), R.id.descripcionImcUsuario);
    }

    private static String ingesta(String objetivo, String dias) {
        // Weight 70 and Ectomorfo are fixed, so only the goal and the day count can change the
        // calorie line.
        return texto(imc("70", "Ectomorfo", objetivo, dias), R.id.descripcionIngesta);
    }

    @Test
    public void elPerfilDelCajonAbreElImcYLaIngesta() {
        usuario(0);
        MainActivity main = abrirInicio();
        main.findViewById(R.id.material_drawer_account_header_current).performClick();
        ImcActivity imc = seguir(main, ImcActivity.class);

        assertEquals("Ana", texto(imc, R.id.tituloActivity));
        // 70 kg divided by 1.75 m squared (3.0625) gives 22.857, which is shown with two decimals.
        assertEquals("Su IMC es de 22.86.", texto(imc, R.id.imcUsuario));
        assertEquals("Tiene un peso apropiado.", texto(imc, R.id.descripcionImcUsuario));
        assertEquals("Su ingesta calórica debe ser de 2667 kcal para lograr su objetivo", texto(imc, R.id.descripcionIngesta));
        // The meter's progress is read only after two seconds of main-looper time have run.
        esperar(2);
        assertEquals(0.457f, ((MisMeter) imc.findViewById(R.id.meter)).progress, 0.001f);
    }

    @Test
    public void sinDatosGuardadosElImcSeAbreIgual() {
        // With empty preferences the screen still opens, and it shows a placeholder title in place
        // of a name.
        assertEquals("No ha introducido ningun nombre", texto(abrir(ImcActivity.class, new Intent()), R.id.tituloActivity));
        prefs().edit().putString("Peso(kg)", "85").putString("Altura(cm)", "175").commit();
        ImcActivity imc = abrir(ImcActivity.class, new Intent());
        assertEquals("Tiene un peso superior al recomendado.", texto(imc, R.id.descripcionImcUsuario));
        // With only weight and height stored, 85 kg at 175 cm is rated above the recommended
        // weight, and a calorie target is still produced.
        assertEquals("Su ingesta calórica debe ser de 3020 kcal para lograr su objetivo", texto(imc, R.id.descripcionIngesta));
    }

    @Test
    public void elVeredictoDependeDelImcYDeLaComplexion() {
        // At 175 cm the weights give IMC values of about 17.96 (55), 27.76 (85), 32.65 (100) and
        // 40.82 (125). The same IMC gets a different verdict for each body type; for example, 85
        // kg is appropriate for Mesomorfo but above the recommendation for Endomorfo.
        assertEquals("Tiene un peso inferior al recomendado.", veredicto("55", "Ectomorfo"));
        assertEquals("Tiene un peso apropiado.", veredicto("85", "Mesomorfo"));
        assertEquals("Tiene un peso superior al recomendado.", veredicto("85", "Endomorfo"));
        assertEquals("Tiene un peso superior al recomendado.", veredicto("100", "Mesomorfo"));
        assertEquals("Tiene sobrepeso.", veredicto("100", "Ectomorfo"));
        assertEquals("Tiene sobrepeso.", veredicto("125", "Mesomorfo"));
        assertEquals("Tiene un peso muy superior al recomendado.", veredicto("125", "Endomorfo"));
    }

    @Test
    public void laIngestaDependeDeLosDiasYDelObjetivo() {
        // 1648.75 kcal at rest: times 1.375 for three days, 1.55 for any other count.
        assertEquals("Su ingesta calórica debe ser de 1817 kcal para lograr su objetivo",
                ingesta("Pérdida de grasa", "Lunes, Martes, Miércoles, "));
        // 1648.75 × 1.375 = 2267.03, shown as 2267; the fat-loss figure above is 450 below it.
        assertEquals("Su ingesta calórica debe ser de 2267 kcal para lograr su objetivo",
                ingesta("Mantenimiento", "Lunes, Martes, Miércoles, "));
        // 1648.75 × 1.55 = 2555.56, shown as 2555, so the fraction is dropped rather than rounded.
        // Muscle gain adds 400, as 2667 against 2267 for three days in the first test also shows.
        assertEquals("Su ingesta calórica debe ser de 2955 kcal para lograr su objetivo",
                ingesta("Aumento de masa muscular", "Lunes, Martes, Miércoles, Jueves, "));
        // Fat loss again sits 450 below maintenance: 2555 − 450 = 2105.
        assertEquals("Su ingesta calórica debe ser de 2105 kcal para lograr su objetivo",
                ingesta("Pérdida de grasa", "Lunes, Martes, Miércoles, Jueves, "));
        assertEquals("Su ingesta calórica debe ser de 2555 kcal para lograr su objetivo",
                ingesta("Mantenimiento", "Lunes, Martes, Miércoles, Jueves, "));
    }
}
