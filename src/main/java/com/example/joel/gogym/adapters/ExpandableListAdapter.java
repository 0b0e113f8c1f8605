/*
 * Shows a list of exercises where each row, inflated from group_item, holds an exercise name with
 * its reps and rest text taken from three parallel arrays at the same index. The superclass is
 * given the names array, so the row count comes from ejercicios. The two getters let callers read
 * the reps or rest for a tapped position without reaching into the arrays.
 */
package com.example.joel.gogym.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.joel.gogym.R;

public class ExpandableListAdapter  extends ArrayAdapter<String>
{
    private final Context context;

    private String[] ejercicios;
    private String[] reps;
    private String[] descansos;

    /**
     * reps and descansos must each be at least as long as ejercicios, because getView indexes all
     * three with every position from 0 to ejercicios.length - 1.
     */
    public ExpandableListAdapter(Context context, String[] ejercicios, String[] reps, String[] descansos) {

        super(context, R.layout.group_item, ejercicios);
        this.context = context;
        this.reps=reps;
        this.ejercicios=ejercicios;
        this.descansos=descansos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView=inflater.inflate(R.layout.group_item, parent, false);

        TextView title = (TextView) rowView.findViewById(R.id.title);
        TextView repet = (TextView) rowView.findViewById(R.id.reps);
        TextView descanso = (TextView) rowView.findViewById(R.id.descanso);

        title.setText(ejercicios[position]);
        repet.setText(reps[position]);
        descanso.setText(descansos[position]);

        return rowView;
    }

    public String getRepsByPosition(int position) {
        return reps[position];
    }


    public String getDescansosByPosition(int position) {
        return descansos[position];
    }
}
