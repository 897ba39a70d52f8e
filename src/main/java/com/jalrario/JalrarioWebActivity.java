/*
 * Shows a web page whose address and heading come from the url and title extras. readIntentExtras
 * runs before setupWebView, because the page load needs url. Links open inside the same WebView.
 * The back button steps back through the page history before closing the screen, while the close
 * button finishes at once.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.JalraRioDataUtil;

/**
 * 网页浏览
 *
 */
public class JalrarioWebActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.title0)
    TextView closeBtn;
    @Bind(R.id.title_left_image)
    FrameLayout backBtn;
	
	private String url;
    private String pageTitle;


    @OnClick(R.id.title0)
    void close(){
        finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview);

        readIntentExtras();

		setupWebView();
	}

    private void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        pageTitle = intent.getStringExtra("title");
        title.setText(pageTitle);
    }

    private void setupWebView() {
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setText(getString(R.string.checking_btn_cancel));

        backBtn.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
        });

        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // An empty or missing url extra leaves the page blank.
        if (!JalraRioDataUtil.isEmptyString(url)) {
            // load web page
            webView.loadUrl(url);
        }
    }

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.title_left_image:
			// Back walks the page history first; only when there is none does it close the screen.
			if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
			break;
		}
	}
}
