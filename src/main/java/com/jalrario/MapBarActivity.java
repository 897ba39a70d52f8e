/*
 * Reads a position passed as integer extras and decrypts a navigation key using a string resource.
 * When a separate navigation package is installed, it hands the position to that package's
 * launcher; otherwise it shows a toast. In both cases the activity closes at the end of onCreate.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.AesUtil;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;

public class MapBarActivity extends BaseActivity {
	private String encryptedKey = "KljTsMuWCID5tUJpKdW/Z9OUcszbWLnbNHA1lbaRl7E=";
	private double latitude = 0;
	private double longitude = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// an empty page in the common frame, whose title bar the code hides before it hands on
		setContentView(new View(this));
		String aesCode = this.getResources().getString(R.string.string_aes);
		String codeNew = encryptedKey;

		String key = "";
		// The extras hold millionths of a degree, so 31230416 becomes 31.230416, and a missing
		// extra gives 0.0.
		latitude = getIntent().getIntExtra("lat", 0) / 1000000.0;
		longitude = getIntent().getIntExtra("lon", 0) / 1000000.0;

		try {
			// A decryption failure is only logged, so the version check and launch below still
			// run.
			key = AesUtil.decrypt(codeNew, aesCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 判断手机上是否安装了图吧导航客户端
		int map_apk_ver = AppUtils.getPackageVersionCode(MapBarActivity.this,
				"com.ellaza.android.mapnavi.invoke");
		if (map_apk_ver != -1) {// 在线导航
			com.ellaza.android.maps.navigation.NavigationPayLauncher navigationLauncher = new com.ellaza.android.maps.navigation.NavigationPayLauncher(
					this, key);
			// The launcher takes longitude before latitude.
			navigationLauncher.launchPay(longitude, latitude, " ", "", "");
		} else {// 提示用户未安装在线导航
			ToastUtils.show(this, R.string.not_install_online_navi);
		}
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.titlebar).setVisibility(View.GONE);
		finish();
	}

	@Override
	protected void onSNChanged(String sn) {
	}

}
