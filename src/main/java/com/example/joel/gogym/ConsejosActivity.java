/*
 * Base screen for a list of question-and-answer tips read from the raw JSON resource consejos. A
 * subclass chooses which array under the "Consejos" object to show by implementing
 * getTipoConsejoJson. It sets the heading through setTitulo, which onCreate calls before copying
 * title into the heading text view. Each array entry becomes a map that ConsejosAdapter binds into
 * a card.
 */
package com.example.joel.gogym;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.joel.gogym.json.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConsejosActivity extends AppCompatActivity {

    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private Toolbar mToolbar;
    protected String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_consejos);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if(mToolbar != null){
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        recycler = (RecyclerView) findViewById(R.id.reciclador);
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        // The adapter is built before setTitulo runs, so it receives the title value held at this
        // point. Only the heading below gets the value present after setTitulo.
        adapter = new ConsejosAdapter(getListconsejos(), title);
        recycler.setAdapter(adapter);
        setTitulo();
        TextView titulo = (TextView) findViewById(R.id.tituloConsejo);
        titulo.setText(title);
    }

    protected abstract void setTitulo();

    /**
     * Expects each array element to carry "Pregunta" and "Respuesta" strings. It stores them under
     * the lowercase keys "pregunta" and "respuesta" that ConsejosAdapter reads.
     */
    private List<HashMap<String, String>> getListconsejos(){
        JSONParser jsonParser = new JSONParser();
        String json = jsonParser.getJSONFromFile(R.raw.consejos, this);
        List<HashMap<String, String>> listaPreguntas = new ArrayList<>();
        HashMap<String, String> preguntaYRespuesta = null;

        try {
            JSONObject todo = new JSONObject(json);
            JSONObject consejos = todo.getJSONObject("Consejos");
            JSONArray supl = getTipoConsejoJson(consejos);

            for (int i = 0; i < supl.length(); i++) {
                preguntaYRespuesta = new HashMap<>();
                JSONObject informacion = supl.getJSONObject(i);
                String preg = informacion.getString("Pregunta");
                String res = informacion.getString("Respuesta");
                preguntaYRespuesta.put("pregunta", preg);
                preguntaYRespuesta.put("respuesta", res);
                listaPreguntas.add(preguntaYRespuesta);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listaPreguntas;
    }
    protected abstract JSONArray getTipoConsejoJson(JSONObject consejos);
}
