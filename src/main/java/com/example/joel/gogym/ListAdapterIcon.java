package com.example.joel.gogym;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

//Adaptador para la lista principal de la aplicacion, permite darle forma a una fila con un icono y texto.
//Se implementa un boolean para darle una imagen diferente y propiedades diferentes si el usuario es pro.
public class ListAdapterIcon extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;
    private boolean images;

    /**
     * values must be the same array given to super, because getView reads it by position.
     */
    public ListAdapterIcon(Context context, String[] values, boolean images) {
        super(context, R.layout.my_list, values);
        this.context = context;
        this.values = values;
        this.images = images;
    }

    /**
     * Each call inflates a new row from my_list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Metodo que carga el xml donde se especifica el diseño de la fila.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.my_list, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.Itemname);
        textView.setText(values[position]);
        TextView itemCounter = (TextView) rowView.findViewById(R.id.item_counter);

        //Si es pro se le pone el badge pro a las opciones del listview, el resto de las veces
        //Quedan en el color habitual.

        if (images && (position > 0)){
            // Row 0 never gets the badge. With images true, every later row shows "Pro".
            itemCounter.setBackground(context.getResources().getDrawable(R.drawable.badge));
            itemCounter.setText("Pro");

        }

        String s = values[position];

        System.out.println(s);

        return rowView;
    }




}
