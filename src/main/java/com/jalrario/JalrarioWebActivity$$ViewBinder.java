/*
 * Binds the web screen's views: the WebView, the title0 text as closeBtn and the title_left_image
 * frame as backBtn. Only title0 gets a click listener here, a debouncing one that calls close();
 * the activity sets the back button's listener itself. unbind nulls all three fields.
 */
package com.jalrario;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class JalrarioWebActivity$$ViewBinder<T extends JalrarioWebActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
		target.webView = finder.castView(view, R.id.webView, "field 'webView'");
		view = finder.findRequiredView(source, R.id.title0, "field 'closeBtn' and method 'close'");
		target.closeBtn = finder.castView(view, R.id.title0, "field 'closeBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.close();
			}
		});
		view = finder.findRequiredView(source, R.id.title_left_image, "field 'backBtn'");
		target.backBtn = finder.castView(view, R.id.title_left_image, "field 'backBtn'");
	}

	@Override
	public void unbind(T target) {
		target.webView = null;
		target.closeBtn = null;
		target.backBtn = null;
	}
}
