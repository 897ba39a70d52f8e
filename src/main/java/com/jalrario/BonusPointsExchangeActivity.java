/*
 * Shows the user's bonus point balance, lets them pick a car shop and submits a request to spend a
 * typed number of points there. onCreate creates the dialogs first, then reads the balance and
 * caller source from the intent, refreshes the balance from the server and quietly loads the shop
 * list, preselecting its first entry. The shop can be changed through CarShopsListActivity, whose
 * choice comes back in onActivityResult. Each network request carries a tag, so dismissing a
 * loading dialog or destroying the activity cancels it. After a successful exchange the shown
 * balance is reduced locally, and confirming the result dialog hands the server's value back to
 * the caller and opens the exchange detail list.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.IDSList;
import com.jalrario.bean.IDSListData;
import com.jalrario.bean.Integral;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BonusPointsExchangeActivity extends BaseActivity implements LoadingDialog.DismissListener {
	private static final String TAG = BonusPointsExchangeActivity.class.getSimpleName();
	/**
	 * Separate tags let the exchange and shop-list requests be cancelled apart from the balance
	 * request, which uses TAG.
	 */
	private static final String START_EXCHANGE_TAG = String.valueOf("startExchange");
	private static final String GET_SHOP_TAG = String.valueOf("getShop");
	
	public static final String FROM_EXTRA_KEY = "KEY_FROM";
	
	@Bind(R.id.tv_bonus_points) TextView bonusPoints;
    @Bind(R.id.et_points) EditText points;
    @Bind(R.id.tv_shop) TextView carShop;
    @Bind(R.id.tv_exchange_detail) TextView exchangeDetail;
    
    private LoadingDialog loadingDialog;
    private LoadingDialog shopDialog;
    
    /**
     * Balance kept as text: seeded from the intent, replaced by the server value, then reduced
     * after an exchange; it may be null or non-numeric.
     */
    private String bonusPointsValue;
    
    /**
     * Null until a shop list request succeeds, which makes a tap on the shop row reload the list
     * instead of opening the picker.
     */
    private ArrayList<IDSList> shops;
    /**
     * Shop whose IDSID is sent on exchange; either the first listed shop or the one returned by
     * the picker.
     */
    private IDSList selectedShop;
    
    /**
     * Read from KEY_FROM; managerFrom (1) skips the balance refresh, and defaultFrom (2) applies
     * when the extra is absent.
     */
    private int fromSource;
    private final int defaultFrom = 2;
    private final int managerFrom = 1;
    private int requestCode = 10;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus_points_exchange);
		
		// initTitleBar also creates the dialogs, so it has to run before fetchBonusPoints, which
		// shows loadingDialog.
		initTitleBar();
		// Sets fromSource before fetchBonusPoints checks it and shows the intent's balance until
		// the server answers.
		readIntentExtras();
		fetchBonusPoints();
		// With false, a failure shows no dialog, toast or no-network prompt.
		loadShops(false);
	}
	
	@OnClick(R.id.tv_excharge_list) void goExchange() {
		Intent intent = new Intent(this, BonusExchangeDetailActivity.class);
		startActivity(intent);
	}
	
	private void fetchBonusPoints() {
		if (fromSource != managerFrom && softInfo != null) {
			if (LocationHelper.isNetworkAvailable(getApplicationContext())) {
				loadingDialog.show();
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(String.valueOf("customerId"), softInfo.UserID);
				
				RequestManager.getInstance(getApplicationContext()).
				get(AppConfig.getUserIntegralUrl(), Integral.class, TAG, map, new RequestManager.ResultCallback() {
					
					@Override
					public <T> void onResult(boolean error, T result, VolleyError errorInfo, String target) {
						loadingDialog.dismiss();
						// The response is handled only when the callback's flag is true; a result
						// field of "1" counts as success, anything else shows the server's
						// message.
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
	
	private void updateBonusPointsText() {
		// An empty or null balance is shown as 0.
		bonusPoints.setText(String.format(getString(R.string.current_all_points),
						(JalraRioDataUtil.isEmptyString(bonusPointsValue) ? String.valueOf(0) : bonusPointsValue)));
	}
	
	private void loadShops(final boolean showLoading) {
		if (softInfo != null) {
			if (LocationHelper.isNetworkAvailable(getApplicationContext())) {
				if (showLoading) shopDialog.show();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(String.valueOf("customerId"), softInfo.UserID);
				
				RequestManager.getInstance(getApplicationContext()).
				get(AppConfig.getIntegralConversionListUrl(), IDSListData.class, GET_SHOP_TAG, map, showLoading, new RequestManager.ResultCallback() {
					
					@Override
					public <T> void onResult(boolean error, T result, VolleyError errorInfo, String target) {
						if (showLoading) shopDialog.dismiss();
						if (error) {
							if (result instanceof IDSListData) {
								IDSListData data = (IDSListData) result;
								if (String.valueOf("1").equals(data.getResult())) {
									shops = data.getValue();
									if (shops != null && !shops.isEmpty()) {
										// The first shop becomes the default choice, so the user
										// can exchange without opening the picker.
										selectedShop = shops.get(0);
										if (selectedShop != null) {
											carShop.setText(selectedShop.getFName());
											exchangeDetail.setText(selectedShop.getIllustration());
										}
									}
								} else {
									// Errors are reported only for a user-triggered reload, not
									// for the silent load from onCreate.
									if (showLoading) {
										ToastUtils.show(getApplicationContext(), data.getMessage());
									}
								}
							}
						}
					}
				});
			} else {
				if (showLoading) {
					AppUtils.showNoNetworkDialog(this);
				}
			}
		}
	}
	
	private void readIntentExtras() {
		String temp = getIntent().getStringExtra(String.valueOf("integral"));
		fromSource = getIntent().getIntExtra(FROM_EXTRA_KEY, defaultFrom);
		
		this.bonusPointsValue = temp;
		// Uses the bound views, so ButterKnife binding must already have happened when onCreate
		// calls this.
		bonusPoints.setText(String.format(getString(R.string.current_all_points),
						(JalraRioDataUtil.isEmptyString(temp) ? String.valueOf(0) : temp)));
	}

	private void initTitleBar() {
		title.setText(R.string.bonus_exchange);
		initDialogs();
	}

	private void initDialogs() {
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setDismissListener(this);
		
		this.shopDialog = new LoadingDialog(this);
		shopDialog.setDismissListener(new LoadingDialog.DismissListener() {
			
			@Override
			public void onDismiss() {
				// Dismissing the shop dialog, including by the user, cancels the pending shop
				// request.
				RequestManager.getInstance(getApplicationContext()).cancelAll(GET_SHOP_TAG);
			}
		});
	}
	
	@OnClick({ R.id.rl_shops, R.id.tv_sure }) void setOnClickView(View view) {
		switch (view.getId()) {
		case R.id.rl_shops:
			// With no shops loaded yet, a tap retries the list with a visible dialog; otherwise
			// the list goes to the picker, whose answer arrives under requestCode.
			if (shops == null || shops.isEmpty()) {
				loadShops(true);
			} else {
				Intent intent = new Intent(getApplicationContext(), CarShopsListActivity.class);
				intent.putExtra(String.valueOf("shops"), shops);
				startActivityForResult(intent, requestCode);
			}
			break;
		case R.id.tv_sure:
			submitExchange();
			break;
		}
	}
	
	private void submitExchange() {
		String pointValues = points.getText().toString().trim();
		String shopName = carShop.getText().toString().trim();
		
		// Points are checked before the shop label, so an empty amount is reported first.
		if (JalraRioDataUtil.isEmptyString(pointValues)) {
			ToastUtils.show(getApplicationContext() , R.string.please_input_your_need_points);
		} else if (JalraRioDataUtil.isEmptyString(shopName)) { 
			ToastUtils.show(getApplicationContext() , R.string.please_chosice_4s_shop);
		} else {
			exchangePoints(pointValues);
		}
	}
	
	private void exchangePoints(final String pointValue) {
		if (softInfo != null) {
			// A non-empty shop label alone does not prove a shop object was chosen, so the object
			// is checked here.
			if (selectedShop == null) {
				ToastUtils.show(getApplicationContext(), getString(R.string.please_choise_car_shop_again));
				return;
			}
			
			if (LocationHelper.isNetworkAvailable(getApplicationContext())) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(String.valueOf("customerId"), softInfo.UserID);
				map.put(String.valueOf("idsID"), selectedShop.getIDSID());
				map.put(String.valueOf("useIntegral"), pointValue);
				
				RequestManager.getInstance(getApplicationContext()).
				get(AppConfig.getIntegralApplicationUrl(), Integral.class, START_EXCHANGE_TAG, map, 
						new RequestManager.ResultCallback() {
					
					@Override
					public <T> void onResult(boolean error, T result, VolleyError errorInfo, String target) {
						if (error) {
							if (result instanceof Integral) {
								Integral integral = (Integral) result;
								if (String.valueOf("1").equals(integral.getResult())) {
									try {
										// Example: a balance of "500" and an input of "200"
										// becomes "300"; if either is not an integer the exception
										// is caught, the label stays unchanged and the result
										// dialog still appears.
										bonusPointsValue = String.valueOf((Integer.parseInt(bonusPointsValue) 
												- Integer.parseInt(pointValue)));
										updateBonusPointsText();
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									showExchangeResult(integral);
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
	
	private void showExchangeResult(final Integral result) {
		final WDialog dialog = new WDialog(this);
		dialog.setMessage(result == null ? "" : result.getMessage());
		// Not cancelable, so the user has to press OK, which is the only path that sets the result
		// and closes the screen.
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Returns the server's value under "integral", the same key readIntentExtras
				// reads.
				setResult(RESULT_OK, new Intent().putExtra(String.valueOf("integral"), result.getValue()));
				startActivity(new Intent(getApplicationContext(), BonusExchangeDetailActivity.class));
				BonusPointsExchangeActivity.this.finish();
			}
		});
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores results for other request codes; only a RESULT_OK with an IDSList under "shop"
		// replaces the selection.
		if (this.requestCode == requestCode) {
			if (resultCode == RESULT_OK && data != null) {
				Serializable obj = data.getSerializableExtra(String.valueOf("shop"));
				if (obj instanceof IDSList) {
					selectedShop = (IDSList) obj;
					if (selectedShop != null) {
						carShop.setText(selectedShop.getFName());
						exchangeDetail.setText(selectedShop.getIllustration());
					}
				}
			}
		}
	}
	
	@Override
	public void onDismiss() {
		// Runs whenever loadingDialog is dismissed, including right after the balance response,
		// when the request has already finished.
		RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);
		RequestManager.getInstance(getApplicationContext()).cancelAll(START_EXCHANGE_TAG);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels all three tags so no callback touches the views after the activity is gone.
		RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);
		RequestManager.getInstance(getApplicationContext()).cancelAll(START_EXCHANGE_TAG);
		RequestManager.getInstance(getApplicationContext()).cancelAll(GET_SHOP_TAG);
	}
}
