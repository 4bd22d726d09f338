// Stand-in for the image-edit library (no registry serves it): a transparent layer that records
// touch strokes into a bitmap the size of the view, with pen colour, pen and eraser widths and an
// eraser that clears pixels.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Strokes are drawn in view coordinates into {@link #getPaintBit()}, which stays null until the
 * first stroke.
 */
public class PaintView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private boolean eraser;
    private float lastX, lastY;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(25);
        eraserPaint.set(paint);
        eraserPaint.setStrokeWidth(40);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setPaintWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public float getPaintWidth() {
        return paint.getStrokeWidth();
    }

    public void setEraserWidth(float width) {
        eraserPaint.setStrokeWidth(width);
    }

    public float getEraserWidth() {
        return eraserPaint.getStrokeWidth();
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }

    /**
     * Drops all strokes; the next stroke starts a fresh bitmap.
     */
    public void reset() {
        paintBit = null;
        paintCanvas = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        if (paintBit == null || paintBit.getWidth() != getWidth() || paintBit.getHeight() != getHeight()) {
            Bitmap old = paintBit;
            paintBit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            paintCanvas = new Canvas(paintBit);
            if (old != null) {
                paintCanvas.drawBitmap(old, 0, 0, null);
            }
        }
        float x = event.getX();
        float y = event.getY();
        Paint p = eraser ? eraserPaint : paint;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap leaves a dot the size of the stroke width.
                paintCanvas.drawPoint(x, y, p);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                paintCanvas.drawLine(lastX, lastY, x, y, p);
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
