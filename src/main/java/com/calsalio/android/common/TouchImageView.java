/*
 * Shows an image through a matrix that all gestures share and change in place. zoom is the scale
 * relative to the fitted image, where 1 means fitted. fitImage resets the matrix whenever the
 * drawable or the view size changes. Pinch and double tap go through zoomBy, while drags translate
 * the matrix directly. Both paths end in keepInView, which corrects the edges and applies the
 * matrix to the view.
 */
package com.calsalio.android.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its image fitted and centred, zooms it by pinching (up to four times)
 * or by a double tap (twice, and back), and pans a zoomed image by dragging, its edges kept
 * inside the view.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Limit relative to the fitted size, not to the image's pixel size.
     */
    private static final float MAX_ZOOM = 4f;
    private final Matrix imageMatrix = new Matrix();
    /**
     * Reused for each edge check so that moves do not allocate.
     */
    private final RectF bounds = new RectF();
    /**
     * zoomBy keeps it between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type uses the matrix set by setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is in progress its finger movement is not also treated as a pan.
                if (!scaleDetector.isInProgress()) {
                    // The distances are the old position minus the new one, so they are negated to
                    // move the image with the finger.
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    keepInView();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed image goes back to fitted, e.g. zoom 3 gives factor 1/3; a fitted one
                // doubles about the tap point.
                zoomBy(zoom > 1f ? 1f / zoom : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before layout the width is 0, so fitImage returns and onSizeChanged fits the image
        // later.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detectors are null until the constructor has created them.
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the later events of each gesture coming to this view.
        return true;
    }

    /**
     * Scales the image to fit the view whole, centred, and forgets the zoom.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio fits both sides, e.g. a 1000x500 image in a 500x500 view gets 0.5, is
        // drawn 500x250 and is moved down by 125.
        float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        imageMatrix.setScale(fit, fit);
        imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // zoom * factor is clamped, and only the ratio is applied, e.g. zoom 3 with factor 2 gives
        // 4 and scales by 4/3 about the focus.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        imageMatrix.postScale(newZoom / zoom, newZoom / zoom, focusX, focusY);
        zoom = newZoom;
        // Scaling about a focus can move an edge into the view.
        keepInView();
    }

    /**
     * Centres a side of the image that is smaller than the view, and pulls back an edge of a larger
     * one that has moved inside the view.
     */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Turns the image's own rectangle into its current place in the view.
        imageMatrix.mapRect(bounds);
        imageMatrix.postTranslate(shift(bounds.left, bounds.right, getWidth()), shift(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // Centres it, e.g. size 500 with the image at 150..450 gives -50, moving it to
            // 100..400.
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        // With start at or left of 0, only a right edge inside the view is pulled back, e.g. end
        // 480 in 500 gives 20.
        return end < size ? size - end : 0;
    }
}
