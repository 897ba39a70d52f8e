/*
 * Draws a circular progress indicator in three layers: a full background circle, then an arc or
 * pie slice sized by progress/max, then an optional percentage. The constructor starts from
 * density-scaled defaults and overrides them from XML attributes. setProgress clamps its value and
 * setCricleProgressColor stores its value; both call postInvalidate, so onDraw reads the volatile
 * fields on the UI thread.
 */
package com.jalrario;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress out of max_m as an arc from the top, clockwise, with the percentage in
 * the middle when textIsDisplayable. setProgress and setCricleProgressColor may be called from any
 * thread.
 * Attributes (styleable RoundProgressBar): roundColor, roundProgressColor, roundWidth, textColor,
 * textSize, max_m, textIsDisplayable, style (0 arc outline, 1 filled sector).
 */
public class RoundProgressBar extends View {

    /**
     * The style value for an outlined arc; any other style value draws a filled sector.
     */
    private static final int STROKE = 0;

    /**
     * One Paint and one RectF are reused on every draw, so onDraw sets style, width and color
     * again before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = Color.parseColor("#33FFFFFF");
    private volatile int roundProgressColor = Color.parseColor("#FF3CC48D");
    private float roundWidth;
    private int textColor = Color.WHITE;
    private float textSize;
    /**
     * Never below 1 once attributes are read, so the divisions in onDraw cannot divide by zero.
     */
    private int max = 100;
    private boolean textIsDisplayable = false;
    private int style = STROKE;
    private volatile int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // Defaults are 5 dp for the ring width and 15 sp for the text size, in pixels; at density
        // 2 the ring is 10 px wide.
        roundWidth = 5 * density;
        textSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.RoundProgressBar);
            roundColor = a.getColor(ResourceIds.Styleable.RoundProgressBar_roundColor, roundColor);
            roundProgressColor = a.getColor(ResourceIds.Styleable.RoundProgressBar_roundProgressColor, roundProgressColor);
            roundWidth = a.getDimension(ResourceIds.Styleable.RoundProgressBar_roundWidth, roundWidth);
            textColor = a.getColor(ResourceIds.Styleable.RoundProgressBar_textColor, textColor);
            textSize = a.getDimension(ResourceIds.Styleable.RoundProgressBar_textSize, textSize);
            max = Math.max(1, a.getInt(ResourceIds.Styleable.RoundProgressBar_max_m, max));
            textIsDisplayable = a.getBoolean(ResourceIds.Styleable.RoundProgressBar_textIsDisplayable, textIsDisplayable);
            style = a.getInt(ResourceIds.Styleable.RoundProgressBar_style, style);
            a.recycle();
        }
    }

    public void setCricleProgressColor(int color) {
        roundProgressColor = color;
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Clamped to the range 0 to max; with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by half the stroke so the ring stays inside the view; a view too
        // small for the stroke draws nothing.
        float radius = Math.min(cx, cy) - roundWidth / 2;
        if (radius <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // Read once so the arc and the percentage use the same value even if another thread
        // changes progress during the draw.
        int current = progress;
        // For example, progress 25 of 100 sweeps 90 degrees, starting at -90, the top of the
        // circle.
        float sweep = 360f * current / max;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(roundProgressColor);
        if (style == STROKE) {
            canvas.drawArc(oval, -90, sweep, false, paint);
        } else if (current > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, -90, sweep, true, paint);
        }

        if (textIsDisplayable) {
            // Integer division rounds down, so 2 of 3 shows 66%.
            int percent = current * 100 / max;
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // cy.
            canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
