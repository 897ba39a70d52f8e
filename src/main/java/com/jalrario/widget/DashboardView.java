/*
 * Draws a dial gauge over an ImageView. The dial has a scale of ticks and number labels swept from
 * startAngel to endAngel, an optional title with a multiplier, an optional bottom caption, and a
 * needle at angel. Attributes are read once in the constructors. Each onDraw recomputes the center
 * and radius from the measured size and padding before calling the draw methods, because they all
 * depend on those fields. setValue divides the value by rate, maps it linearly onto the angle
 * range, and then either sets the needle angle directly or steps it toward the target through
 * repeated posts, redrawing after each step. All drawing shares one Paint, so color and stroke
 * settings carry over from one draw method into the next.
 */
package com.jalrario.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.ResourceIds;
import com.jalrario.util.JalraRioDataUtil;

public class DashboardView extends ImageView {
    /**
     * The needle angle in degrees. At 0 the needle points straight down, and larger angles move it
     * clockwise on screen (90 is left, 180 is up), following the sin/cos formulas used below.
     */
    float angel;
    /**
     * Divisor applied to every value in setValue. When it is above 1, the title is followed by "x"
     * and this number.
     */
    int rate = 1;

    Paint paint;

    float startAngel = 45;
    float endAngel = 315;

    float min = 0;
    float max = 10;
    float step = 2;// 大于0
    float ratio;// 整个view 占最小宽度的比例
    int contentWidth;
    int contentHeight;
    float radius;
    float centerX;
    float centerY;
    String title;
    String bottomText;

    /**
     * The angle that the animated path of setValue moves angel toward. Being a field, it is shared
     * by any animation runnables still posted.
     */
    float targetAngel;

    Paint.FontMetrics fontMetrics;

