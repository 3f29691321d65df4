/*
 * Builds mirror collages from one photo passed in by intent. resizeImage decodes the image to at
 * least screen width and applies its EXIF rotation. resetAllImages then copies that bitmap into
 * four TouchImageView panes, and each of twelve preset buttons flips chosen panes vertically,
 * horizontally or both. The save menu item writes what the frame layout currently shows to a JPEG
 * on external storage, registers it with the media scanner and opens SaveActivity. resizeImage
 * must run before resetAllImages, and the static content field must be assigned before saveImage
 * runs; onCreate keeps both orders.
 */
package com.ixromex.sweetsnapselfie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixromex.sweetsnapselfie.custom.BitmapUtil;
import com.ixromex.sweetsnapselfie.custom.SystemConfig;
import com.ixromex.sweetsnapselfie.custom.TouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MirrorActivity extends AppCompatActivity {

    /**
     * Frame layout that saveImage captures; being static, it holds whatever the most recently
     * created instance assigned in onCreate.
     */
    public static RelativeLayout content;
    private Toolbar toolbar;
    /**
     * Collage panes; presets show either img1 with img3, img1 with img2, or all four.
     */
    private TouchImageView img1, img2, img3, img4;
    private ImageView imgOriginal;
    /**
     * Decoded, rotated source photo; it stays null if decoding fails, and flips never alter it
     * because flip always returns a new bitmap.
     */
    private Bitmap imgBitmapMain;
    private LinearLayout llMirrors,llMirrorMoves;
    private ImageView imgMirrors,imgMirrorMove;
    /**
     * Twelve preset buttons, each wired in mirrorListners to one visibility and flip arrangement.
     */
    private ImageView mirror1, mirror2, mirror3, mirror4, mirror5, mirror6, mirror7, mirror8, mirror9,
            mirror10, mirror11, mirror12;

    /**
     * Hidden by the presets that show only img1 and img2, and shown by all the others.
     */
    private LinearLayout mirorBottomview;

    /**
     * Type codes accepted by flip; any other value makes flip return null.
     */
    final static int FLIP_VERTICAL = 1;
    final static int FLIP_HORIZONTAL = 2;
    private AdView mAdView;
    private boolean isMirror = true;
    private boolean isMirrorMoves = false;
    /**
     * Screen width in pixels, measured in resizeImage.
     */
    private int containerWidth;
    float zoom = 0;
    /**
     * Source image location, built from the intent extras in resizeImage.
     */
    private Uri imageUri;
    int counter = 0;
    /**
     * Decode target: the larger of SystemConfig.getImageQuality() and the screen width.
     */
    int imageSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);

        setToolbar();

        mAdView = (AdView) findViewById(R.id.ad_view);
        //set ad mob
        mAdView = (AdView) findViewById(R.id.ad_view);
        // The banner is requested only when a network is active or connecting; otherwise GONE
        // removes the ad view from the layout so it takes no space.
        if (isInternetAvailable()) {
            setupBannerAd();
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // Must run before resetAllImages below, which hands imgBitmapMain to every pane.
        resizeImage();

        // Assigns the static field that saveImage later reads.
        content = (RelativeLayout) findViewById(R.id.frame);
        imgOriginal = new ImageView(this);
        imgOriginal.setImageResource(R.drawable.android);


        mirror1 = (ImageView) findViewById(R.id.mirror1);
        mirror2 = (ImageView) findViewById(R.id.mirror2);
        mirror3 = (ImageView) findViewById(R.id.mirror3);
        mirror4 = (ImageView) findViewById(R.id.mirror4);
        mirror5 = (ImageView) findViewById(R.id.mirror5);
        mirror6 = (ImageView) findViewById(R.id.mirror6);
        mirror7 = (ImageView) findViewById(R.id.mirror7);
        mirror8 = (ImageView) findViewById(R.id.mirror8);
        mirror9 = (ImageView) findViewById(R.id.mirror9);
        mirror10 = (ImageView) findViewById(R.id.mirror10);
        mirror11 = (ImageView) findViewById(R.id.mirror11);
        mirror12 = (ImageView) findViewById(R.id.mirror12);

        mirorBottomview = (LinearLayout) findViewById(R.id.mirorBottomview);

        // Safe to call before the img fields are assigned, because the listeners read them only on
        // click, after onCreate has finished.
        mirrorListners();


        // Find Images
        img1 = (TouchImageView) findViewById(R.id.img1);
        img2 = (TouchImageView) findViewById(R.id.img2);
        img3 = (TouchImageView) findViewById(R.id.img3);
        img4 = (TouchImageView) findViewById(R.id.img4);

        // Find MirrorEdits
        imgMirrors = (ImageView) findViewById(R.id.imgMirrors);
        imgMirrorMove= (ImageView) findViewById(R.id.imgMirrorMove);

        llMirrors= (LinearLayout) findViewById(R.id.llMirrors);
        llMirrorMoves= (LinearLayout) findViewById(R.id.llMirrorMoves);

        // Making Images visible
        img1.setVisibility(View.VISIBLE);
        // The starting arrangement matches preset mirror1: img1 and img3 shown, with img3 flipped
        // vertically.
        img3.setVisibility(View.VISIBLE);

        // Making Images invisible
        img2.setVisibility(View.GONE);
        img4.setVisibility(View.GONE);

        // Making layouts visible
        mirorBottomview.setVisibility(View.VISIBLE);

        //set original Image to all images
        resetAllImages();


        //mirror first image at vertical
        Bitmap bitmap = ((BitmapDrawable) img3.getDrawable()).getBitmap();
        img3.setImageBitmap(flip(bitmap, FLIP_VERTICAL));


        // Tab switch: shows the preset panel, hides the moves panel and swaps the icons so that
        // the pressed icon marks the active tab.
        imgMirrors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMirrorMoves.setVisibility(View.GONE);
                llMirrors.setVisibility(View.VISIBLE);
                imgMirrorMove.setImageResource(R.drawable.ic_img_move);
                imgMirrors.setImageResource(R.drawable.ic_img_mirror_press);
            }
        });
        // The reverse tab switch: shows the moves panel and marks the move icon as pressed.
        imgMirrorMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMirrorMoves.setVisibility(View.VISIBLE);
                llMirrors.setVisibility(View.GONE);
                imgMirrorMove.setImageResource(R.drawable.ic_img_move_press);
                imgMirrors.setImageResource(R.drawable.ic_img_mirror);
            }
        });

    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // When the layout has no toolbar, the title, action bar and back button setup is skipped
        // entirely.
        if (toolbar != null) {
            // Setting toolbar tItle
            toolbar.setTitle("");

            // 1st set the toolbar
            setSupportActionBar(toolbar);

            // 2nd set title
            TextView tvHeader = (TextView) toolbar.findViewById(R.id.tvHeader);
            tvHeader.setText(R.string.mirror_activity_title);

            // 3rd set navigation button
            toolbar.setNavigationIcon(R.drawable.ic_back);
            // The back arrow closes this screen and returns to the previous activity.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHanled = false;

        // Handle item selection
        switch (item.getItemId()) {
            // Saves first and then opens SaveActivity with come_from 4. saveImage catches its own
            // exceptions, so SaveActivity opens even when nothing was written.
            case R.id.action_close:
                saveImage();
                Intent intent = new Intent(MirrorActivity.this,SaveActivity.class);
                intent.putExtra("come_from",4);
                startActivity(intent);
                isHanled=true;
                break;
            default:
                // Items not handled here, such as home, go to the default handling, whose result
                // is returned.
                isHanled=super.onOptionsItemSelected(item);
                break;
        }

        return isHanled;
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    private void resizeImage() {
        // When realPath is true, the "uri" extra is a file-system path string; otherwise the extra
        // is read as a parcelable Uri.
        boolean isRealPath = getIntent().getBooleanExtra("realPath", false);
        String bundleValue = getIntent().getStringExtra("uri");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        containerWidth = metrics.widthPixels;

        // Example: an image quality of 1080 on a 720-pixel-wide screen gives 1080, while a quality
        // of 600 on the same screen gives 720.
        if (SystemConfig.getImageQuality() > containerWidth) {
            imageSize = SystemConfig.getImageQuality();
        } else {
            imageSize = containerWidth;
        }
        if (isRealPath){
            imageUri = Uri.fromFile(new File(bundleValue));
        } else {
            imageUri = getIntent().getParcelableExtra("uri");
        }

        try {

            // Each openInputStream call opens its own stream on the same URI, and both target
            // dimensions are imageSize.
            imgBitmapMain = BitmapUtil.sampledBitmapFromStream(
                    getContentResolver().openInputStream(imageUri),
                    getContentResolver().openInputStream(imageUri), imageSize, imageSize);
            try {
                // ExifInterface is given imageUri.getPath(). When that path cannot be read as a
                // file, the exception is caught below and the decoded bitmap stays unrotated.
                ExifInterface ei = new ExifInterface(imageUri.getPath());
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                // Orientation values other than the three rotations, including normal, leave the
                // matrix as identity, so the createBitmap below keeps the image as it is. With
                // ROTATE_90, a 4000x3000 bitmap becomes 3000x4000.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                // If decoding returned null, getWidth throws here, and the catch below leaves
                // imgBitmapMain null.
                imgBitmapMain = Bitmap.createBitmap(imgBitmapMain, 0, 0, imgBitmapMain.getWidth(), imgBitmapMain.getHeight(), matrix, true); // rotating bitmap

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns all four panes to zoom 1 with the unflipped source, so each preset starts from the
     * same state and repeated clicks never stack flips.
     */
    private void resetAllImages() {

        // Setting image zoom
        img1.setZoom(1);
        img2.setZoom(1);
        img3.setZoom(1);
        img4.setZoom(1);

        // Setting image bitmap
        img1.setImageBitmap(imgBitmapMain);
        img2.setImageBitmap(imgBitmapMain);
        img3.setImageBitmap(imgBitmapMain);
        img4.setImageBitmap(imgBitmapMain);

    }

    /**
     * Each preset sets pane visibility, resets the panes and then flips some of them. A pane
     * flipped both ways shows the source turned 180 degrees, and the order of the two flips does
     * not change that result.
     */
    private void mirrorListners() {
        //Listener for Mirror Effect
        mirror1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mirror1: img3 is flipped vertically against the original in img1.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap, FLIP_VERTICAL));

            }
        });
        mirror2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror2: the reverse of mirror1; img1 is flipped vertically and img3 keeps the
                // original.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img1.getDrawable()).getBitmap();
                img1.setImageBitmap(flip(bitmap, FLIP_VERTICAL));
            }
        });
        mirror3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror3: side-by-side pair with img2 flipped horizontally; the bottom view is
                // hidden.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.GONE);
                mirorBottomview.setVisibility(View.GONE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap, FLIP_HORIZONTAL));

            }
        });
        mirror4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror4: the reverse of mirror3; img1 is flipped horizontally and img2 keeps the
                // original.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.GONE);
                mirorBottomview.setVisibility(View.GONE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img1.getDrawable()).getBitmap();
                img1.setImageBitmap(flip(bitmap, FLIP_HORIZONTAL));
            }
        });
        mirror5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror5: img3 is flipped both ways, giving a 180-degree turn against img1.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap, FLIP_HORIZONTAL));
                // Reads back the drawable set just above, so the vertical flip acts on the already
                // horizontally flipped bitmap.
                Bitmap bitmap1 = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap1, FLIP_VERTICAL));
            }
        });
        mirror6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror6: like mirror5 but on the side-by-side pair, with img2 flipped both ways.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.GONE);
                mirorBottomview.setVisibility(View.GONE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap, FLIP_HORIZONTAL));
                Bitmap bitmap1 = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap1, FLIP_VERTICAL));
            }
        });
        mirror7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror7, all four panes: img1 original, img2 flipped horizontally, img3 flipped
                // vertically, img4 flipped both ways.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap, FLIP_VERTICAL));
                Bitmap bitmap1 = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap1, FLIP_HORIZONTAL));
                Bitmap bitmap2 = ((BitmapDrawable) img4.getDrawable()).getBitmap();
                img4.setImageBitmap(flip(bitmap2, FLIP_VERTICAL));
                Bitmap bitmap3 = ((BitmapDrawable) img4.getDrawable()).getBitmap();
                img4.setImageBitmap(flip(bitmap3, FLIP_HORIZONTAL));
            }
        });
        mirror8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror8: img1 flipped horizontally, img2 original, img3 flipped both ways, img4
                // flipped vertically.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img4.getDrawable()).getBitmap();
                img4.setImageBitmap(flip(bitmap, FLIP_VERTICAL));
                Bitmap bitmap1 = ((BitmapDrawable) img1.getDrawable()).getBitmap();
                img1.setImageBitmap(flip(bitmap1, FLIP_HORIZONTAL));
                Bitmap bitmap2 = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap2, FLIP_VERTICAL));
                Bitmap bitmap3 = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap3, FLIP_HORIZONTAL));
            }
        });
        mirror9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror9: img1 flipped vertically, img2 flipped both ways, img3 original, img4
                // flipped horizontally.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img1.getDrawable()).getBitmap();
                img1.setImageBitmap(flip(bitmap, FLIP_VERTICAL));
                Bitmap bitmap1 = ((BitmapDrawable) img4.getDrawable()).getBitmap();
                img4.setImageBitmap(flip(bitmap1, FLIP_HORIZONTAL));
                Bitmap bitmap2 = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap2, FLIP_VERTICAL));
                Bitmap bitmap3 = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap3, FLIP_HORIZONTAL));
            }
        });
        mirror10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror10: img1 flipped both ways, img2 flipped vertically, img3 flipped
                // horizontally, img4 original.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap, FLIP_VERTICAL));
                Bitmap bitmap1 = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap1, FLIP_HORIZONTAL));
                Bitmap bitmap2 = ((BitmapDrawable) img1.getDrawable()).getBitmap();
                img1.setImageBitmap(flip(bitmap2, FLIP_VERTICAL));
                Bitmap bitmap3 = ((BitmapDrawable) img1.getDrawable()).getBitmap();
                img1.setImageBitmap(flip(bitmap3, FLIP_HORIZONTAL));

            }
        });
        mirror11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror11: img2 and img3 flipped horizontally; img1 and img4 keep the original.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img3.getDrawable()).getBitmap();
                img3.setImageBitmap(flip(bitmap, FLIP_HORIZONTAL));
                Bitmap bitmap1 = ((BitmapDrawable) img2.getDrawable()).getBitmap();
                img2.setImageBitmap(flip(bitmap1, FLIP_HORIZONTAL));
            }
        });
        mirror12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mirror12: img1 and img4 flipped horizontally; img2 and img3 keep the original.
                img1.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                mirorBottomview.setVisibility(View.VISIBLE);
                resetAllImages();
                Bitmap bitmap = ((BitmapDrawable) img1.getDrawable()).getBitmap();
                img1.setImageBitmap(flip(bitmap, FLIP_HORIZONTAL));
                Bitmap bitmap1 = ((BitmapDrawable) img4.getDrawable()).getBitmap();
                img4.setImageBitmap(flip(bitmap1, FLIP_HORIZONTAL));
            }
        });
    }

    //flip image for edit
    public static Bitmap flip(Bitmap src, int type) {
        // create new matrix object
        Matrix matrix = new Matrix();

        // A scale of -1 on one axis mirrors the image about that axis, and createBitmap fits the
        // result into a new bitmap of the same size. For example, an 800x600 source comes back as
        // an 800x600 mirror image. The method is static and reads no activity state.
        if (type == FLIP_VERTICAL) {
            // if vertical flip image matrix should be set to -1 y
            matrix.preScale(1.0f, -1.0f);
        } else if (type == FLIP_HORIZONTAL) {
            // if horizonal than flip image matrix should be set to -1 x
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // Any type other than the two flip constants gets null instead of a bitmap.
            return null;
        }

        // return bitmap width source bitmap width, height, matrix and filter
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Turns on the frame's drawing cache and returns the cached bitmap, which belongs to the view
     * and can be replaced when the cache is rebuilt.
     */
    private Bitmap getTempImage() {
        RelativeLayout content = (RelativeLayout) findViewById(R.id.frame);
        content.setDrawingCacheEnabled(true);
        return content.getDrawingCache();

    }


    private void saveImage() {

        try {
            // Captures the frame exactly as it is drawn, including flips and zoom, at the frame's
            // on-screen pixel size rather than at imageSize.
            content.setDrawingCacheEnabled(true);

            Bitmap bitmap = content.getDrawingCache();

            File myDir = new File(
                    Environment.getExternalStorageDirectory() + "/jsmith007");

            // The result of mkdirs is not checked; if the folder cannot be created, the
            // FileOutputStream below throws and the catch handles it.
            if (!myDir.exists()) {
                myDir.mkdirs();
            }


            // The name has one-second resolution, so two saves within the same second produce the
            // same name and the later one overwrites the earlier.
            String currentDateAndTime = new SimpleDateFormat("ddMMyyyy_HHmmss")
                    .format(new Date());
            String fname = "SquareNow_" + currentDateAndTime + ".jpg";


            File file = new File(myDir.getAbsolutePath() + "/" + fname);
            Log.e("path...", "" + file.getAbsolutePath());

            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting of the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.close();


            // Registers the new file with the media scanner so that gallery apps can list it; the
            // callback only logs the scanned path and URI.
            MediaScannerConnection.scanFile(this, new String[]{file.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                            Log.i("ExternalStorage", "Scanned " + path
                                    + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

            // Shown only if every step above succeeded; any exception skips the toast and only
            // prints a stack trace.
            Toast.makeText(MirrorActivity.this,
                    "Image Saved Successfully!", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public boolean isInternetAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network exists, and a connection that is still
        // being set up counts as available.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    private void setupBannerAd() {
        // A default request with no targeting or test-device options.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

}
