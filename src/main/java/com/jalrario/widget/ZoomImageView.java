/*
 * Shows one bitmap, first centered or scaled to the view, and lets the user drag it with one
 * finger, pinch-zoom it with two, and tap to fire a finish callback. onTouchEvent only updates the
 * shared state (mode, scale, scaleFactor, midpoint, translation) and calls invalidate; onDraw then
 * builds the matrix for the current mode. The fit and zoom draws store the translation and
 * displayed size that the next drag clamps read. drawFit also sets minScale, which bounds zoom to
 * between one and four times that value.
 */
package com.jalrario.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * zoom image, implement by gesture and multi-touch
 */
public class ZoomImageView extends View {

    /**
     * mode selects how onDraw builds the matrix: DEFAULT fits the bitmap to the view, ZOOM_IN and
     * ZOOM_OUT rescale around the pinch midpoint, and DRAG draws at the offset the moves reached.
     */
    public static final int MODE_DEFAULT = 0x0001;
    public static final int MODE_ZOOM_IN = 0x0002;
    public static final int MODE_ZOOM_OUT = 0x0003;
    public static final int MODE_DRAG = 0x0004;

    private Bitmap bitmap;      //图片
    private Matrix matrix = new Matrix();//用于对图片进行移动和缩放变换

    /**
     * Taken from onLayout only when the layout changes; the fit and clamp math reads them.
     */
    private int viewWidth;
    private int viewHeight;
    private float downX, downY;
    /**
     * -1 in both marks that there is no drag base yet, so the next one-finger move starts from
     * where it lands instead of jumping.
     */
    private float lastX = -1;
    private float lastY = -1;
    private float midX, midY;
    private float imageWidth, imageHeight;
    private float dx, dy;
    private float transX, transY;
    private float scale;
    private float scaleFactor;
    private float minScale;
    private double lastSpacing;

    private OnFinishListener finishListener;    //监听事件

