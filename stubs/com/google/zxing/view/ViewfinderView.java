/*
 * Stand-in for the zxing Android sample's ViewfinderView (com.google.zxing.view): drawn over the
 * camera preview: a dimmed border around a centred square frame with a scan line, or, after a
 * scan, the scanned frame inside the square.
 */
package com.google.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF00C000;
    private static final int LASER_COLOR = 0xFFFF0000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap resultBitmap;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the last scanned frame and shows the empty viewfinder again. */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /** Shows the scanned frame inside the viewfinder. */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * The square is sized from this view alone here; the sample's ViewfinderView takes it from
     * CameraManager.getFramingRect().
     */
    private Rect frameRect() {
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(w, h) * 5 / 8;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        Rect frame = frameRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);

        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            // The laser is drawn once as a still line here; the sample's ViewfinderView makes it
            // blink by changing its alpha and redraws on a short delay.
            paint.setColor(LASER_COLOR);
            int middle = frame.centerY();
            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 2, middle + 2, paint);
        }
        paint.setColor(FRAME_COLOR);
        int c = Math.max(8, frame.width() / 12);
        int t = 4;
        canvas.drawRect(frame.left, frame.top, frame.left + c, frame.top + t, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + t, frame.top + c, paint);
        canvas.drawRect(frame.right - c, frame.top, frame.right, frame.top + t, paint);
        canvas.drawRect(frame.right - t, frame.top, frame.right, frame.top + c, paint);
        canvas.drawRect(frame.left, frame.bottom - t, frame.left + c, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - c, frame.left + t, frame.bottom, paint);
        canvas.drawRect(frame.right - c, frame.bottom - t, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - t, frame.bottom - c, frame.right, frame.bottom, paint);
    }
}
