/*
 * Robolectric tests of the mirror editor, run with native graphics so bitmaps hold real pixels.
 * Most tests reach the editor the way the app does, through a photo picked on the home screen.
 * That photo is 20x20 blue with a red 5x5 corner, and where the red lands shows how each pane is
 * flipped. The helpers read back what a pane shows: its bitmap, its icon resource, its matrix
 * values, or the rectangle its image matrix maps the picture to.
 */
package com.ixromex.sweetsnapselfie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorActivityTest {

    // a blue photo marked red in its top-left corner
    private static File photo(String name, Bitmap.CompressFormat format, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 5; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        // Written to the app's cache dir so the editor can open it by path or by file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixel checks can expect exact RED and BLUE; the JPEG photo
            // is only checked for size.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    private static MirrorActivity open(File photo) {
        // This route skips the home screen and passes the file's path as a string under "uri",
        // with "realPath" set, instead of a Uri from the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorActivity.class)
                .putExtra("realPath", true).putExtra("uri", photo.getPath());
        return Robolectric.buildActivity(MirrorActivity.class, intent).setup().get();
    }

    // from the app's start: the home screen's photo pick hands the photo's Uri to the editor
    private static MirrorActivity openMarked() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnChoose).performClick();
        Uri marked = Uri.fromFile(photo("marked.png", Bitmap.CompressFormat.PNG, 20, 20));
        // The pick request the button started is answered with the file Uri, and the editor intent
        // started in response is then built into the activity.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(marked));
        return Robolectric.buildActivity(MirrorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static RectF picture(ImageView pane) {
        // Mapping the drawable's bounds through the image matrix gives where the picture lands in
        // the pane's own coordinates.
        RectF picture = new RectF(pane.getDrawable().getBounds());
        pane.getImageMatrix().mapRect(picture);
        return picture;
    }

    private static float[] matrix(View pane) {
        float[] values = new float[9];
        ((ImageView) pane).getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void chosenPhotoShowsOverItsVerticalMirror() throws Exception {
        MirrorActivity activity = openMarked();
        assertEquals(Color.RED, shown(activity, R.id.img1).getPixel(1, 1));
        assertEquals(Color.BLUE, shown(activity, R.id.img3).getPixel(1, 1));
        // In a 20x20 photo row 1 mirrors to row 19 - 1 = 18, so red at (1,18) shows that img3 is
        // flipped top to bottom.
        assertEquals(Color.RED, shown(activity, R.id.img3).getPixel(1, 18));
        assertEquals(View.GONE, activity.findViewById(R.id.img2).getVisibility());
    }

    @Test
    public void effectsShowAndFlipPanes() throws Exception {
        MirrorActivity activity = openMarked();
        activity.findViewById(R.id.mirror3).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.mirorBottomview).getVisibility());
        // mirror3 drops the bottom row for a side pane; red at x = 18 in img2 means a left-right
        // flip.
        assertEquals(Color.RED, shown(activity, R.id.img2).getPixel(18, 1));
        assertEquals(Color.RED, shown(activity, R.id.img1).getPixel(1, 1));

        activity.findViewById(R.id.mirror7).performClick();
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.mirorBottomview}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // mirror7 shows all four panes: img2 flipped across, img3 flipped down, and img4 both
        // ways, which puts red at (18,18).
        assertEquals(Color.RED, shown(activity, R.id.img2).getPixel(18, 1));
        assertEquals(Color.RED, shown(activity, R.id.img3).getPixel(1, 18));
        assertEquals(Color.RED, shown(activity, R.id.img4).getPixel(18, 18));
    }

    @Test
    public void tabsSwapPanelsAndIcons() throws Exception {
        MirrorActivity activity = openMarked();
        // Each tab shows its own panel, hides the other and switches both icons between their
        // plain and pressed drawables.
        activity.findViewById(R.id.imgMirrorMove).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMirrorMoves).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llMirrors).getVisibility());
        assertEquals(R.drawable.ic_img_move_press, icon(activity, R.id.imgMirrorMove));
        assertEquals(R.drawable.ic_img_mirror, icon(activity, R.id.imgMirrors));

        activity.findViewById(R.id.imgMirrors).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.llMirrorMoves).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMirrors).getVisibility());
        assertEquals(R.drawable.ic_img_move, icon(activity, R.id.imgMirrorMove));
        assertEquals(R.drawable.ic_img_mirror_press, icon(activity, R.id.imgMirrors));
    }

    @Test
    public void largeTurnedPhotoArrivesSampledAndUpright() throws Exception {
        File big = photo("big.jpg", Bitmap.CompressFormat.JPEG, 4100, 2100);
        ExifInterface exif = new ExifInterface(big.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();

        // Halving 4100x2100 once gives 2050x1050, both sides still at least 1024, while halving
        // again would bring the height to 525. EXIF orientation 6 asks for a quarter turn, which
        // swaps the sides to 1050x2050.
        Bitmap shown = shown(open(big), R.id.img1);
        assertEquals(1050, shown.getWidth());
        assertEquals(2050, shown.getHeight());
    }

    @Test
    public void paneFillsCentredThenDragsAndEffectResetsIt() throws Exception {
        MirrorActivity activity = openMarked();
        ImageView pane = (ImageView) activity.findViewById(R.id.img1);
        RectF picture = picture(pane);
        assertEquals(pane.getWidth() / 2f, picture.centerX(), 0.01f);
        assertEquals(pane.getHeight() / 2f, picture.centerY(), 0.01f);
        // With the square 20x20 photo, the centre-crop scale is max(w/20, h/20), so the picture's
        // side equals the pane's longer side.
        assertEquals(Math.max(pane.getWidth(), pane.getHeight()), Math.max(picture.width(), picture.height()), 0.01f);

        float[] start = matrix(pane);
        // Down at (10,10), then a move to (30,25), drags by (20,15), which must show up as exactly
        // that much extra translation.
        pane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pane.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 25, 0));
        pane.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 30, 25, 0));
        float[] moved = matrix(pane);
        assertEquals(start[Matrix.MTRANS_X] + 20, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(start[Matrix.MTRANS_Y] + 15, moved[Matrix.MTRANS_Y], 0.01f);

        // Choosing an effect must put the pane back to its starting matrix, clearing the drag.
        activity.findViewById(R.id.mirror1).performClick();
        assertArrayEquals(start, matrix(pane), 0.01f);
    }

    // a touch of as many fingers as coordinate pairs
    private static MotionEvent touch(int action, long time, float... xy) {
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            // Ids 0, 1, ... match the pointer indexes, so the scale detector can track each finger
            // by id.
            fingers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, time, action, fingers.length, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsPaneAboutItsCentre() throws Exception {
        ImageView pane = (ImageView) openMarked().findViewById(R.id.img3);
        float[] start = matrix(pane);
        // POINTER_DOWN for the finger at index 1 is built by shifting that index into the action's
        // pointer-index bits.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Both fingers stay on y = 80 with their midpoint at x = 80, spanning 200, then 400, then
        // 800.
        pane.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, -20, 80));
        pane.dispatchTouchEvent(touch(second, 10, -20, 80, 180, 80));
        // The first move only starts the scale gesture, with a factor of 1; the next reports 800 /
        // 400 = 2, so the zoom doubles.
        pane.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, -120, 80, 280, 80));
        pane.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, -320, 80, 480, 80));
        float[] zoomed = matrix(pane);
        assertEquals(start[Matrix.MSCALE_X] * 2, zoomed[Matrix.MSCALE_X], 0.01f);
        // fitImage scales about the pane's centre whatever the focus point, so the picture stays
        // centred.
        assertEquals(pane.getWidth() / 2f, picture(pane).centerX(), 0.01f);
    }

    @Test
    public void toolbarTitledAndBackArrowCloses() throws Exception {
        MirrorActivity activity = openMarked();
        assertEquals("Mirror", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        // The navigation arrow is drawn as an ImageButton inside the toolbar, so clicking each
        // ImageButton child reaches it without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesFrameAndShowsIt() throws Exception {
        MirrorActivity activity = openMarked();
        // With all four panes showing, the close menu action saves the frame.
        activity.findViewById(R.id.mirror7).performClick();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_close, 0);

        View frame = activity.findViewById(R.id.frame);
        // Exactly one file must land in the app's folder on external storage, its name carrying an
        // 8-digit date and a 6-digit time.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "jsmith007").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("SquareNow_\\d{8}_\\d{6}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved JPEG keeps the frame view's full pixel size.
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
        assertEquals("Image Saved Successfully!", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // Code 4 is what makes SaveActivity read the editor's content view.
        assertEquals(4, next.getIntExtra("come_from", 0));
        // SaveActivity is built from the intent the editor started, so it must show a bitmap the
        // size of the same frame.
        Bitmap shown = shown(Robolectric.buildActivity(SaveActivity.class, next).setup().get(), R.id.imgSaved);
        assertEquals(frame.getWidth(), shown.getWidth());
        assertEquals(frame.getHeight(), shown.getHeight());
    }

    @Test
    public void cropScreenOpens() {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        // One child under the content root shows a layout was set and the screen came up without a
        // crash.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