    public DashboardView(Context context) {
        super(context);
        initAttributes(null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public float getAngel() {
        return angel;
    }

    public void setAngel(float angel) {
        this.angel = angel;
    }

    private void initAttributes(AttributeSet attrSet) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Values are read by position with a running index, so the order of these reads must match
        // the order of entries in the DashboardView styleable array.
        TypedArray a = getContext().obtainStyledAttributes(attrSet,
                ResourceIds.Styleable.DashboardView);
        int i = 0;
        startAngel = a.getFloat(i++, 45);
        angel = startAngel;
        endAngel = a.getFloat(i++, 315);
        min = a.getFloat(i++, 0);
        max = a.getFloat(i++, 10);
        // Overwrites the angel set just above, placing the initial needle 45 degrees past the
        // start; with the default start of 45 it sits at 90 and points left.
        setAngel(startAngel + 45);
        step = a.getFloat(i++, 2);
        ratio = a.getFloat(i++, 0.8f);
        title = a.getString(i++);
        rate = a.getInteger(i++, 1);
        bottomText = a.getString(i++);
        // The text size is set before getFontMetrics so that the metrics reflect it.
        paint.setTextSize(getContext().getResources().getDimension(
                R.dimen.fontsize));
        fontMetrics = paint.getFontMetrics();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        contentWidth = MeasureSpec.getSize(getMeasuredWidth())
                - getPaddingLeft() - getPaddingRight();
        contentHeight = MeasureSpec.getSize(getMeasuredHeight())
                - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + contentWidth / 2;
        centerY = getPaddingTop() + contentHeight / 2;
        // Keeps the dial square by giving both sides the smaller dimension, while the center stays
        // in the middle of the full padded area.
        contentWidth = contentHeight = Math.min(contentWidth, contentHeight);
        // For example, a 400x300 content area with ratio 0.8 gives a radius of 0.5 * 0.8 * 300 =
        // 120.
        radius = 0.5f * ratio * contentWidth;
        // centerX,centerY为整个仪表盘中心点的圆心
        canvas.drawCircle(centerX, centerY, 5, paint);
        drawScale(canvas);
        drawTitle(canvas);
        drawBottomText(canvas);
        drawPointer(canvas);
    }

    // 外侧的刻度盘
    public void drawScale(Canvas canvas) {
        // The int cast happens before doubling, so a fractional step count is truncated. With
        // defaults (0 to 10, step 2) this gives num = 10 and scale = 270 / 10 = 27 degrees. That
        // produces 11 ticks, from i = 0 to i = 10.
        int num = (int) ((max - min) / step) * 2;// 由于存在大格子和小格子，为每步两次
        float scale = Math.abs((endAngel - startAngel) / num);
        float tX, tY;
        for (int i = 0; i <= num; i++) {

            // Integer division: with num 10, num * 3 / 4 is 7, so ticks 8, 9 and 10 are drawn in
            // the accent color.
            if (i > num * 3 / 4) {
                paint.setColor(Color.parseColor("#ed145b"));
            } else {
                paint.setColor(Color.WHITE);
            }
            // Even ticks are major ticks, drawn thicker and labelled below.
            if (i % 2 == 0) {
                paint.setStrokeWidth(4);
            } else {
                paint.setStrokeWidth(2);
            }
            float curAngle = startAngel + i * scale;
            // 1. 刻度线
            canvas.drawLine(
                    (float) (centerX - 0.9 * radius
                            * Math.sin(curAngle * Math.PI / 180)),
                    (float) (centerY + 0.9 * radius
                            * Math.cos(curAngle * Math.PI / 180)),
                    (float) (centerX - radius
                            * Math.sin(curAngle * Math.PI / 180)),
                    (float) (centerY + radius
                            * Math.cos(curAngle * Math.PI / 180)), paint);
            // 2. 刻度
            if (i % 2 == 0) {
                // A major tick i sits i/2 steps above min. With the defaults, tick 4 is labelled 0
                // + 4 * 2 / 2 = 4. The int cast drops any fraction from the label.
                int val = (int) (min + i * step / 2);
                String text = String.valueOf(val);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(0);
                float fontTextWidth = paint.measureText(text);
                // The width of "yY" is used as an approximate text height, here and in the title
                // and caption methods.
                float fontTextHeight = paint.measureText("yY");
                // Labels sit at 0.77 of the radius, centered horizontally on the tick angle. Their
                // baseline is shifted down by half the approximate height.
                tX = (float) (centerX - 0.77 * radius * Math.sin(curAngle
                        * Math.PI / 180))
                        - fontTextWidth / 2;
                tY = (float) (fontTextHeight / 2 + centerY + 0.77 * radius
                        * Math.cos(curAngle * Math.PI / 180));

                canvas.drawText(text, tX, tY, paint);
            }

        }
    }

    public void drawPointer(Canvas canvas) {
        paint.setColor(Color.WHITE);
        float tX, tY;
        // The needle runs from the center to 0.75 of the radius, just inside the labels.
        tX = (float) (centerX - 0.75 * radius
                * Math.sin(angel * Math.PI / 180));
        tY = (float) (centerY + 0.75 * radius
                * Math.cos(angel * Math.PI / 180));

        paint.setStrokeWidth(5);
        canvas.drawLine(centerX, centerY, tX, tY, paint);
    }

    public void drawTitle(Canvas canvas) {
        if (JalraRioDataUtil.isEmptyString(title)) {
            return;
        }
        float fontTextWidth = paint.measureText(title);
        float fontTextHeight = paint.measureText("yY");
        float tX, tY;
        tX = centerX - fontTextWidth / 2;
        // The title baseline sits 1.5 text heights above the center. The multiplier line, when
        // shown, sits 0.5 text heights above the center.
        tY = (float) (centerY - fontTextHeight * 1.5);
        canvas.drawText(title, tX, tY, paint);

        if (rate > 1) {
            String rateText = "x" + rate;

            fontTextWidth = paint.measureText(rateText);
            fontTextHeight = paint.measureText("yY");
            tX = centerX - fontTextWidth / 2;

            tY = (float) (centerY - fontTextHeight * 0.5);
            canvas.drawText(rateText, tX, tY, paint);
        }

    }

    public void drawBottomText(Canvas canvas) {
        if (JalraRioDataUtil.isEmptyString(bottomText)) {
            return;
        }
        float fontTextWidth = paint.measureText(bottomText);
        float fontTextHeight = paint.measureText("yY");
        float tX, tY;
        tX = centerX - fontTextWidth / 2;
        // The caption baseline sits two text heights below the center.
        tY = centerY + 2 * fontTextHeight;
        canvas.drawText(bottomText, tX, tY, paint);

    }

    /**
     * After dividing by rate, values outside min to max are ignored, leaving both the needle and
     * the caption unchanged. With defaults and rate 1, a val of 5 gives percent 0.5 and a target
     * of 45 + 0.5 * 270 = 180, so the needle points straight up. A null caption keeps the current
     * one. The non-animated path only sets the angle, so the change appears on the next redraw.
     */
    public void setValue(float val, String bottomText2, boolean setValueWithAni) {
        val = val / rate;
        if (val < min) {
            return;
        }
        if (val > max) {
            return;
        }
        float percent = (val - min) / (max - min);
        targetAngel = startAngel + percent * (endAngel - startAngel);
        if (bottomText2 != null) {
            bottomText = bottomText2;
        }
        if (!setValueWithAni) {
            setAngel(targetAngel);
        } else {
            // Each step covers a tenth of the distance at the time of the call, truncated to whole
            // degrees. For example, moving from 90 to 180 gives 9 degrees per frame. The minimum
            // of 1 ensures the needle keeps moving.
            float speed = 0.1f * (targetAngel - getAngel());
            speed = Math.abs(speed);
            // 步长至少为1，否则指针无法到达目标角度
            if (speed < 1) {
                speed = 1;
            }
            final int sp = (int) speed;
            Runnable animate = new Runnable() {

                @Override
                public void run() {
                    if (getAngel() < targetAngel) {
                        // The last step is clamped to the target, so the equality check below can
                        // end the loop exactly.
                        if (getAngel() + sp > targetAngel) {
                            setAngel(targetAngel);
                        } else {
                            setAngel(getAngel() + sp);
                        }
                    } else {
                        if (getAngel() - sp < targetAngel) {
                            setAngel(targetAngel);
                        } else {
                            setAngel(getAngel() - sp);
                        }
                    }
                    postInvalidate();
                    if (getAngel() != targetAngel) {
                        // The runnable re-posts itself until the needle reaches the target. A
                        // later setValue call retargets any running animation through the shared
                        // targetAngel, and every runnable still posted then steps toward the new
                        // target.
                        post(this);
                    }
                }
            };
            post(animate);
        }

    }

}
