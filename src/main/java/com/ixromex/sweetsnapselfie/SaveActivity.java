/*
 * Shows a bitmap taken from the mirror editor's static content view, only when started with the
 * "come_from" code below; otherwise the image view stays as the layout left it.
 */
package com.ixromex.sweetsnapselfie;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        ImageView imgSaved = (ImageView) findViewById(R.id.imgSaved);

        // 4: the picture just saved by the mirror editor
        if (getIntent().getIntExtra("come_from", 0) == 4) {
            // getDrawingCache returns null while the cache is off, so the cache is switched on
            // before the bitmap is taken.
            MirrorActivity.content.setDrawingCacheEnabled(true);
            imgSaved.setImageBitmap(Bitmap.createBitmap(MirrorActivity.content.getDrawingCache()));
        }
    }
}
