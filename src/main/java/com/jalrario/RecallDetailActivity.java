/*
 * Shows one recall notice taken from the launching intent. onCreate reads the RecallInfo extra,
 * initWebView sets the caption and prepares a transparent WebView with JavaScript enabled, and
 * showRecall fills in the title, the date and the HTML body. When no RecallInfo was passed,
 * showRecall leaves those views empty.
 */
package com.jalrario;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data.RecallInfo;

public class RecallDetailActivity extends BaseActivity {

    @Bind(R.id.baioti)
    TextView titleView;
    @Bind(R.id.title1)
    TextView atitleView;
    @Bind(R.id.shijian)
    TextView timeView;
    @Bind(R.id.webView)
    WebView contentView;
    @BindString(R.string.recall_info_detail)
    String atitleStr;

    RecallInfo recallInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_consult_content);
        // getExtras must be non-null, so the intent has to carry at least one extra; the
        // RecallInfo entry itself may be missing, which leaves the screen blank.
        recallInfo = (RecallInfo) getIntent().getExtras()
                .get("RecallInfo");
        initWebView();
        showRecall();
    }

    private void initWebView() {
        atitleView.setText(atitleStr);
        // Together these two calls make the WebView transparent, so the layout's background shows
        // behind the HTML.
        contentView.setBackgroundColor(0);
        contentView.getBackground().setAlpha(0);
        WebSettings webSettings = contentView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true); // support Javascript
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

    }

    private void showRecall() {
        if (recallInfo != null) {
            titleView.setText(recallInfo.getTitle());
            timeView.setText(recallInfo.getCreatedDate());
            // The body is loaded as UTF-8 HTML with an empty base URL and an empty history URL.
            contentView.loadDataWithBaseURL("", recallInfo.getInfoContent(),
                    "text/html", "UTF-8", "");
        }
    }
}
