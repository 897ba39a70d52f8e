/*
 * Draws a track circle and a progress arc with a dot at its head, driven by one ValueAnimator that
 * runs from 0 to 360 degrees over duration. start arms the animator. Its update callback stores
 * the sweep, reports each quarter crossed and redraws, and its end callback tells the listener and
 * calls reset. reset, stop and detaching from the window all cancel the animator and zero the
 * shared state (sweep, lastStep, running) that onDraw and the callbacks read.
 */
package com.jalrario.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalrario.ResourceIds;
import com.jalrario.interfac.SizeChangeListener;

/**
 * A ring that fills clockwise from the top once started, used as a press-and-hold timer.
 * <p>
 * The run is split into four quarters; at the start of each the listener hears
 * onSizeChanged(quarterDuration, step) with step 1 (right), 2 (bottom), 3 (left), 4 (top). When
 * the ring is full the listener hears onReset() and the ring empties. stop/reset empties the ring
 * at once without a callback.
 * Attributes (styleable CircleProgressBar): cp_firstColor (track), cp_secondColor (progress),
 * cp_circleWidth, cp_speed (ms for the whole ring), cp_little_radius (dot at the head of the arc).
 */
public class CircleProgressBar extends View {

    private static final int STEPS = 4;

    /**
     * One paint is reused for the track, the arc and the dot; onDraw switches its style and colour
     * for each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int firstColor = Color.parseColor("#33FFFFFF");
    private int secondColor = Color.parseColor("#FF3CC48D");
    /**
     * Stroke width in pixels; the 4 dp default is converted with the display density in the
     * constructor.
     */
    private float circleWidth;
    /**
     * Total run time in ms, split into STEPS equal quarters.
     */
    private int duration = 2000;
    private float littleRadius;

    /**
     * Degrees of arc drawn, 0 to 360, measured from the top.
     */
    private float sweep;
    /**
     * Highest quarter already reported to the listener, 0 before the first.
     */
    private int lastStep;
    /**
     * True between start and reset; update and end callbacks that arrive after reset see false and
     * do nothing.
     */
    private boolean running;
    private ValueAnimator animator;
    private SizeChangeListener listener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        circleWidth = 4 * density;
        littleRadius = 5 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleProgressBar);
            firstColor = a.getColor(ResourceIds.Styleable.CircleProgressBar_cp_firstColor, firstColor);
            secondColor = a.getColor(ResourceIds.Styleable.CircleProgressBar_cp_secondColor, secondColor);
            circleWidth = a.getDimension(ResourceIds.Styleable.CircleProgressBar_cp_circleWidth, circleWidth);
            duration = a.getInt(ResourceIds.Styleable.CircleProgressBar_cp_speed, duration);
            littleRadius = a.getDimension(ResourceIds.Styleable.CircleProgressBar_cp_little_radius, littleRadius);
            a.recycle();
        }
    }

    public void setAnimationListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isProgressRunning() {
        return isRunning();
    }

    public void start() {
        // A second start first cancels any running animator, so only one ever drives the ring.
        cancelAnimator();
        running = true;
        lastStep = 0;
        sweep = 0;
        // Integer division, e.g. duration 2000 gives 500 ms per quarter; a duration not divisible
        // by 4 drops the remainder.
        final int stepDuration = duration / STEPS;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!running) {
                    return;
                }
                sweep = (Float) animation.getAnimatedValue();
                // Quarter index from the fraction: fraction 0 gives 1, so step 1 fires on the
                // first frame; 0.5 gives 3; 1.0 would give 5 and is capped at 4.
                int step = Math.min(STEPS, (int) (animation.getAnimatedFraction() * STEPS) + 1);
                // A loop rather than an if, so a dropped frame that jumps from step 1 to step 3
                // still reports step 2 before step 3.
                while (lastStep < step) {
                    lastStep++;
                    if (listener != null) {
                        listener.onSizeChanged(stepDuration, lastStep);
                    }
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per-animator flag, since cancel() also ends the animation and that end must not
            // count as a finished ring.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || !running) {
                    return;
                }
                // still running here, so the listener's own running check sees a live ring
                if (listener != null) {
                    listener.onReset();
                }
                // Empties the ring and clears running only after the listener has heard onReset.
                reset();
            }
        });
        animator.start();
    }

    public void startProgress() {
        start();
    }

    public void reset() {
        running = false;
        cancelAnimator();
        sweep = 0;
        lastStep = 0;
        invalidate();
    }

    public void stopProgress() {
        reset();
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator a = animator;
            // The field is cleared before cancel(), so by the time cancel's callbacks run the view
            // no longer refers to this animator.
            animator = null;
            a.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator when the view leaves the window, so it no longer redraws or calls the
        // listener for a detached view.
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke or by the dot radius, whichever is larger, so
        // neither is clipped at the edge.
        float inset = Math.max(circleWidth / 2, littleRadius);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // No positive radius is left, e.g. a 10 px area with inset 5 gives radius 0.
        if (size <= 2 * inset) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Example: a 100 px square with a 4 px stroke and a 5 px dot gives inset 5 and radius 45.
        float radius = size / 2 - inset;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setColor(firstColor);
        canvas.drawCircle(cx, cy, radius, paint);

        if (sweep > 0) {
            paint.setColor(secondColor);
            // -90 degrees is 12 o'clock, and a positive sweep runs clockwise on the Android
            // canvas.
            canvas.drawArc(oval, -90, sweep, false, paint);
            // Places the dot on the circle at the arc's end: sweep 90 gives angle 0, the 3 o'clock
            // point (cx + radius, cy), and sweep 180 gives 6 o'clock.
            double angle = Math.toRadians(sweep - 90);
            // FILL draws a solid dot; the next onDraw sets the style back to STROKE before drawing
            // the track.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
                    cy + (float) (radius * Math.sin(angle)), littleRadius, paint);
        }
    }
}
