/*
 * Lets the user enter a phone number and hands it back to the calling activity as the
 * "consultantPhone" extra with RESULT_OK; cancel closes without a result. Both the window title
 * and the layout's own title bar are hidden, and pause and resume are reported to Umeng analytics.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

/**
 * 添加顾问的电话
 */
public class ConsultantPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView vipCodeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.consultant_phone);
		mSnTv.setVisibility(View.GONE);

		findViewById(R.id.titlebar).setVisibility(View.GONE);
		vipCodeView = (TextView) this.findViewById(R.id.vip_code);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
	}

	Animation shakeAnimation;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cancel:
			// Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
			finish();
			break;
		case R.id.login: {
			String vipCode = vipCodeView.getText().toString();
			// Only length and first character are checked: the entry must be exactly 11 characters
			// and start with 1, so a 10-character number starting with 1 still shows the error.
			if (JalraRioDataUtil.isEmptyString(vipCode) || vipCode.length() != 11 || !vipCode.startsWith("1")) {
				ToastUtils.show(this, R.string.login_error_3);
			} else {
				Intent intent = new Intent();
				intent.putExtra("consultantPhone",vipCodeView.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}

			break;
		}
		}
	}

	/**
	 * 判断手机号是否正确
	 * 
	 * @param account
	 *            手机号
	 * @return 正确true，错误false
	 */
	private boolean isValidPhone(String account) {
		if ((account == null || account.length() <= 8)) {
			ToastUtils.show(this, getString(R.string.register_feedback_paramerror_phone));
		} else if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
			if (account.length() != 11 || !account.startsWith("1")) {
				ToastUtils.show(this, getString(R.string.register_feedback_paramerror_phone));
			}else{
				return true;
			}
		} else {
			return true;
		}
		return false;

	}

	@Override
	protected void onSNChanged(String sn) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume so Umeng can track the time spent on this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
