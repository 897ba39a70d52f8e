/*
 * Shows the user's bonus point balance and routes to the points detail, member detail, exchange
 * and exchange history screens. The balance is first shown from the cached softInfo.userIntegral,
 * then replaced by the server value when fetchIntegral's request returns. Starting an exchange
 * passes the balance and origin 1, so the exchange screen skips its own fetch. The new balance it
 * sends back is shown only if it parses as a number.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Integral;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.HashMap;

public class BonusPointsManagerActivity extends BaseActivity implements LoadingDialog.DismissListener {
	private static final String TAG = BonusPointsManagerActivity.class.getSimpleName();
	
	private int requestCode = 100;
	
	@Bind(R.id.tv_bonus_points) TextView bonusPoints;
	private String bonusPointsValue;
	
	/**
	 * Non-cancelable loading dialog for the balance request; dismissing it cancels requests tagged
	 * TAG through onDismiss.
	 */
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus_points_manager);
		
		// Must run first, because fetchIntegral shows the dialog this creates.
		initTitleAndDialog();
		initBonusPoints();
		fetchIntegral();
	}
	
	private void fetchIntegral() {
		// Without softInfo there is neither a cached balance nor a request, so the label keeps its
		// layout text.
		if (softInfo != null) {
			if (LocationHelper.isNetworkAvailable(getApplicationContext())) {
				loadingDialog.show();
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(String.valueOf("customerId"), softInfo.UserID);
				
				RequestManager.getInstance(getApplicationContext()).
				get(AppConfig.getUserIntegralUrl(), Integral.class, TAG, map, new RequestManager.ResultCallback() {
					
					@Override
					public <T> void onResult(boolean error, T result, VolleyError errorInfo, String target) {
						loadingDialog.dismiss();
						if (error) {
							if (result instanceof Integral) {
								Integral integral = (Integral) result;
								if (String.valueOf("1").equals(integral.getResult())) {
									bonusPointsValue = integral.getValue();
									updateBonusPointsText();
								} else {
									ToastUtils.show(getApplicationContext(), integral.getMessage());
								}
							}
						}
					}
				});
			} else {
				AppUtils.showNoNetworkDialog(this);
			}
		}
	}
	
	private void initBonusPoints() {
		if (softInfo != null) {
			bonusPointsValue = softInfo.userIntegral;
			// Unlike the exchange screen, the raw number is shown with no format string, and an
			// empty value becomes "0".
			bonusPoints.setText(JalraRioDataUtil.isEmptyString(bonusPointsValue) ? String.valueOf("0") : bonusPointsValue);
		}
	}

	private void initTitleAndDialog() {
		title.setText(R.string.bonus);
		
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setTitle(getString(R.string.is_getting_userintegral));
		this.loadingDialog.setCancelable(false);
		this.loadingDialog.setDismissListener(this);
	}
	
	@OnClick({ R.id.tv_bound_detail, R.id.tv_persion_detail, R.id.tv_bonus_exchange, R.id.tv_exchange_detail }) 
	void setViewClick(View view) {
		switch (view.getId()) {
		case R.id.tv_bound_detail:
			startActivity(new Intent(getApplicationContext(), PointDetailActivity.class));
			break;
		case R.id.tv_persion_detail:
			startActivity(new Intent(getApplicationContext(), PersionListDetailActivity.class));
			break;
		case R.id.tv_bonus_exchange:
			// Request code 100 identifies this reply in onActivityResult, and FROM_EXTRA_KEY 1 is
			// managerFrom on the other side.
			startActivityForResult(new Intent(getApplicationContext(), BonusPointsExchangeActivity.class)
			.putExtra(String.valueOf("integral"), bonusPointsValue)
			.putExtra(BonusPointsExchangeActivity.FROM_EXTRA_KEY, 1), requestCode);
			break;
		case R.id.tv_exchange_detail:
			startActivity(new Intent(getApplicationContext(), BonusExchangeDetailActivity.class));
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (this.requestCode == requestCode) {
			if (resultCode == RESULT_OK && data != null) {
				String temp = data.getStringExtra(String.valueOf("integral"));
				try {
					// only accept a numeric value
					Double.parseDouble(temp);
					bonusPointsValue = temp;
				} catch (Exception e) {
					e.printStackTrace();
				}
				updateBonusPointsText();
			}
		}
	}
	
	private void updateBonusPointsText() {
		bonusPoints.setText(JalraRioDataUtil.isEmptyString(bonusPointsValue) ? String.valueOf("0") : bonusPointsValue);
	}
	
	@Override
	public void onDismiss() {
		// Cancels any balance request still pending when the dialog goes away.
		RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);
	}
}
