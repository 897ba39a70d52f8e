/*
 * Shows a bundled video page in a WebView and exposes this activity to it as "aigo". While the
 * page loads, a progress dialog is shown; MyWebViewClient signals the end of loading and handler
 * then dismisses it. The page can close the screen, open the right menu, read simple values, show
 * toasts, open a dial dialog for a given or registered service number, and hand a video URL to an
 * external player. Every UI change requested from a bridge call goes through handler, so it runs
 * on the main thread.
 */
package com.jalrario.html5;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬件产品信息
 * @category Html5Interface
 */

public class HardWareInfoActivity extends BaseActivity {
	
	public static final String INFOMATIONID = "infomationid";
	
	public static final String IDSID = "idsId";
	
    public static final String CUSTOMERID = "customerid";
    
    /**
     * 产品编号
     */
    public static final String PRODUCTID = "productId";
    
    /**
     * 用户编号
     */
    public static final String USERNUM = "userNum";
    
    /**
     * 软件标识（a-安卓）
     */
    public static final String SYSFLAG = "sysFlag";
    
    public static final String SN = "sn";
    
    public static final String TEL = "tel";
	
    public static final String BASE_URL = "file:///android_asset/html5/views/video.html";
	
    private ProgressDialog mpProgressDialog;
	private WebView mWebView;
	private int type,source;
	/**
	 * 页面路径
	 */
	private String path,url;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_hard_ware);
        mWebView = (WebView) findViewById(R.id.webView1);
        mSlidingMenu.setSlideEnabled(false,false);
        initWebView();
        loadWebView();
        // Message 1 is only queued here and handled after onCreate returns, so mpProgressDialog is
        // already created on the next line by the time the dialog is shown.
        handler.sendMessage(handler.obtainMessage(1,getResources().getString(R.string.webview_loading)));
        mpProgressDialog = new ProgressDialog(mContext);
        title.setText(R.string.main_buy_device);
    }
	


	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		// 设置是否支持javascript
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadsImagesAutomatically(true);// 支持自动加载图片
		mWebView.requestFocus();
		mWebView.addJavascriptInterface(this, "aigo");
		// MyWebViewClient sends message 3 when a page finishes loading, which closes the loading
		// dialog.
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
		// 开启DOM storage功能
		mWebView.getSettings().setDomStorageEnabled(true);
		// 设置缓存容量
		mWebView.getSettings().setAppCacheMaxSize(20*1024 * 1024); // 20MB
		// 设置缓存路径
		mWebView.getSettings().setAppCachePath(
				this.getApplicationContext().getCacheDir().getAbsolutePath());
		mWebView.getSettings().setAllowFileAccess(true);
		// 开启
		mWebView.getSettings().setAppCacheEnabled(true);
		// 开启
		mWebView.getSettings().setPluginsEnabled(true);
	} 
	
	private void loadWebView() {
			mWebView.loadUrl(BASE_URL);
	}
	@JavascriptInterface
	public void webClose(){
		finish();
	}
	
	@JavascriptInterface
	public void changeSN() {
		handler.sendEmptyMessage(0);
	}
	
	@JavascriptInterface
	public int retIsHide() {
        return 0;
    }
	
	@JavascriptInterface
	public String retData() {
	    // Returns the string extra stored under "infomationID", or null when the intent carries
	    // none.
	    return getIntent().getStringExtra("infomationID");
	}
	
    @JavascriptInterface
    public String retSysFlag() {
        return "a";
    }  
	
	@JavascriptInterface
	public String formatToJson() {
		JSONObject json = new JSONObject();
		try {
			// Only sysFlag is sent to the page here.
			json.put(SYSFLAG, "a");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	    @JavascriptInterface
	    public void webPhone(String title, String sn, String tel) {
	        showDialDialog(title, sn, tel, "6");
	    }
	    
	    @JavascriptInterface
	    public void webPhone2() {
	        // softInfo is read again from the session on every call, so the dialog uses the
	        // current registration rather than the one cached at startup.
	        softInfo = SessionManager.getInstance(HardWareInfoActivity.this).getRegisterInfo();
	        // With no registration, or an empty SeviceTel, the app's hotline is offered instead;
	        // for example, SeviceTel "" leads to AppUtils.getHotLine.
	        if (softInfo == null || JalraRioDataUtil.isEmptyString(softInfo.SeviceTel)) {
	            String tel = AppUtils.getHotLine(mContext);
	            showDialDialog("云驰厂商热线", tel, null, AppConfig.statusCode3);
	            return;
	        }
	        
	        String tel1 = softInfo.SeviceTel;
	        String tel2 = null;
	        String title = softInfo.IdsName;
	        // An empty IdsName falls back to a default title; otherwise surrounding spaces are
	        // trimmed, so " X " becomes "X".
	        if (JalraRioDataUtil.isEmptyString(title)) {
	            title = "客服中心热线";
	        } else {
	            title = title.trim();
	        }
	        showDialDialog(title, tel1, tel2, AppConfig.statusCode3);
	    }
	@JavascriptInterface
	public void openBrowser(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
	    Uri uri = Uri.parse(url);
	    intent.setDataAndType(uri, "video/*");
	    startActivity(intent);
	}
	
	@JavascriptInterface
	public String getUrl() {
	    return AppConfig.getBusinessUrl();
	}
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every finished page load, including back navigation; a second dismiss of
			// the dialog does nothing.
			handler.sendEmptyMessage(3);
		}
	}
	public Handler handler = new Handler() {
		// Message codes: 0 opens the right menu, 1 shows the progress dialog with the obj text, 2
		// dismisses it and toasts the obj text, 3 only dismisses it. Other codes are ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mSlidingMenu.showRightMenu();
				break;
				case 1:
				mpProgressDialog.setCancelable(true);
				mpProgressDialog.setMessage((String) msg.obj);
				mpProgressDialog.show();
				break;
				case 2:
				mpProgressDialog.dismiss();
				ToastUtils.show(HardWareInfoActivity.this,(String) msg.obj);
				break;
				case 3:
				mpProgressDialog.dismiss();
				break;
			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through WebView history first, and only on the first page does it close the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK&& mWebView.canGoBack()){        
				mWebView.goBack();
			return true;
		} else if(keyCode == KeyEvent.KEYCODE_BACK&& !mWebView.canGoBack()) {
			HardWareInfoActivity.this.finish();
			return false;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
    protected void onDestroy() {
        // Calls the page's closeMethod('a') before teardown.
        mWebView.loadUrl("javascript:closeMethod('a')");
        super.onDestroy();
    }



    @Override
    protected void onSNChanged(String sn) {
        // Reloads the same bundled page so it queries the bridge again.
        loadWebView();
    }

    @JavascriptInterface
    public void showToast(String message) {
        showToast(message, ToastType.ERROR);
    }
}
