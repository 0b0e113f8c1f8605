/*
 * Fills the same group_item row layout as ExpandableListAdapter, but sets only the exercise name
 * and reps from two parallel arrays indexed by position. The descanso view in that layout is never
 * set here, so it shows whatever text the layout gives it.
 */
package com.example.joel.gogym.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.joel.gogym.R;

public class ExpandableListAdapterMoreInfo extends ArrayAdapter<String>
{
    private final Context context;

    private String[] ejercicios;
    private String[] reps;

    /**
     * The row count follows ejercicios, so reps needs at least as many entries.
     */
    public ExpandableListAdapterMoreInfo(Context context, String[] ejercicios, String[] reps) {

        super(context, R.layout.group_item, ejercicios);
        this.context = context;
        this.reps=reps;
        this.ejercicios=ejercicios;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView=inflater.inflate(R.layout.group_item, parent, false);

        TextView title = (TextView) rowView.findViewById(R.id.title);
        TextView repet = (TextView) rowView.findViewById(R.id.reps);

        title.setText(ejercicios[position]);
        repet.setText(reps[position]);
        return rowView;
    }

}
