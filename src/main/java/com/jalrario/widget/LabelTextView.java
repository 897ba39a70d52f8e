/*
 * Builds a horizontal row from two TextViews made in code. Each has zero width and weight 1, so
 * they split the row's width equally. The value view is aligned to the end. Both texts are read
 * once, from XML attributes, in the constructor.
 */
package com.jalrario.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrario.ResourceIds;

/**
 * One line of a reading list: a label on the left and its value on the right, taken from the
 * attributes tag and text (styleable LabelTextView).
 */
public class LabelTextView extends LinearLayout {

    private TextView labelView;
    private TextView textView;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        labelView = new TextView(context);
        labelView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        textView = new TextView(context);
        textView.setGravity(Gravity.END);
        textView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(labelView);
        addView(textView);

        // attrs is null when the view is built from code through the one-argument constructor;
        // both texts then stay empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.LabelTextView);
            labelView.setText(a.getString(ResourceIds.Styleable.LabelTextView_tag));
            textView.setText(a.getString(ResourceIds.Styleable.LabelTextView_text));
            a.recycle();
        }
    }
}
