/*
 * Shows one day of a routine as an expandable description above a fully expanded list of
 * exercises. The static factory flattens the chosen day's exercises into three parallel string
 * lists plus a description and stores them in the fragment's arguments. onCreateView reads them
 * back, fills the text view and hands the lists, as arrays, to ExpandableListAdapter. Tapping a
 * row opens MostrarEjercicio. Create the fragment through instance(), because onCreateView calls
 * getArguments() without a null check.
 */
package com.example.joel.gogym;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.joel.gogym.adapters.ExpandableListAdapter;
import com.example.joel.gogym.model.InfoEjercicio;
import com.example.joel.gogym.model.Rutina;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

//Fragment que muestra un listview en el que se detalla una rutina completa dia a dia.
public class FragmentListadoRutina extends Fragment {

    /**
     * Assigned in onCreateView each time the view is built.
     */
    private ExpandableHeightListView lv;

    //Metodo para inflar los componentes graficos del xml de listar rutina.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The three lists come from instance() in matching order, so index i in each refers to the
        // same exercise.
        List<String> nombresEjercicios = getArguments().getStringArrayList("nombreEjercicios");

        List<String> series = getArguments().getStringArrayList("series");

        List<String> descansos = getArguments().getStringArrayList("descansos");

        String descripcion = getArguments().getString("descripcion");

        View v = inflater.inflate(R.layout.fragment_listar_rutina, container, false);

        lv = (ExpandableHeightListView) v.findViewById(R.id.expandable_listview_show_routine);

        ExpandableTextView expTv1 = (ExpandableTextView) v.findViewById(R.id.editTextInformacionRutina);

        expTv1.setText(descripcion);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Whatever the adapter's getItem returns for the tapped row, turned to text,
                // becomes the "id" extra that MostrarEjercicio receives.
                String name = parent.getAdapter().getItem(position).toString();
                Intent intent = new Intent(getActivity(), MostrarEjercicio.class);
                intent.putExtra("id", name);
                startActivity(intent);
            }
        });

        // toArray keeps list order, so arrayEj[i], arraySe[i] and arrayDe[i] still describe one
        // exercise when passed to the adapter.
        String[] arrayEj = nombresEjercicios.toArray(new String[nombresEjercicios.size()]);
        String[] arraySe = series.toArray(new String[series.size()]);
        String[] arrayDe = descansos.toArray(new String[descansos.size()]);

        lv.setAdapter(new ExpandableListAdapter(getContext(), arrayEj, arraySe, arrayDe));

        lv.setExpanded(true);

        return v;
    }

    //Metodo para enviar al fragment todos los datos que contiene un día, así como el
    //nombre de los ejercicios a un list string y la serie y descanso a su correspondientes list.
    public static FragmentListadoRutina instance(List<Rutina> rutinas, int dia){

        FragmentListadoRutina myFragment = new FragmentListadoRutina();

        List<String> nombreEjercicios = new ArrayList<>();
        List<String> series = new ArrayList<>();
        List<String> descansos = new ArrayList<>();



        // dia is a zero-based index into rutinas; a value outside the list makes List.get throw
        // IndexOutOfBoundsException.
        for(InfoEjercicio ej : rutinas.get(dia).getEjercicios()){
            nombreEjercicios.add(ej.getNombre());
            // For example, 4 series of 10 repetitions becomes "4x10", and a rest of 60 becomes
            // "60'' descanso" on the next line.
            series.add(ej.getSeries() + "x" + ej.getRepeticiones());
            descansos.add(ej.getDescanso() + "'' descanso");
        }


        Bundle args = new Bundle();

        // The lists are copied into new ArrayLists because putStringArrayList accepts only an
        // ArrayList, while these locals are typed as List.
        args.putStringArrayList("nombreEjercicios", new ArrayList<>(nombreEjercicios));
        args.putStringArrayList("series", new ArrayList<>(series));
        // The day's routine text and its note are joined with a blank line between them.
        args.putString("descripcion", rutinas.get(dia).getRutina() + "\n\n" + rutinas.get(dia).getNota());
        args.putStringArrayList("descansos", new ArrayList<>(descansos));
        myFragment.setArguments(args);

        return myFragment;
    }




}
