/*
 * An image view that places its picture through its own matrix: one finger drags it and a pinch
 * scales it. Touch handling only changes the zoom factor and the drag offsets dx and dy. Each such
 * change, a new bitmap from setImageBitmap, or a new size ends in fitImage, which rebuilds the
 * whole matrix from that state rather than adding to the last one.
 */
package com.ixromex.sweetsnapselfie.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float zoom = 1;
    private float dx, dy, lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom *= detector.getScaleFactor();
                fitImage();
                return true;
            }
        });
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        // Clearing the drag along with the new zoom puts the picture back to its centred fill.
        dx = 0;
        dy = 0;
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // carry on dragging with the finger that stays
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves drag, so a pinch changes the zoom without moving the
                // picture; lastX/lastY go stale during a pinch, which is why POINTER_UP resets
                // them to the finger that stays.
                if (event.getPointerCount() == 1) {
                    dx += event.getX() - lastX;
                    dy += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    fitImage();
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    // at zoom 1 the picture fills the view, centred (centre crop); then zoom about the centre and drag
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0, so the first real matrix comes from onSizeChanged once the
        // view is measured.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Example: a 200x200 picture in a 400x300 view at zoom 1 gets scale max(2, 1.5) = 2, so it
        // becomes 400x400 and is translated by (0, -50), cropping 50 pixels top and bottom.
        float scale = Math.max((float) getWidth() / width, (float) getHeight() / height) * zoom;
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - width * scale) / 2 + dx, (getHeight() - height * scale) / 2 + dy);
        setImageMatrix(matrix);
    }
}
