/*
 * Shows two remote switches, jingYin in row 0 and shengChuang in row 1, as a list of toggles and
 * changes them on the server. On create it fetches the remote parameter info and builds the two
 * rows in stateList. Tapping a toggle first fetches the control password. The user is then asked
 * to type it while fromSetting is true; otherwise the remembered pendingPwd is sent at once. Each
 * successful set rebuilds both rows: the touched row comes from the response, the other from its
 * cached state or the first parameter fetch. All requests share one params map and one loading
 * dialog, and dismissing that dialog cancels every tagged request.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.GetRemoteParaInfoData;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.bean.RemoteStateInfoDate;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.InputDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteCheckActivity extends BaseActivity implements
		LoadingDialog.DismissListener {

	private static final String ACTIVITY_TAG = "RemoteCheckActivity";
	/**
	 * Each request kind has its own tag so that onDismiss can cancel all of them together.
	 */
	private static final String GET_TAG = ACTIVITY_TAG + "GET";
	private static final String PWD_TAG = "RemotePWD";
	
	/**
	 * Kept from the first fetch so a set call can rebuild the row it did not touch while that row
	 * has no cached state yet.
	 */
	private GetRemoteParaInfoData remoteParaInfo;//查询远程参数信息
	private LoadingDialog loadingDialog;
	private WDialog tipsDialog;
	private InputDialog pwdDialog;
	
	private TextView noticeView;
	private ListView listView;
	private StateAdapter adapter;
	private List<RemoteStateInfoDate> stateList = new ArrayList<RemoteStateInfoDate>();
	private RemoteStateInfoDate shengChuangState;
	private RemoteStateInfoDate jingYinState;
	/**
	 * One map is shared by every request and cleared at the start of each request method, so a
	 * request must be handed to RequestManager before the next one is prepared.
	 */
	private HashMap<String, String> params;

	private SoftRegisterInfo registerInfo;
	/**
	 * Non-empty only from a successful set until the next checked-change callback for that row;
	 * the adapter uses this to tell a server-confirmed change from a user tap.
	 */
	private String jingYinStatus = "";
	private String shengChuangStatus = "";
	/**
	 * Holds the plain text typed into pwdDialog, so later taps can send it without asking again
	 * once fromSetting is false.
	 */
	private String pendingPwd = "";
	private boolean fromSetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_setting);

		initViews();

		loadRemoteParams();
	}


	public void initViews() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setDismissListener(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setTitle(R.string.track_loading);
		}
		if (tipsDialog == null) {
			tipsDialog = new WDialog(this);
			tipsDialog.setTitle(R.string.title_tips);
		}
		if (params == null)
			params = new HashMap<String, String>();
		registerInfo = SessionManager.getInstance(JalraRioApp.getInstance())
				.getRegisterInfo();
		// Defaults to true when the "SetFlag" extra is absent; it is returned to the caller as
		// "BFlag" on back.
		fromSetting = getIntent().getBooleanExtra("SetFlag", true);

		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2))
				.setText(R.string.set_switch);
		findViewById(R.id.title3).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title3)).setText(R.string.save);
		findViewById(R.id.title3).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.switchList);
		noticeView = (TextView) findViewById(R.id.tv_notice);

		// The adapter wraps stateList itself, so clearing and refilling that list and then calling
		// notifyDataSetChanged redraws the rows.
		adapter = new StateAdapter(this, R.layout.item_switch_list,
				stateList);
		listView.setAdapter(adapter);

	}

	/**
	 * Fetches the switch values for mCurUser.idc. A result of "1" fills both rows; any other
	 * result shows the server message and closes the screen.
	 */
	private void loadRemoteParams() {
		// 查询远程参数信息
		params.clear();
		params.put("IDC", mCurUser.idc);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestManager.getInstance(this).get(AppConfig.getRemoteParaUrl(),
				GetRemoteParaInfoData.class, GET_TAG, params,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean isSuccess, T data,
							VolleyError error, String errMsg) {
						if (isSuccess) {
							if (data instanceof GetRemoteParaInfoData) {
								GetRemoteParaInfoData remoteinfo = (GetRemoteParaInfoData) data;
								remoteParaInfo = remoteinfo;
								if (remoteinfo.getResult().equals("1")) {
									loadingDialog.dismiss();
									stateList.clear();
									// Row order is fixed: index 0 is jingYin and index 1 is
									// shengChuang, and both set methods rebuild in the same order.
									for (int i = 0; i < 2; i++) {
										RemoteStateInfoDate state = new RemoteStateInfoDate();
										if (i == 1) {
											// 声磁联动
											state.setValue(remoteinfo
															.getValue()
															.getA501AA01().getVALUE());
											state.setId(remoteinfo
													.getValue()
													.getA501AA01().getTableid());
											state.setName(getString(R.string.remote_shengchuang));
										} else {
											// 静音
											state.setValue(remoteinfo
													.getValue().getJingYin().getVALUE());
											state.setId(remoteinfo
													.getValue().getJingYin().getTableid());
											state.setName(getString(R.string.remote_jingyin));
										}
										stateList.add(state);
									}
									adapter.notifyDataSetChanged();
								} else {
									ToastUtils.show(RemoteCheckActivity.this,
											remoteinfo.getMessage());
									loadingDialog.dismiss();
									RemoteCheckActivity.this.finish();
								}
							} else {
								loadingDialog.dismiss();
							}
						} else {
							// A network failure on this first load closes the screen, since there
							// is nothing to show.
							loadingDialog.dismiss();
							RemoteCheckActivity.this.finish();
						}
					}
				});
	}

	/**
	 * tagname is the status code to send later ("C00" or "C01" for jingYin, "1" or "0" for
	 * shengChuang) and Tabelid is the row id. The fetched password is stored before the flow goes
	 * on.
	 */
	public void requestControlPwd(final String tagname, final String Tabelid) {
		params.clear();
		params.put("ProductID", mCurUser.ID);
		loadingDialog.setTitle(R.string.remote_loading);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestManager.getInstance(this).get(
				AppConfig.getControlPwdPasswordUrl(),
				PhoneCodeAccreditDataList.class, PWD_TAG, params,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean isSuccess, T data,
							VolleyError error, String errMsg) {
						if (isSuccess) {
							if (data instanceof PhoneCodeAccreditDataList) {
								PhoneCodeAccreditDataList codeAccreditInfo = (PhoneCodeAccreditDataList) data;
								if (codeAccreditInfo.getResult().equals("1")) {
									// When fromSetting is true the spinner goes because the
									// password dialog comes next; otherwise it stays up through
									// the set request, whose callback dismisses it.
									if(fromSetting){
										loadingDialog.dismiss();
									}

									if (!JalraRioDataUtil
											.isEmptyString(codeAccreditInfo.value)) {
										// The fetched value becomes ctrlPwd both in storage and on
										// mCurUser; showPwdDialog checks the digest of the typed
										// text against it.
										UserInfoDao.getInstance(
												RemoteCheckActivity.this)
												.updateCtrlPwd(mCurUser.idc,
														codeAccreditInfo.value
																.toString());
										mCurUser.ctrlPwd = codeAccreditInfo.value
												.toString();
										if (fromSetting) {
											showPwdDialog(tagname, Tabelid);
										} else {
											// Same routing as showPwdDialog: "C00" and "C01" go to
											// the jingYin call, every other code to the
											// shengChuang call.
											if (tagname.equals("C00")
													|| tagname.equals("C01")) {
												setJingYinState(pendingPwd,
														tagname, Tabelid);
											} else {
												setShengChuangState(pendingPwd,
														tagname, Tabelid);
											}
										}
									} else {
										// An empty value means no control password exists yet, so
										// the user is offered a way to set one.
										loadingDialog.dismiss();
										showPwdRequiredDialog();
									}
								} else {
									ToastUtils.show(RemoteCheckActivity.this,
											codeAccreditInfo.message);
									loadingDialog.dismiss();
								}
							} else {
								loadingDialog.dismiss();
							}
						} else {
							loadingDialog.dismiss();
						}

					}
				});
	}

	/**
	 * Sends type "2" with status "C00" or "C01" and the account credentials. On success it
	 * rebuilds both rows and caches the new jingYin row.
	 */
	private void setJingYinState(String remoteControlPwd, final String status, String tableId) {
		params.clear();
		params.put("userAccount", registerInfo.UserAccount);
		params.put("userpwd", registerInfo.Pwd);
		params.put("remoteControlPwd", remoteControlPwd);
		params.put("idc", mCurUser.idc);
		params.put("id", tableId);
		params.put("type", "2");
		params.put("status", status);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestManager.getInstance(this).get(AppConfig.setRemoteParaUrl(),
				PhoneCodeAccreditDataList.class, ACTIVITY_TAG, params,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean isSuccess, T data,
							VolleyError error, String errMsg) {
						if (isSuccess) {
							loadingDialog.dismiss();
							if (data instanceof PhoneCodeAccreditDataList) {
								PhoneCodeAccreditDataList codeAccreditInfo = (PhoneCodeAccreditDataList) data;
								if (codeAccreditInfo.getResult().equals("1")) {
									stateList.clear();
									for (int i = 0; i < 2; i++) {
										RemoteStateInfoDate state = new RemoteStateInfoDate();
										if (i == 1) {
											// 声磁联动
											if (shengChuangState != null) {
												state.setId(shengChuangState
														.getId());
												state.setValue(shengChuangState
														.getValue());
											} else {
												state.setId(remoteParaInfo
														.getValue()
														.getA501AA01().getTableid());
												state.setValue(remoteParaInfo
														.getValue()
														.getA501AA01().getVALUE());
											}
											state.setName(getString(R.string.remote_shengchuang));
										} else {
											// 静音
											state.setId(codeAccreditInfo.getValue());
											// "C00" maps to value 1 (checked) and anything else to
											// 0. For example, tapping a row with value 0 sends
											// "C00", and success redraws it checked.
											state.setValue("C00".equals(status) ? 1
													: 0);
											state.setName(getString(R.string.remote_jingyin));
											jingYinState = state;
										}
										stateList.add(state);
									}
									// Set before the redraw so that any checked-change fired by
									// the rebind is let through, clearing the flag, instead of
									// being reverted.
									jingYinStatus = status;
									adapter.notifyDataSetChanged();
									ToastUtils.show(RemoteCheckActivity.this,
											codeAccreditInfo.getMessage());
								} else {
									ToastUtils.show(RemoteCheckActivity.this,
											codeAccreditInfo.getMessage());
								}
							} else {
								loadingDialog.dismiss();
							}
						} else {
							loadingDialog.dismiss();
						}

					}
				});
	}

	/**
	 * Mirror of setJingYinState for the other row. It sends type "1" with status "1" or "0" to the
	 * combination-key URL and caches the new shengChuang row.
	 */
	private void setShengChuangState(String remoteControlPwd, final String status, String tableId) {
		params.clear();
		params.put("userAccount", registerInfo.UserAccount);
		params.put("userpwd", registerInfo.Pwd);
		params.put("remoteControlPwd", remoteControlPwd);
		params.put("idc", mCurUser.idc);
		params.put("id", tableId);
		params.put("type", "1");
		params.put("status", status);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestManager.getInstance(this).get(
				AppConfig.setCombinationKeyUrl(),
				PhoneCodeAccreditDataList.class, ACTIVITY_TAG, params,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean isSuccess, T data,
							VolleyError error, String errMsg) {
						if (isSuccess) {
							loadingDialog.dismiss();
							if (data instanceof PhoneCodeAccreditDataList) {
								PhoneCodeAccreditDataList codeAccreditInfo = (PhoneCodeAccreditDataList) data;
								if (codeAccreditInfo.getResult().equals("1")) {
									stateList.clear();
									for (int i = 0; i < 2; i++) {
										RemoteStateInfoDate state = new RemoteStateInfoDate();
										if (i == 1) {
											// 声磁联动
											state.setId(codeAccreditInfo.value);
											// Status "1" maps to value 1 (checked); "0" maps to 0.
											state.setValue("1".equals(status) ? 1
													: 0);
											state.setName(getString(R.string.remote_shengchuang));
											shengChuangState = state;
										} else {
											// 静音
											if (jingYinState != null) {
												state.setId(jingYinState
														.getId());
												state.setValue(jingYinState
														.getValue());
											} else {
												state.setId(remoteParaInfo
														.getValue()
														.getJingYin().getTableid());
												state.setValue(remoteParaInfo
														.getValue().getJingYin().getVALUE());
											}
											state.setName(getString(R.string.remote_jingyin));
										}
										stateList.add(state);
									}
									shengChuangStatus = status;
									adapter.notifyDataSetChanged();
									ToastUtils.show(RemoteCheckActivity.this,
											codeAccreditInfo.getMessage());
								} else {
									ToastUtils.show(RemoteCheckActivity.this,
											codeAccreditInfo.getMessage());
								}
							} else {
								loadingDialog.dismiss();
							}
						} else {
							loadingDialog.dismiss();
						}

					}
				});

	}

	/**
	 * Asks for the control password and compares DigestUtils.computeDigest of the input with
	 * mCurUser.ctrlPwd. On a match it clears fromSetting so later taps skip this dialog, then
	 * sends the change if the network is up. On a mismatch the dialog stays open.
	 */
	private void showPwdDialog(final String status, final String tableId) {
		pwdDialog = new InputDialog(RemoteCheckActivity.this);
		pwdDialog.setTitleText(getString(R.string.delete_title));
		pwdDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pendingPwd = pwdDialog.getInputText();
				String password = DigestUtils.computeDigest(pendingPwd);
				if (mCurUser.ctrlPwd.equals(password)) {// 校验成功
					fromSetting = false;
					if (LocationHelper
							.isNetworkAvailable(RemoteCheckActivity.this)) {
						if (status.equals("C00") || status.equals("C01")) {
							setJingYinState(pendingPwd, status, tableId);
						} else {
							setShengChuangState(pendingPwd, status, tableId);
						}
					}
					pwdDialog.dismiss();
				} else {
					// Turning auto-dismiss off keeps the dialog on screen so the user can retry
					// after a wrong password.
					pwdDialog.setAutoDismiss(false);
					ToastUtils.show(RemoteCheckActivity.this,
							R.string.remo_pwd_error);
				}
			}
		});
		pwdDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		pwdDialog.show();
	}

	@Override
	protected void onSNChanged(String sn) {

	}

	@Override
	public void onDismiss() {
		// Runs whenever the loading dialog is dismissed, including the normal dismiss after a
		// response, so any request still in flight under these tags is dropped.
		RequestManager.getInstance(this).cancelAll(PWD_TAG);
		RequestManager.getInstance(this).cancelAll(ACTIVITY_TAG);
		RequestManager.getInstance(this).cancelAll(GET_TAG);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// While loading, any key release cancels the spinner instead of leaving the screen. Back
		// otherwise returns result code 101 with the current fromSetting as "BFlag".
		if (loadingDialog.isShowing()) {
			loadingDialog.cancel();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
			Intent data = new Intent().putExtra("BFlag", fromSetting);
			this.setResult(101, data);
			this.finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Reached when the server has no control password. The positive button opens
	 * CheckUserPwdActivity with request code 0, and the negative button only closes the dialog.
	 */
	protected void showPwdRequiredDialog() {
		tipsDialog.setMessage(R.string.ctrl_remote_pwd);
		tipsDialog.setPositiveButton(R.string.xianzaiqu, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivityForResult(new Intent(RemoteCheckActivity.this,
						CheckUserPwdActivity.class), 0);
			}
		});
		tipsDialog.setNegativeButton(R.string.zhidaole, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		tipsDialog.show();
	}

	private static class ViewHolder {
		TextView nameView;
		ToggleButton toggleButton;
	}

	private class StateAdapter extends BaseViewAdapter<RemoteStateInfoDate> {

		public StateAdapter(Context context, int textViewResourceId,
				List<RemoteStateInfoDate> data) {
			super(context, textViewResourceId, data);
		}

		@Override
		public Object createHolder(View view, final RemoteStateInfoDate item) {

			ViewHolder holder = new ViewHolder();

			holder.nameView = (TextView) view.findViewById(R.id.text_name);
			holder.toggleButton = (ToggleButton) view
					.findViewById(R.id.mTogBtn);

			return holder;
		}

		@Override
		public void bindView(final RemoteStateInfoDate ad, int pos, View view) {
			final ViewHolder holder = (ViewHolder) getOrCreateHolder(view, ad);

			// Only value 1 shows as checked; any other value shows unchecked.
			if (1 == ad.getValue()) {
				holder.toggleButton.setChecked(true);
			} else {
				holder.toggleButton.setChecked(false);
			}

			holder.nameView.setText(ad.getName());
			// A user tap flips a ToggleButton before onClick runs. While the row's status string
			// is empty, this listener flips the button back, so the visible state changes only
			// after the server confirms.
			holder.toggleButton
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Rows are told apart by their shown name matching remote_jingyin, not
							// by list position.
							if (holder.nameView
									.getText()
									.toString()
									.equals(getString(R.string.remote_jingyin))) {
								if (JalraRioDataUtil
										.isEmptyString(jingYinStatus)) {
									if (isChecked) {
										holder.toggleButton.setChecked(false);
									} else {
										holder.toggleButton.setChecked(true);
									}
								} else {
									jingYinStatus = "";
								}
							} else {
								if (JalraRioDataUtil
										.isEmptyString(shengChuangStatus)) {
									if (isChecked) {
										holder.toggleButton.setChecked(false);
									} else {
										holder.toggleButton.setChecked(true);
									}
								} else {
									shengChuangStatus = "";
								}
							}
						}
					});

			// The next status is chosen from the bound item's value, not from the button's checked
			// state. For example, a shengChuang row with value 1 requests "0".
			holder.toggleButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (holder.nameView
							.getText()
							.toString()
							.equals(getString(R.string.remote_jingyin))) {
						if (ad.getValue() == 0) {
							requestControlPwd("C00", ad.getId());
						} else {
							requestControlPwd("C01", ad.getId());
						}
					} else {
						if (ad.getValue() == 0) {
							requestControlPwd("1", ad.getId());
						} else {
							requestControlPwd("0", ad.getId());
						}
					}

				}
			});
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

	}
	
}
