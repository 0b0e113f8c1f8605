/*
 * Binds a list of question/answer maps into RecyclerView cards inflated from card_question_answer,
 * one map per card. The view holder looks up both text views once per card, so rebinding only sets
 * text.
 */
package com.example.joel.gogym;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ConsejosAdapter extends RecyclerView.Adapter<ConsejosAdapter.ConsejosViewHolder> {

    /**
     * Held by reference, so changes to the caller's list appear only after the adapter is
     * notified.
     */
    private List<HashMap<String, String>> items;
    private final String titulo;

    public static class ConsejosViewHolder extends RecyclerView.ViewHolder{
        public TextView pregunta;
        public TextView respuesta;

        public ConsejosViewHolder(View v) {
            super(v);
            pregunta = (TextView) v.findViewById(R.id.textPregunta);
            respuesta = (TextView) v.findViewById(R.id.textRespuesta);
        }
    }

    public ConsejosAdapter(List<HashMap<String, String>> items, String titulo) {
        this.items = items;
        this.titulo = titulo;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ConsejosViewHolder viewHolder, int i) {
        // Reads the "pregunta" and "respuesta" keys written by ConsejosActivity. The list must not
        // be null, since getItemCount calls size on it.
        viewHolder.pregunta.setText(items.get(i).get("pregunta"));
        viewHolder.respuesta.setText(items.get(i).get("respuesta"));
    }

    @Override
    public ConsejosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_question_answer, viewGroup, false);
        return new ConsejosViewHolder(v);
    }
}
