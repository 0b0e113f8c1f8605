/*
 * Supplies the "Gimnasio" category to ConsejosActivity by setting the inherited title and
 * selecting that array from the full advice JSON.
 */
package com.example.joel.gogym.consejosImplementation;

import android.os.Bundle;

import com.example.joel.gogym.ConsejosActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsejosGimnasio extends ConsejosActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitulo(){
        title = "Gimnasio";
    }

    /**
     * A missing "Gimnasio" key prints the exception and makes the method return null.
     */
    @Override
    protected JSONArray getTipoConsejoJson(JSONObject allJson){
        JSONArray jsonArray = null;
        try {
            jsonArray = allJson.getJSONArray("Gimnasio");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}
