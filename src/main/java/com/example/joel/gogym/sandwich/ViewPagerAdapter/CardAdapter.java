/*
 * Supplies CardViews by position, the card count and a base elevation, with a fixed elevation
 * factor of 8.
 */
package com.example.joel.gogym.sandwich.ViewPagerAdapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;  // ---------------------------------------------  elevacion de la card

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
