// Stand-in for the image-edit library (no registry serves it): an ImageView that shows its bitmap
// through a matrix (fitted to the view for FIT_TO_SCREEN) times a user zoom, and reports that matrix.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The display matrix is the base matrix of the display type followed by the zoom matrix; both map
 * bitmap pixels to view coordinates.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * NONE shows the bitmap 1:1 at the top left; FIT_TO_SCREEN scales it to fit, centred.
     */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN
    }

    static final float MAX_SCALE = 4f;

    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap at its pixel size (no density scaling) and drops the zoom.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
        if (bm != null) {
            drawable.setTargetDensity(bm.getDensity());
        }
        suppMatrix.reset();
        setImageDrawable(drawable);
        updateMatrix();
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    /**
     * Sets the display type and drops the zoom.
     */
    public void setDisplayType(DisplayType type) {
        displayType = type;
        suppMatrix.reset();
        updateMatrix();
    }

    /**
     * A copy of the matrix the bitmap is drawn through (bitmap pixels to view coordinates).
     */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        return m;
    }

    /**
     * The zoom on top of the base matrix (1 = none).
     */
    public float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /**
     * Zooms to the given scale (clamped to 1..4) around a point in view coordinates.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        if (scale == 1f) {
            suppMatrix.reset();
        } else {
            float delta = scale / getScale();
            suppMatrix.postScale(delta, delta, centerX, centerY);
        }
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        if (d != null && displayType == DisplayType.FIT_TO_SCREEN && vw > 0 && vh > 0) {
            float bw = d.getIntrinsicWidth();
            float bh = d.getIntrinsicHeight();
            if (bw > 0 && bh > 0) {
                float s = Math.min(vw / bw, vh / bh);
                baseMatrix.setScale(s, s);
                baseMatrix.postTranslate((vw - bw * s) / 2f, (vh - bh * s) / 2f);
            }
        }
        setImageMatrix(getImageViewMatrix());
    }
}
