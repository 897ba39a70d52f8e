/*
 * Lays out tab views in a row and, in onDraw, paints a colored indicator bar along the bottom of
 * the selected tab plus a full-width bottom border. onPageScrolled records the current position
 * and scroll fraction and invalidates; the next onDraw interpolates the bar's left, right and
 * color between that tab and the next. The bar color comes from the custom TabColorizer when one
 * is set, otherwise from the internal ColorScheme, and setSelectedIndicatorColors switches back to
 * the latter.
 */
package com.library.seamlessviewpagerheader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * SlidingTabStrip 类似一个滚动条，负责标签的拖动效果和选中效果
 */
class SlidingTabStrip extends LinearLayout {

    private static final int ZERO = 0;

    /**
     * 选中线条的粗度值, 底部边框的粗细为0
     */
    private static final int INDICATOR_THICKNESS_DP = 3;

    /**
     * 底部边框的颜色的透明度
     */
    private static final byte ALPHA = 38; // 0.15 * 255

    /**
     * Opaque indicator color used until setSelectedIndicatorColors replaces it.
     */
    private static final int DEFAULT_SELECTED_COLOR = 0xFF33B5E5;
    private final int selectedIndicatorThickness;

    /**
     * 画笔以及画笔的颜色
     */
    private final Paint selectedIndicatorPaint;
    private final Paint bottomBorderPaint;
    private final int bottomBorderThickness;

    private final ColorScheme defaultTabColorizer;
    private final int defaultBottomBorderColor;

    /**
     * 当前页面的位置
     */
    private int selectedPosition;

    /**
     * 页面偏移位置
     */
    private float positionOffset;

    /**
     * 指示器的颜色
     */
    private SlidingTabLayout.TabColorizer customTabColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 让LinearLayout执行onDraw
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        // 获取底部边框的颜色
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // Keeps the theme foreground's RGB and replaces its alpha with ALPHA.
        defaultBottomBorderColor = withAlpha(outValue.data, ALPHA);

        // 设置指示器的颜色
        defaultTabColorizer = new ColorScheme();
        defaultTabColorizer.setColors(DEFAULT_SELECTED_COLOR);

        bottomBorderThickness = (int) (ZERO * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // Converts dp to pixels with truncation, e.g. density 1.5 gives 4 px (4.5 truncated).
        selectedIndicatorThickness = (int) (INDICATOR_THICKNESS_DP * density);
        selectedIndicatorPaint = new Paint();
    }

    /**
     * 设置选中指示器的颜色
     *
     * @param customTabColorizer 提供指示器颜色的对象
     */
    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * 设置选中指示器的颜色
     *
     * @param colors 颜色数组
     */
    void setSelectedIndicatorColors(int... colors) {
        // 如果调用了这个方法则说明咱们想使用默认的指示器
        customTabColorizer = null;
        // ColorScheme keeps this array and cycles through it by tab position.
        defaultTabColorizer.setColors(colors);
        invalidate();
    }

    /**
     * position is the tab the bar starts from and positionOffset the fraction of the way to the
     * next tab; only onDraw reads them.
     */
    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer : defaultTabColorizer;

        if (childCount > 0) {
            // Requires selectedPosition to be below childCount.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();

            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // 若positionOffset大于0则说明需要拖动欲选中的标签
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weighs its first argument by the ratio, so offset 0 keeps the
                    // current color and values near 1 approach the next tab's.
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation: with offset 0.25, current left 0 and right 100, next left
                // 100 and right 250, the bar spans 25 to 137 (137.5 truncated).
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Drawn even with no tabs; with zero thickness its top equals its bottom.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Color.rgb makes the result fully opaque, dropping input alpha; each channel truncates
        // toward zero.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class ColorScheme implements SlidingTabLayout.TabColorizer {

        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // Cycles the colors: with two colors, position 3 uses colors[1].
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }

    }
}
