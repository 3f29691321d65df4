// Stand-in for appcompat-v7's AppCompatActivity, which no registry reached here serves.
// It builds on support-v4's FragmentActivity and hands the toolbar to the platform's action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
