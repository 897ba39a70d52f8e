/*
 * A centered cell that layers a TextView over an ImageView, with both filling the layout. The
 * background setters are redirected to the image, so any picture is drawn beneath the text.
 */
package com.jalrario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DayView extends RelativeLayout {

    private TextView textView;
    private ImageView imageView;

    public DayView(Context context) {
        super(context);
        initViews();
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setGravity(Gravity.CENTER);

        textView = new TextView(this.getContext());
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);

        imageView = new ImageView(this.getContext());
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        // The image is added before the text, so it is drawn underneath.
        this.addView(imageView);
        this.addView(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * The drawable becomes the image's content, centered without scaling, rather than this
     * layout's own background.
     */
    @Override
    public void setBackgroundResource(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Clears the image content by setting a null bitmap; this layout's own background is left
        // unchanged.
        imageView.setImageBitmap(null);
    }
}
