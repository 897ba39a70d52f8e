/*
 * Loads a remote query page in a WebView titled violation_query, identifying the user by an id and
 * an encrypted token in the query string. onCreate picks the user id, builds the token, appends
 * user_from, user_id and token to baseUrl, then sets up the title bar and loads the page. Any
 * exception along the way is only printed, which leaves the WebView unloaded and the title buttons
 * unset.
 */
package com.jalrario;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BreakRulesActivity extends BaseActivity implements View.OnClickListener  {
	private WebView webView;
	private TextView cancelButton;
	private final String userFrom = "YOUR_USER_FROM";
	/**
	 * Starts as "guest", but onCreate replaces it before the token is built.
	 */
	private String userId = "guest";
	private final String aesKey = "AES_KEY_16_BYTES";
	@Bind(R.id.title_left_image)
	FrameLayout backBtn;
	private String baseUrl ="http://wap.cx580.com/illegal?";
	/**
	 * Built once per activity instance; onCreate appends the query parameters to it.
	 */
	private StringBuffer url = new StringBuffer(baseUrl);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_break_rules);
		try {

			SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
			 // With no registered account, a per-device id is kept in the default
			 // SharedPreferences. The first visit stores System.currentTimeMillis() as text, and
			 // later visits reuse that value.
			 if (info == null) {
				SharedPreferences preferences = PreferenceManager.
						getDefaultSharedPreferences(this);
				userId = preferences.getString("BREAK_RULES_USER_ID", "");
				if(TextUtils.isEmpty(userId)){
					userId = String.valueOf(System.currentTimeMillis());
					preferences.edit().putString("BREAK_RULES_USER_ID", userId).commit();
				}
			} else {
				 userId = info.UserAccount;
			}

			String encryptToken = buildEncryptedToken();
			// Only the token is URL-encoded; userId and userFrom are appended as they are.
			url.append("user_from=").
					append(userFrom).
					append("&user_id=").append(userId).append("&token=").append(encryptToken);
			initWebView();

		}catch (Exception e){
			e.printStackTrace();
		}


	}
	@Override
	protected void onSNChanged(String newSN) {

	}
   @SuppressLint("SetJavaScriptEnabled")
   private void initWebView() {
	   cancelButton = (TextView) findViewById(R.id.title0);
	   cancelButton.setVisibility(View.VISIBLE);
	   cancelButton.setText(getString(R.string.checking_btn_cancel));
	   cancelButton.setOnClickListener(this);
	   // Back steps through the WebView's history first and finishes the activity only when there
	   // is nothing to go back to.
	   backBtn.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   if (webView.canGoBack()) {
				   webView.goBack();
			   } else {
				   finish();
			   }
		   }
	   });

	   findViewById(R.id.title1).setVisibility(View.GONE);
	   findViewById(R.id.title2).setVisibility(View.VISIBLE);
	   ((TextView)findViewById(R.id.title2)).setText(R.string.violation_query);


	   webView = (WebView) this.findViewById(R.id.webView);

	   //设置WebView的显示内容为用户看到的缩放内容
	   webView.getSettings().setUseWideViewPort(true);
	   //启用JAVASCRIPT
	   webView.getSettings().setJavaScriptEnabled(true);
	   //启用插件支持
	   webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	   //允许JavaScript自动打开窗口
	   webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	   //设置WebChromeClient类
	   webView.setWebChromeClient(new WebChromeClient() {

	   });
	   webView.getSettings().setLoadWithOverviewMode(true);
	   //设置WebViewClient类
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
	   webView.loadUrl(url.toString());
   }

	/**
	 * Encrypts userId followed by userFrom and removes the line breaks that Base64.DEFAULT
	 * inserts. The result is then URL-encoded, since Base64 output can contain '+', '/' and '='.
	 */
	private String buildEncryptedToken() throws Exception{
		return  URLEncoder.encode(
				encryptAes(userId + userFrom, aesKey).replaceAll("\n", ""), "utf-8");
	}
	private String encryptAes(String inputStr, String key) {
		byte[] crypted = null;

		try {
			// AES uses the key's bytes directly, so there must be 16, 24 or 32 of them. ECB with
			// PKCS5 padding gives the same ciphertext for the same input every time.
			SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "AES");
			// 算法/模式/补码方式
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skey);
			crypted = cipher.doFinal(inputStr.getBytes());

		} catch (Exception e) {
			System.out.println(e.toString());
		}

		return new String(Base64.encodeToString(crypted, Base64.DEFAULT));
	}

	@Override
	public void onClick(View v) {
		// Only title0, the cancel button, is handled here; it closes the screen.
		super.onClick(v);
		switch (v.getId()){
			case R.id.title0:
				finish();
				break;
		}

	}
}
