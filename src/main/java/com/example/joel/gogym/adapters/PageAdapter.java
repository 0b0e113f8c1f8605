package com.example.joel.gogym.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.example.joel.gogym.FragmentListadoRutina;
import com.example.joel.gogym.R;
import com.example.joel.gogym.model.Rutina;

import in.galaxyofandroid.awesometablayout.AwesomeTabBarAdapter;

import java.util.List;

/**
 * One page per training day of a routine, each a FragmentListadoRutina of that day.
 */
public class PageAdapter extends AwesomeTabBarAdapter {

    private final int numeroDias;
    private final List<Rutina> rutinas;

    public PageAdapter(FragmentManager fm, int numeroDias, List<Rutina> rutinas) {
        super(fm);
        this.numeroDias = numeroDias;
        this.rutinas = rutinas;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentListadoRutina.instance(rutinas, position);
    }

    @Override
    public int getCount() {
        return numeroDias;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Día " + (position + 1);
    }

    @Override
    public int getColorResource(int position) {
        return R.color.md_blue_grey_700;
    }

    @Override
    public int getTextColorResource(int position) {
        return R.color.md_white_1000;
    }

    @Override
    public int getIconResource(int position) {
        return R.drawable.calendario;
    }
}
