/*
 * Shows one of three background images, advancing to the next each time the view is created, and
 * loads a banner ad only when a network is connected or connecting. The counter is read from the
 * "MyPref" shared preferences, advanced with a wrap from 2 back to 0, and written back before it
 * picks the drawable.
 */
package com.ixromex.sweetsnapselfie.home_fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixromex.sweetsnapselfie.R;

public class Img1Fragment extends Fragment {

    private ImageView img1;

    /**
     * Because this field is static, every instance of this fragment shares it, and each view
     * creation overwrites it from preferences.
     */
    public static int counter = 0;

    public int countValue;

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_img1, container, false);

        img1 = (ImageView) convertView.findViewById(R.id.img1);

        mAdView = convertView.findViewById(R.id.ad_view);


        // Without a network, the ad view is removed from the layout and no ad is requested.
        if (isInternetAvailable()) {
            setupBannerAd();
        } else {
            mAdView.setVisibility(View.GONE);
        }


        // For example, when nothing is stored yet the value is 0, which advances to 1 and shows
        // the second image, while a stored 2 wraps to 0 and shows the first.
        counter = getValue();

        if (counter == 2) {
            counter = 0;
            saveValue(counter);
        } else {
            counter++;
            saveValue(counter);
        }


        // A stored value outside 0 to 2, such as 3, advances to 4 and matches no branch, so no
        // background is set.
        if (counter == 0) {
            Log.e("counter value 1", "" + counter);

            img1.setBackgroundResource(R.drawable.one);

        } else if (counter == 1) {

            Log.e("counter value 2", "" + counter);
            img1.setBackgroundResource(R.drawable.second);


        } else if (counter == 2) {
            Log.e("counter value 3", "" + counter);
            img1.setBackgroundResource(R.drawable.three);


        }

        return convertView;
    }

    private void setupBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public boolean isInternetAvailable() {
        // This needs the fragment to be attached to an activity.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void saveValue(int counterValue) {

        SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("counter", counterValue);
        // Because commit writes synchronously, the next getValue reads the new value.
        editor.commit();
    }

    private int getValue() {

        SharedPreferences prefs = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        countValue = prefs.getInt("counter", 0); //0 is the default value
        return countValue;


    }

}
