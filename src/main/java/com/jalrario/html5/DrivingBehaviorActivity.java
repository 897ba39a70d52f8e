/*
 * Shows a bundled HTML page in a WebView and lets that page call back into this activity through
 * the JavaScript name "aigo". onCreate hides the title bar, disables sliding, configures the
 * WebView and then loads the page; onSNChanged loads it again so the page can re-read its data.
 * The page pulls its startup values from formatToJson, closes the screen with webClose, and asks
 * for the right menu with changeSN. Bridge calls arrive off the UI thread, so changeSN goes
 * through handler to reach the main thread.
 */
package com.jalrario.html5;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.AppConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾驶行为分析
 */
@Deprecated
public class DrivingBehaviorActivity extends BaseActivity {
	
	/**
	 * 用户编号
	 */	
	public static final String USERNUM = "userNum";

   /**
     * 软件标识（a-安卓）
     */
	public static final String SYSFLAG = "sysFlag";
	/**
	 * 车架号
	 */
	public static final String IDC = "idc";
	
	public static final String BASE_URL = "file:///android_asset/html5/views/bar.html";
	
	private WebView mWebView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_html5);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        // The sliding menu cannot be swiped open here; it only opens through changeSN.
        mSlidingMenu.setSlideEnabled(false,false);
        // initWebView must run before loadData, because loadData calls loadUrl on mWebView, which
        // is assigned there.
        initWebView();
        loadData();
    }
    
    @Override
    protected void onSNChanged(String sn) {
        loadData();;
    }

	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.webView1);
		mWebView.setFocusable(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 载入图片
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		// Every @JavascriptInterface method of this activity becomes callable from the page as
		// aigo.<method>.
		mWebView.addJavascriptInterface(this, "aigo");
		mWebView.setWebViewClient(new WebViewClient());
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
		mWebView.getSettings().setBlockNetworkImage(false);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
	}

	private void loadData() {
		// A missing softInfo only shows a warning; the page is still loaded.
		if (softInfo == null)
			showToast(mContext.getString(R.string.html5_message_error_2),
					ToastType.WARNING);
		mWebView.loadUrl(BASE_URL);
		
	}


	@JavascriptInterface
	public String formatToJson() {
		JSONObject json = new JSONObject();
		try {
			List<UserInfo> users = UserInfoDao.getInstance(mContext)
					.getAllUsers();
			// mCurUser must already be set, because only JSONException is caught around these
			// puts.
			json.put(IDC, mCurUser.idc);
			// userNum is the number of stored users, not an id; three saved users give 3.
			json.put(USERNUM, users.size());
			json.put(SYSFLAG, "a");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@JavascriptInterface
	public void webClose(){
		finish();
	}
	
	@JavascriptInterface
	public void changeSN() {
		// WebView runs bridge methods on a background thread, so the menu is opened from handler
		// on the main thread.
		handler.sendEmptyMessage(0);
	}
	
	@JavascriptInterface
	public String retSysFlag() {
		return "a";
	}
	
	@JavascriptInterface
	public String getUrl() {
	    return AppConfig.getBusinessUrl();
	}

	// 处理 changeSN 发来的消息
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mSlidingMenu.showRightMenu();
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and closes the activity only once no earlier page
		// remains.
		if (keyCode == KeyEvent.KEYCODE_BACK&& mWebView.canGoBack()){        
				mWebView.goBack();
			return true;
		} else if(keyCode == KeyEvent.KEYCODE_BACK&& !mWebView.canGoBack()) {
			DrivingBehaviorActivity.this.finish();
			return false;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Tells the page it is closing by calling its closeMethod('a') before the activity is torn
		// down.
		mWebView.loadUrl("javascript:closeMethod('a')");
		super.onDestroy();
	}
}
