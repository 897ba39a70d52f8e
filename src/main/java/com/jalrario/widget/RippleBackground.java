/*
 * startRipple creates a repeating ValueAnimator that moves one shared phase from 0 to 1. On each
 * frame, onDraw turns that phase into rippleAmount rings, staggered in phase, each growing from
 * radius to radius times scale while it fades. onDraw runs before the children are drawn, so rings
 * and snapshot sit behind them. setBackgroundFromView moves the centre, resets the start radius
 * and keeps a bitmap snapshot that is drawn over the rings. stopRipple, or detaching from the
 * window, cancels the animator; the long-named start, stop and running methods only delegate.
 */
package com.jalrario.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.jalrario.ResourceIds;

/**
 * A container that draws rings spreading out from a centre and fading, behind its children.
 * <p>
 * setBackgroundFromView places the centre on a view (position given in this container's
 * coordinates) and draws a copy of that view there, so the pressed item stays visible above the
 * dimmed background while the rings run.
 * Attributes (styleable RippleBackground): rb_color, rb_strokeWidth, rb_radius (start radius),
 * rb_duration (ms per ring), rb_rippleAmount, rb_scale (end radius / start radius),
 * rb_type (0 filled rings, 1 outlines).
 */
public class RippleBackground extends RelativeLayout {

    /**
     * Value of rb_type for filled circles; any other value draws outlines only.
     */
    private static final int TYPE_FILL = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = Color.parseColor("#803CC48D");
    /**
     * Only takes effect for outlined rings, since filled circles ignore the stroke width.
     */
    private float strokeWidth;
    private float radius;
    private int duration = 3000;
    private int rippleAmount = 4;
    private float scale = 4f;
    private int type = TYPE_FILL;

    /**
     * A negative value makes onDraw use the middle of the container on that axis instead.
     */
    private float centerX = -1;
    private float centerY = -1;
    /**
     * Snapshot owned by this view; it is recycled when a newer one replaces it.
     */
    private Bitmap viewImage;
    private float imageLeft;
    private float imageTop;

    /**
     * Position in the current ring cycle, from 0 to 1, written by the animator and read by onDraw.
     */
    private float phase;
    private boolean animating;
    private ValueAnimator animator;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default; without this call no rings would ever be drawn.
        setWillNotDraw(false);
        // Defaults are in dp. For example, at density 2 the stroke is 4 px and the start radius 64
        // px.
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 2 * density;
        radius = 32 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.RippleBackground);
            rippleColor = a.getColor(ResourceIds.Styleable.RippleBackground_rb_color, rippleColor);
            strokeWidth = a.getDimension(ResourceIds.Styleable.RippleBackground_rb_strokeWidth, strokeWidth);
            radius = a.getDimension(ResourceIds.Styleable.RippleBackground_rb_radius, radius);
            duration = a.getInt(ResourceIds.Styleable.RippleBackground_rb_duration, duration);
            // Keeps at least one ring drawn even when the attribute is zero or negative.
            rippleAmount = Math.max(1, a.getInt(ResourceIds.Styleable.RippleBackground_rb_rippleAmount, rippleAmount));
            scale = a.getFloat(ResourceIds.Styleable.RippleBackground_rb_scale, scale);
            type = a.getInt(ResourceIds.Styleable.RippleBackground_rb_type, type);
            a.recycle();
        }
    }

    /**
     * Centres the rings on the view, whose top-left corner is at (x, y) in this container, and
     * starts the rings at the view's size.
     */
    public void setBackgroundFromView(int x, int y, View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        centerX = x + w / 2f;
        centerY = y + h / 2f;
        imageLeft = x;
        imageTop = y;
        // A view not yet laid out has zero size. Only the centre then moves, and the previous
        // radius and snapshot stay.
        if (w > 0 && h > 0) {
            // The first ring just covers the view. For example, a 120 by 80 view gives a start
            // radius of 60.
            radius = Math.max(w, h) / 2f;
            Bitmap copy = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(copy));
            // Frees the pixels of the previous snapshot before it is dropped.
            if (viewImage != null) {
                viewImage.recycle();
            }
            viewImage = copy;
        }
        invalidate();
    }

    public void startRipple() {
        // Keeps a single animator; a repeated call while running is ignored.
        if (animating) {
            return;
        }
        animating = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Runs with no end, from 0 to 1 every duration ms at a constant rate, so phase wraps
        // smoothly.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void startRippleAnimation() {
        startRipple();
    }

    public void stopRipple() {
        animating = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With animating false, the redraw shows no rings; a snapshot, if one is set, is still
        // drawn.
        phase = 0;
        invalidate();
    }

    public void stopRippleAnimation() {
        stopRipple();
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isRippleAnimationRunning() {
        return isAnimating();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the endless animator would keep invalidating a view that is no longer
        // shown.
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX >= 0 ? centerX : getWidth() / 2f;
        float cy = centerY >= 0 ? centerY : getHeight() / 2f;
        if (animating) {
            paint.setStyle(type == TYPE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            int baseAlpha = Color.alpha(rippleColor);
            for (int i = 0; i < rippleAmount; i++) {
                // rings are spread evenly over one period
                float p = (phase + (float) i / rippleAmount) % 1f;
                // setColor resets the alpha to the colour's own value, so setAlpha has to follow
                // it for each ring.
                paint.setColor(rippleColor);
                paint.setAlpha((int) (baseAlpha * (1f - p)));
                // Example with 4 rings, phase 0.3 and scale 4. The ring offsets p are 0.3, 0.55,
                // 0.8 and 0.05. The ring at p 0.5 would be 2.5 times radius at half the base
                // alpha.
                canvas.drawCircle(cx, cy, radius * (1f + (scale - 1f) * p), paint);
            }
        }
        // Drawn after the rings so the copied view covers them; it is skipped if the bitmap has
        // been recycled.
        if (viewImage != null && !viewImage.isRecycled()) {
            canvas.drawBitmap(viewImage, imageLeft, imageTop, null);
        }
    }
}
