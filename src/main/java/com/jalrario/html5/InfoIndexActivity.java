/*
 * Opens one of several bundled HTML info pages, chosen by the "source" and "type" extras of the
 * launching intent, and exposes this activity to the page as "aigo". onCreate first checks that
 * both extras are present; only then does it configure the WebView and load the chosen page. The
 * page reads registration data through formatToJson, can dial, show toasts and open the right menu
 * through handler, and reports the newest message time through replaceMaxTime. That call resets
 * the unread count for the given mac and broadcasts a refresh.
 */
package com.jalrario.html5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.NewInfoPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于进入html5消息界面
 */

public class InfoIndexActivity extends BaseActivity {
	
	public static final String BASE_URL = "file:///android_asset/html5/views/";
	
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
	
	private WebView mWebView;
	private int type,source;
	/**
	 * 页面路径
	 */
	private String path,url;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_html5_info);
        mWebView = (WebView) findViewById(R.id.webView1);
        // If either extra is missing, the WebView is neither configured nor loaded and the screen
        // stays blank.
        if(checkInitData()){
            initWebView();
            loadWebView();
        }
    }
    
    @Override 
    protected void onDestroy() {
        // Runs even when the page was never loaded.
        mWebView.loadUrl("javascript:closeMethod('a')");
        super.onDestroy();
    }
    
    
    /**
     * 检查传入的参数
     */
    private boolean checkInitData(){
        // Both extras default to -1, so a missing extra fails the check; source 0 with no type
        // shows the error toast and returns false.
        source = getIntent().getIntExtra("source",-1);
        type = getIntent().getIntExtra("type", -1);
        if(source!=-1&&type!=-1){
            return true;
        }
        showToast(mContext.getString(R.string.html5_message_error_1));
        return false;
    }
    
    /**
     * 初始化webView
     */
    private void initWebView() {
        // 设置是否支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);// 支持自动加载图片
        mWebView.requestFocus();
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
    } 
    
    /**
     * 根据来源和类型加载对应页面
     */
    private void loadWebView() {
        // A missing softInfo only warns; the page still loads.
        if (softInfo == null){
            showToast(mContext.getString(R.string.html5_message_error_2));
        }
		if (source == 0) {
			switch (type) {
			case 0:
				path = "Cars";
				break;
			case 1:
				path = "UsedCar";
				break;

			case 2:
				path = "insurance";
				break;
			case 3:
				path = "mall";
				break;
			case 4:
				path = "member";
				break;
			case 5:
				path = "otherInfo";
				break;
			}
		} else if (source == 1) {
			// source 1 selects detail pages, and any type other than 3, 5, 6, 7 or 8 falls to
			// otherInfoDetails; type 2 loads otherInfoDetails.html.
			switch (type) {
			case 3:
				path = "insuranceDetails";
				break;
			case 5:
				path = "carTypeDetails";
				break;
			case 6:
				path = "memberDetails";
				break;
			case 7:
				path = "mallDetails";
				break;
			case 8:
				path = "UsedCarDetails";
				break;
			default:
				path = "otherInfoDetails";
				break;
			}
		}
		// A source/type pair that matches no case leaves path at its previous value, which is null
		// on the first call.
		mWebView.loadUrl(BASE_URL + path + ".html");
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
          // Only source 0 fills the JSON; for any other source the page receives "{}".
          if(source==0){
              // A registration must exist in the session, since sri is dereferenced without a
              // check.
              SoftRegisterInfo sri = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
              json.put(IDSID, sri.IDSID);
              json.put(CUSTOMERID, sri.UserID);
              // productId is an empty string when there is no current user.
              json.put(PRODUCTID, mCurUser==null?"":mCurUser.ID);
              // userNum is always 1 here.
              json.put(USERNUM, 1);
              json.put(SYSFLAG, "a");
          }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    
    @JavascriptInterface
    public void webPhone(String title,String sn,String tel) {
        showDialDialog(title, sn, tel,"6");
    }
    
    @JavascriptInterface
    public String getUrl() {
        return AppConfig.getBusinessUrl();
    }
    
    /**
     * 保存最新信息时间并清零新信息数，然后发送广播通知刷新
     * @param timeStamp
     */
    @JavascriptInterface
    public void replaceMaxTime(long timeStamp,String mac){
        // The time is saved and the count zeroed before the broadcast, so receivers of
        // ACTION_GET_NEW_INFO_SUCCESS read the updated values for this mac.
        NewInfoPreferences.getInstance(mContext).saveNewInfoTime(mac,timeStamp);
        NewInfoPreferences.getInstance(mContext).saveNewCount(mac,0);
        Intent i = new Intent("ACTION_GET_NEW_INFO_SUCCESS");
        mContext.sendBroadcast(i);
    }
    
    // 处理 changeSN 发来的消息
    public Handler handler = new Handler() {
        // Any message opens the right menu; only changeSN sends one.
        public void handleMessage(Message msg) {
            mSlidingMenu.showRightMenu();
        }
    };
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history first and closes the activity only once no earlier page
        // remains.
        if (keyCode == KeyEvent.KEYCODE_BACK&& mWebView.canGoBack()){        
                mWebView.goBack();
            return true;
        } else if(keyCode == KeyEvent.KEYCODE_BACK&& !mWebView.canGoBack()) {
            finish();
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSNChanged(String sn) {
        // Reloads the page for the same source and type.
        loadWebView();        
    }

    @JavascriptInterface
    public void showToast(String message) {
        showToast(message,ToastType.ERROR);
    }
    

}
