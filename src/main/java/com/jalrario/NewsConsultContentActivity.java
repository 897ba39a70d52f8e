/*
 * Shows one news item: it reads the item id and publish time from the launching intent, fetches
 * the detail from the network through RequestManager, and renders the returned title and HTML body
 * into a transparent WebView. A loading dialog covers the request. All network work carries
 * requestTag, so either dismissing the dialog or destroying the activity cancels every pending
 * request from this screen.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.DetailInfoData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class NewsConsultContentActivity extends BaseActivity {

    private WebView webView;
    private LoadingDialog loadingDialog;

    private String newsId = "";
    /**
     * One tag shared by the request and both cancelAll calls, so cancelling reaches only this
     * screen's requests.
     */
    private String requestTag = NewsConsultContentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_consult_content);
        initDialog();
        initViews();
    }

    public void initViews() {
        ((TextView) findViewById(R.id.title1)).setText(R.string.news_consult_content);
        mSnTv.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Null if the extra is missing; the value is sent as-is as the request parameter.
        newsId = intent.getStringExtra("ID");
        String publishTime = intent.getStringExtra("time");
        ((TextView) findViewById(R.id.shijian)).setText(getString(R.string.release_time) + publishTime);

        loadDetail(newsId);
        webView = (WebView) findViewById(R.id.webView);
        // Color 0 is fully transparent, and the alpha of 0 clears the background drawable too, so
        // the layout behind shows through the page.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The cast makes the product a long: 8 * 1024 * 1024 = 8388608 bytes.
        webSettings.setAppCacheMaxSize((long) 8 * 1024 * 1024);// 设置缓冲大小，我设的是8M
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }
    private void initDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle(getString(R.string.track_loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal. The callback dismisses the dialog first, so this cancel
                // also fires after a response has already arrived.
                RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(requestTag);
            }
        });
    }
    public void loadDetail(String Id) {
        // With no network, only the dialog is shown and no request is made, so the page stays
        // blank.
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("infomationid", Id);
            loadingDialog.show();
            RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getDetailUrl(), DetailInfoData.class, requestTag, params, new RequestManager.ResultCallback() {
                @Override
                public <T> void onResult(boolean isSuccess, T result, VolleyError error, String requestTag) {
                    // Dismissed whether the request succeeded or failed.
                    loadingDialog.dismiss();
                    if (isSuccess) {
                        if (result instanceof DetailInfoData) {
                            final DetailInfoData data = (DetailInfoData) result;
                            // Only a result of "1" counts as success. A null or any other value
                            // takes the else branch.
                            if (data.result != null && data.result.equals("1")) {
                             ((TextView) findViewById(R.id.baioti)).setText(data.title);
                                // The body is loaded as UTF-8 HTML with an empty base URL and an
                                // empty history URL.
                                webView.loadDataWithBaseURL("",data.infoValue,"text/html","UTF-8","");

					        } else {
                                // A server message is shown only when non-empty. A failed request
                                // (isSuccess false) shows nothing at all.
                                if (!JalraRioDataUtil.isEmptyString(data.message)) {
                                    ToastUtils.showToast(mContext, data.message);
                                }
                            }
                        }
                    }
                }
            });


        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so no callback touches views of a finished activity.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(requestTag);
        super.onDestroy();
    }

}
