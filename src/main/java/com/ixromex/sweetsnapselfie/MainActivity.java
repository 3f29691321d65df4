/*
 * Home screen: it puts the first banner fragment in its container and lets the user pick an image.
 * The button sends a get-content request for any image type. When that request returns with a
 * picked item, its Uri is passed on as the "uri" extra to the mirror editor.
 */
package com.ixromex.sweetsnapselfie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.ixromex.sweetsnapselfie.home_fragments.Img1Fragment;

public class MainActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A restored state already brings back the earlier fragment through the fragment manager,
        // so adding it only on first creation keeps a second copy from stacking on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new Img1Fragment()).commit();
        }

        Button btnChoose = (Button) findViewById(R.id.btnChoose);
        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data intent, starts nothing; the request code ties
        // the result to this button's pick.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(MainActivity.this, MirrorActivity.class);
            intent.putExtra("uri", data.getData());
            startActivity(intent);
        }
    }
}