    private int mode = MODE_DEFAULT;
    public interface OnFinishListener{
        public void onFinish();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        mode = MODE_DEFAULT;
        transX = 0;
        transY = 0;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:    //第一根按下
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Exact float equality with the down point counts as a tap; any movement at all
                // skips the finish callback.
                if (downX == event.getX() && downY == event.getY()) {
                    //监听关闭事件
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
                lastX = -1;
                lastY = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:    //第二根按下
                if (event.getPointerCount() == 2) {
                    lastSpacing = getSpacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:   //第二根抬起
                // When one of two fingers lifts, the drag base is cleared so the remaining finger
                // doesn't jump the image by the distance between the fingers.
                if (event.getPointerCount() == 2) {
                    lastX = -1;
                    lastY = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) { //draging
                    float x = event.getX();
                    float y = event.getY();
                    if (lastX == -1 && lastY == -1) {
                        lastX = x;
                        lastY = y;
                    }
                    mode = MODE_DRAG;
                    dx = x - lastX;
                    dy = y - lastY;

                    // A step is dropped whole, not trimmed, if it would leave a gap at the left or
                    // right edge. Example: view 1080, image 1500 wide, transX -300: dx -100 gives
                    // -400 and 1080 + 400 = 1480 < 1500, so it moves; dx -200 gives 1580 > 1500
                    // and is set to 0.
                    if (transX + dx > 0) {
                        dx = 0;
                    } else if (viewWidth - (transX + dx) > imageWidth) {
                        dx = 0;
                    }
                    if (transY + dy > 0) {
                        dy = 0;
                    } else if (viewHeight - (transY + dy) > imageHeight) {
                        dy = 0;
                    }
                    transX += dx;
                    transY += dy;
                    invalidate();
                    lastX = x;
                    lastY = y;
                } else if (event.getPointerCount() == 2) {//zooming
                    computeMidpoint(event);
                    double spacing = getSpacing(event);
                    if (spacing > lastSpacing) {
                        mode = MODE_ZOOM_IN;
                    } else {
                        mode = MODE_ZOOM_OUT;
                    }
                    // Zoom applies only while below four times minScale when spreading, or above
                    // minScale when pinching; otherwise lastSpacing stays, so later ratios are
                    // taken from the last applied spacing.
                    if ((mode == MODE_ZOOM_IN && scale < minScale * 4)
                            || (mode == MODE_ZOOM_OUT && scale > minScale)) {
                        // The ratio of new to old finger spacing multiplies the current scale,
                        // which is then clamped. Example: spacing going from 200 to 300 gives
                        // scaleFactor 1.5, so scale 1 becomes 1.5.
                        scaleFactor = (float) (spacing / lastSpacing);
                        scale *= scaleFactor;
                        if (scale > minScale * 4) {
                            scale = minScale * 4;
                        } else if (scale < minScale) {
                            scale = minScale;
                        }
                        invalidate();
                        lastSpacing = spacing;
                    }
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps the later move and
        // up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mode) {
            case MODE_DEFAULT:
                drawFit(canvas);
                break;
            default:
                canvas.drawBitmap(bitmap, matrix, null);
                break;
            case MODE_ZOOM_IN:
            case MODE_ZOOM_OUT:
                drawZoomed(canvas);
                break;
            case MODE_DRAG:
                drawDragged(canvas);
        }
    }

    /**
     * Along each axis, an image whose previous displayed size is smaller than the view is
     * centered. Otherwise the translation is scaled about the pinch midpoint so the content under
     * it stays put: newT = t*f + mid*(1 - f), e.g. t -100, mid 500, f 1.2 gives -220. The result
     * is then clamped so no gap shows at either edge.
     */
    private void drawZoomed(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);
        float newImageWidth = bitmap.getWidth() * scale;   //缩放后图片的宽度和高度
        float newImageHeight = bitmap.getHeight() * scale;

        float newTransX;
        if (imageWidth < viewWidth) {
            newTransX = (viewWidth - newImageWidth) / 2;
        } else {
            newTransX = transX * scaleFactor + (midX * (1 - scaleFactor));
            if (newTransX > 0) {
                newTransX = 0;
            } else if (viewWidth - newTransX > newImageWidth) {
                newTransX = viewWidth - newImageWidth;
            }
        }
        float newTransY;
        if (imageHeight < viewHeight) {
            newTransY = (viewHeight - newImageHeight) / 2;
        } else {
            newTransY = transY * scaleFactor + (midY * (1 - scaleFactor));
            if (newTransY > 0) {
                newTransY = 0;
            } else if (viewHeight - newTransY > newImageHeight) {
                newTransY = viewHeight - newImageHeight;
            }
        }
        matrix.postTranslate(newTransX, newTransY);
        // Stored so the next drag clamp and the next zoom step start from this result.
        transX = newTransX;
        transY = newTransY;
        imageWidth = newImageWidth;
        imageHeight = newImageHeight;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * transX and transY were already moved by the edge-clamped dx and dy in onTouchEvent.
     */
    private void drawDragged(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(transX, transY);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    private void drawFit(Canvas canvas) {
        if (bitmap != null) {
            matrix.reset();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // A bitmap no larger than the view is centered at scale 1; otherwise the axis with the
            // larger overflow in pixels is scaled to the view and the other is centered. Example:
            // view 1080x1920 and bitmap 2160x2000 overflow by 1080 and 80, so s = 0.5, the height
            // becomes 1000 and ty = 460.
            if (bitmapWidth <= viewWidth && bitmapHeight <= viewHeight) { //center
                float tx = (viewWidth - bitmap.getWidth()) / 2.0f;
                float ty = (viewHeight - bitmap.getHeight()) / 2.0f;
                matrix.postTranslate(tx, ty);
                transX = tx;
                transY = ty;
                minScale = 1;
                scale = 1;
                imageWidth = bitmapWidth;
                imageHeight = bitmapHeight;
            } else {// fit screen
                if ((bitmapWidth - viewWidth) > (bitmapHeight - viewHeight)) {
                    float s = viewWidth / (bitmapWidth * 1.0f);
                    matrix.postScale(s, s);
                    float ty = (viewHeight - (bitmapHeight * s)) / 2;
                    matrix.postTranslate(0, ty);
                    transY = ty;
                    minScale = s;
                    scale = s;
                } else {
                    float s = viewHeight / (bitmapHeight * 1.0f);
                    matrix.postScale(s, s);
                    float tx = (viewWidth - (bitmapWidth * s)) / 2;
                    matrix.postTranslate(tx, 0);
                    transX = tx;
                    minScale = s;
                    scale = s;
                }
                imageWidth = bitmapWidth * minScale;
                imageHeight = bitmapHeight * minScale;
            }
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * Straight-line distance between the first two pointers; offsets of 3 and 4 give 5.
     */
    private double getSpacing(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    private void computeMidpoint(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        midX = (x0 + x1) / 2;
        midY = (y0 + y1) / 2;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }
}
