/*
 * Robolectric tests of the home screen: a banner that changes with each start, an ad view hidden
 * when there is no network, and the photo pick that leads to the mirror editor. Each test builds
 * MainActivity through its whole start-up with setup().
 */
package com.ixromex.sweetsnapselfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int banner(Activity home) {
        // The banner is identified by the drawable resource its background was created from, which
        // the shadow records.
        return shadowOf(home.findViewById(R.id.img1).getBackground()).getCreatedFromResId();
    }

    @Test
    public void bannerChangesAtEachStart() {
        MainActivity home = start();
        // Three starts in one test must show second, three, then one, so the banner advances once
        // per start.
        assertEquals(R.drawable.second, banner(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_view).getVisibility());
        assertEquals(R.drawable.three, banner(start()));
        assertEquals(R.drawable.one, banner(start()));
    }

    @Test
    public void adHiddenOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity service reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, start().findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void chosenPhotoOpensMirrorEditor() {
        MainActivity home = start();
        home.findViewById(R.id.btnChoose).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled result with no data must start nothing, because onActivityResult needs
        // RESULT_OK and a data intent.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent mirror = shadowOf(home).getNextStartedActivity();
        assertEquals(MirrorActivity.class.getName(), mirror.getComponent().getClassName());
        // The picked Uri must reach the editor unchanged as the "uri" extra.
        assertEquals(photo, mirror.getParcelableExtra("uri"));
    }
}
