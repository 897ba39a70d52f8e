/*
 * Shows one news page in a WebView with a progress bar. onCreate sets the title, hides mSnTv and
 * configures the WebView. It then loads the address from the intent, or closes at once with a
 * toast when the address is empty. The clients keep navigation inside the view and drive the
 * progress bar. The key handler and lifecycle methods pass back presses, pause, resume and destroy
 * on to the WebView.
 */
package com.jalrario;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;

/**
 * 今日资讯详情
 * <p>
 * Opens one item of the today-news list (TodayNewsActivity) in a web view. The page address comes
 * in the "newsUrl" extra; links inside the page stay in this screen, and Back walks the page
 * history before closing.
 */
public class NewsActivity extends BaseActivity {

	public static final String EXTRA_NEWS_URL = "newsUrl";

	private WebView webView;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout);
		title.setText(R.string.news_notify_detail);
		// title and mSnTv come from BaseActivity.
		mSnTv.setVisibility(View.GONE);

		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.refresh_progressbar);
		// The WebView is set up before loading, so the clients already handle the first page.
		setupWebView();

		String url = getIntent().getStringExtra(EXTRA_NEWS_URL);
		if (JalraRioDataUtil.isEmptyString(url)) {
			// A news item without an address has nothing to show.
			ToastUtils.showToast(this, R.string.no_news);
			finish();
			return;
		}
		// Whitespace around the address is trimmed before loading.
		webView.loadUrl(url.trim());
	}

	private void setupWebView() {
		WebSettings settings = webView.getSettings();
		// Scripts and DOM storage are enabled; the wide viewport together with overview mode fits
		// the page to the screen width.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		settings.setDisplayZoomControls(false);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps every link inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				progressBar.setVisibility(View.GONE);
				ToastUtils.showToast(NewsActivity.this, R.string.network_error);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history; the screen closes only when no history is
		// left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Loading stops before destroy, and both happen before super.onDestroy.
			webView.stopLoading();
			webView.destroy();
		}
		super.onDestroy();
	}
}
