package com.ixromex.sweetsnapselfie.custom;

public class SystemConfig {

    // smallest size, in pixels, that a photo is decoded at
    public static int getImageQuality() {
        // A constant: every caller gets 1024, whatever the device.
        return 1024;
    }
}
