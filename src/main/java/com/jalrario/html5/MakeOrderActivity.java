/*
 * Hosts a WebView that loads one local html5 page chosen by the type_key extra, and exposes this
 * activity to that page as the aigo JavaScript object. onCreate reads the extras, sets the title,
 * sets up the WebView and only then loads the page. The page reads login and car data through
 * formatToJson and calls webClose and webPhone, which move to the main thread through uiHandler.
 * Choosing another car reloads the page.
 */
package com.jalrario.html5;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约下单 / 活动 / 钱包 (html5)
 * <p>
 * Shows one of the service pages of the html5 bundle, chosen by the "type_key" extra:
 * 1 = place a service order (with the "service_type" extra, e.g. 10 from a fault report),
 * 2 = the activity page reached after logging in from the activity entry, 3 = the wallet.
 * The page talks to the app through the "aigo" JavaScript bridge like the other html5 screens.
 */
public class MakeOrderActivity extends BaseActivity {

	public static final String BASE_URL = "file:///android_asset/html5/views/";

	public static final String TYPE_KEY = "type_key";
	public static final String SERVICE_TYPE = "service_type";

	public static final int TYPE_ORDER = 1;
	public static final int TYPE_ACTION = 2;
	public static final int TYPE_WALLET = 3;

	/**
	 * The JSON keys written by formatToJson, which the html5 page reads by these names.
	 */
	public static final String IDSID = "idsId";
	public static final String CUSTOMERID = "customerid";
	public static final String PRODUCTID = "productId";
	public static final String USERACCOUNT = "userAccount";
	public static final String SYSFLAG = "sysFlag";
	public static final String SN = "sn";
	public static final String IDC = "idc";
	public static final String TYPE = "type";
	public static final String SERVICETYPE = "serviceType";

	private WebView mWebView;
	private int typeKey;
	private int serviceType;
	/**
	 * JavascriptInterface methods run on a WebView background thread, so work on the activity is
	 * posted to the main looper through this handler.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_html5_make_order);
		// A missing extra gives TYPE_ORDER, and any value other than 2 or 3 also reaches the order
		// title and page through the default branches.
		typeKey = getIntent().getIntExtra(TYPE_KEY, TYPE_ORDER);
		// Defaults to 0 and is only passed on to the page through formatToJson.
		serviceType = getIntent().getIntExtra(SERVICE_TYPE, 0);
		mWebView = (WebView) findViewById(R.id.webView1);
		initTitle();
		initWebView();
		loadPage();
	}

	private void initTitle() {
		mSnTv.setVisibility(android.view.View.GONE);
		switch (typeKey) {
		case TYPE_ACTION:
			title.setText(R.string.action);
			break;
		case TYPE_WALLET:
			title.setText(R.string.my_wallet);
			break;
		default:
			title.setText(R.string.order_message);
			break;
		}
	}

	private void initWebView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.requestFocus();
		// Exposes the @JavascriptInterface methods of this activity as window.aigo. The bridge
		// takes effect for pages loaded afterwards, which is why initWebView runs before loadPage.
		mWebView.addJavascriptInterface(this, "aigo");
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing it to another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Without a login the page still opens; it reads the empty fields from formatToJson and shows
	 * its own login hint.
	 */
	private void loadPage() {
		if (softInfo == null) {
			showToast(mContext.getString(R.string.html5_message_error_2), ToastType.WARNING);
		}
		String page;
		switch (typeKey) {
		case TYPE_ACTION:
			page = "action";
			break;
		case TYPE_WALLET:
			page = "wallet";
			break;
		default:
			page = "makeOrder";
			break;
		}
		mWebView.loadUrl(BASE_URL + page + ".html");
	}

	@JavascriptInterface
	public void webClose() {
		// finish is posted to the main thread rather than called from the bridge thread.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@JavascriptInterface
	public String retSysFlag() {
		return "a";
	}

	@JavascriptInterface
	public String getUrl() {
		return AppConfig.getBusinessUrl();
	}

	/**
	 * The login, bound service and current car the page needs for its requests.
	 */
	@JavascriptInterface
	public String formatToJson() {
		// Every key is always present: a missing login or car gives "" rather than an absent key.
		// For example, with no current car, productId, idc and sn are all "".
		JSONObject json = new JSONObject();
		try {
			// The values are read at call time, so after onSNChanged the reloaded page gets the
			// newly selected car.
			SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
			json.put(IDSID, info == null || info.IDSID == null ? "" : info.IDSID);
			json.put(CUSTOMERID, info == null || info.UserID == null ? "" : info.UserID);
			json.put(USERACCOUNT, info == null || info.UserAccount == null ? "" : info.UserAccount);
			json.put(PRODUCTID, mCurUser == null || mCurUser.ID == null ? "" : mCurUser.ID);
			json.put(IDC, mCurUser == null || mCurUser.idc == null ? "" : mCurUser.idc);
			json.put(SN, mCurUser == null || mCurUser.account == null ? "" : mCurUser.account);
			json.put(TYPE, typeKey);
			json.put(SERVICETYPE, serviceType);
			json.put(SYSFLAG, "a");
		} catch (JSONException e) {
			// On a JSONException the object built so far is still returned, possibly without the
			// later keys.
			e.printStackTrace();
		}
		return json.toString();
	}

	@JavascriptInterface
	public void webPhone(final String title, final String sn, final String tel) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// Posted because this runs on the bridge thread; title, sn and tel reach
				// showDialDialog unchanged.
				showDialDialog(title, sn, tel, "6");
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page's own history. The key reaches BaseActivity only when the
		// WebView has no earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSNChanged(String sn) {
		// Reloading restarts the page so it reads formatToJson again for the new car.
		loadPage();
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// The bridge is removed before destroy, so no page script can call into the finishing
			// activity.
			mWebView.removeJavascriptInterface("aigo");
			mWebView.destroy();
		}
		super.onDestroy();
	}
}
