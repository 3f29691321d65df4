/*
 * Shows the activity_crop layout when created and holds no other behaviour or state of its own
 * beyond the static view field.
 */
package com.ixromex.sweetsnapselfie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class CropActivity extends AppCompatActivity {

    public static View content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);


    }


}
