/*
 * Stretches a drawable resource, given as the page data, over a new ImageView.
 */
package com.jalrario.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.library.convenientbanner.a.b_2;

public class ResourceBannerHolder implements b_2<Integer> {
    private ImageView imageView;

    @Override
    public View a(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void a(Context context, int index, Integer data) {
        // The index is unused, and imageView is null until the one-argument a has run, so that
        // call must come first.
        imageView.setImageResource(data);
    }
}
