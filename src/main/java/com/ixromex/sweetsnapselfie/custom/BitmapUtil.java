package com.ixromex.sweetsnapselfie.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapUtil {

    // decode a photo sampled down by the largest power of two that keeps it at least reqWidth x reqHeight
    public static Bitmap sampledBitmapFromStream(InputStream boundsStream, InputStream imageStream, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Size only: this pass fills outWidth and outHeight and uses up boundsStream, so the
        // pixels come from the second stream.
        BitmapFactory.decodeStream(boundsStream, null, options);

        options.inSampleSize = 1;
        // Example: 4100x2100 at 1024x1024 stops at 2, since 2100/4 = 525 < 1024, which decodes
        // 2050x1050.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(imageStream, null, options);
    }
}
