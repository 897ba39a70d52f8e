/*
 * Loads a page's image from a URL string into the ImageView that the one-argument a creates, which
 * must happen before binding.
 */
package com.jalrario.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.library.convenientbanner.a.b_2;

public class UrlBannerHolder implements b_2<String> {
    private ImageView imageView;

    @Override
    public View a(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void a(Context context, int index, String data) {
        // Glide crops the image to fill the view, shows the banner drawable until the load
        // completes, then cross-fades the result in.
        Glide.with(context).load(data)
                .centerCrop()
                .placeholder(R.drawable.banner_01)
                .crossFade()
                .into(imageView);
    }
}
