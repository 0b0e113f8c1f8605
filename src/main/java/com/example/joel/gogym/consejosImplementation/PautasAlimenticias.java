/*
 * Shows nutrition guidelines as question-and-answer cards in a RecyclerView driven by
 * ConsejosAdapter. onCreate sets up the toolbar and list, then getListconsejos loads the raw
 * pautasnutricionales JSON. getTipoPautaJson picks the section that matches the goal saved in
 * shared preferences, and addToList turns six fixed keys of that section into maps with "pregunta"
 * and "respuesta" entries. The keys are read in a fixed order, and that order becomes the card
 * order.
 */
package com.example.joel.gogym.consejosImplementation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.joel.gogym.ConsejosAdapter;
import com.example.joel.gogym.R;
import com.example.joel.gogym.json.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PautasAlimenticias extends AppCompatActivity{

    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private Toolbar mToolbar;
    protected String title;

    /**
     * This is a field, not a local: getListconsejos appends to it, so calling that method twice
     * would list each entry twice.
     */
    private List<HashMap<String, String>> listaPreguntas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_consejos);

        // title is set before the adapter is built because it is passed to ConsejosAdapter below
        // and also shown in tituloConsejo.
        title = "Pautas nutricionales";

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        recycler = (RecyclerView) findViewById(R.id.reciclador);
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        adapter = new ConsejosAdapter(getListconsejos(), title);
        recycler.setAdapter(adapter);

        TextView titulo = (TextView) findViewById(R.id.tituloConsejo);
        titulo.setText(title);
    }

    private List<HashMap<String, String>> getListconsejos(){

        // A JSONException while parsing the file text is printed, and the list is returned as it
        // stands, which is empty if parsing failed.
        try {
            String json = JSONParser.getJSONFromFile(R.raw.pautasnutricionales, this);
            JSONObject pautas = new JSONObject(json);

            JSONObject listaInformacion = getTipoPautaJson(pautas);

            addToList("Descripción general", listaInformacion);
            addToList("Hidratos de carbono complejos", listaInformacion);
            addToList("Azúcares", listaInformacion);
            addToList("Proteína", listaInformacion);
            addToList("Grasa", listaInformacion);
            addToList("Vitaminas y minerales", listaInformacion);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listaPreguntas;
    }

    /**
     * Each key is handled on its own: a key missing from the section is printed and skipped, so
     * the remaining keys still produce cards.
     */
    private void addToList(String clave, JSONObject datos){
        try {
            HashMap<String, String> preguntaYRespuesta = new HashMap<>();

            String informacion = datos.getString(clave);

            preguntaYRespuesta.put("pregunta", clave);
            preguntaYRespuesta.put("respuesta", informacion);

            listaPreguntas.add(preguntaYRespuesta);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Maps the stored goal to a section name. For example, "Mantenimiento" reads "Mantenimiento y
     * acondicionamiento físico", while a missing preference (null) or any unlisted value falls
     * through to "Aumento de masa muscular".
     */
    protected JSONObject getTipoPautaJson(JSONObject allJson){
        JSONObject object = null;

        SharedPreferences sharedPref = getSharedPreferences(
                "MisPreferencias", MODE_PRIVATE);
        String objetivoElegido = sharedPref.getString("Objetivo", null);

        try {
            if("Pérdida de grasa".equals(objetivoElegido))
                object = allJson.getJSONObject("Pérdida de grasa");
            else if("Mantenimiento".equals(objetivoElegido))
                object = allJson.getJSONObject("Mantenimiento y acondicionamiento físico");
            else
                object = allJson.getJSONObject("Aumento de masa muscular");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


}
