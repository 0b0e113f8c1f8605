/*
 * Shows a single image in full view, loaded with Picasso from the "url" string extra of the
 * launching intent.
 */
package com.example.joel.gogym;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class MostrarFoto extends Activity {

    ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostrar_foto);

        Bundle bundle = this.getIntent().getExtras();

        image = (ImageView) findViewById(R.id.imageViewFoto);

        String url = bundle.getString("url");
        // Picasso loads the image in the background and sets it on the view when ready.
        Picasso.with(this).load(url).into(image);

    }

}
