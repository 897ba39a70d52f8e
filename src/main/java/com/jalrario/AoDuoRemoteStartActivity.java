/*
 * Shows remote-control buttons and live status icons for the device passed in the intent, and
 * polls the server every five seconds while the screen is in front. A click on any of the three
 * buttons is checked for login, device and support. It then fetches the control password
 * (requestCtrlPwd), asks the user for it and compares digests (showRemotePwdInput), and sends the
 * command over HTTP (sendControlCommand). When the server reports result "2" or the network is
 * down, showConfirmDialog offers sendSmsCommand with a stored SIM number instead. The callbacks
 * share requestParams, progressDialog, tipsDialog, simNum, remotePwd and pwdVerified, so only one
 * request's parameters exist at a time. Polling starts from initData, stops in onPause through the
 * polling flag and restarts in onResume.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.AoDuoCarStatus;
import com.jalrario.bean.AoDuoCarStatusData;
import com.jalrario.bean.AoDuoCarStatusDataInfo;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.InputDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for clicks on the three command views, and for LoadingDialog dismissal so that closing
 * the spinner cancels pending command and password requests.
 */
public class AoDuoRemoteStartActivity extends BaseNoTitleActivity
		implements View.OnClickListener, LoadingDialog.DismissListener {
	/**
	 * Intent extra key; device features work only when its value is a UserInfo.
	 */
	public static final String EXTRA_CURRENT_USER = "CURRENT_USER";
	/**
	 * Request tags group calls for cancelling: onDismiss cancels conTag (command sends) and pwdTag
	 * (password fetch), and onPause cancels readTag (status polls).
	 */
	private String conTag = "RemoteStartActivityCon";
	private String pwdTag = "RemoteStartActivityPwd";
	private String readTag = "RemoteStartActivityRead";
	private UserInfo userInfo;
	/**
	 * Starts true, meaning the user must still type the control password; a correct entry sets it
	 * false, after which requestCtrlPwd reuses remotePwd and offline clicks go straight to the SMS
	 * confirm dialog.
	 */
	private boolean pwdVerified = true;
	private SoftRegisterInfo softRegisterInfo;
	private HashMap<String, String> requestParams;
	private LoadingDialog progressDialog;
	private WDialog tipsDialog;
	private InputDialog pwdDialog;
	/**
	 * Filled only when the command server answers result "2"; showConfirmDialog prefers it over
	 * userInfo.SimNum as the SMS target.
	 */
	private String simNum = "";
	/**
	 * Last password that matched the stored digest, kept in plain text so later commands can send
	 * it without prompting.
	 */
	private String remotePwd = "";
	/**
	 * True only when the device config lists "5" and not "4"; it gates all three buttons and picks
	 * the "A"-prefixed SMS codes and request type "7".
	 */
	private boolean remoteSupported = false;

	private ImageView accImage, fortifyImage, engineImage, doorImage,
			startImage;
	private TextView shefangText, xihuoText, notOnlineText;

	/**
	 * Raw extra kept so onResume can tell whether a UserInfo was passed before restarting polling.
	 */
	private Serializable currentUser2;
	/**
	 * Created with the activity, so the polling runnable runs on the main thread and can touch
	 * views directly.
	 */
	private Handler handler2 = new Handler();
	/**
	 * Read by the loop in createSmsReceivers and by pollCarStatus; onPause clears it and onResume
	 * sets it again only if it was cleared.
	 */
	private boolean polling = true;
	/**
	 * Empty until a status read returns result 2; after that, polls send this id and parse the
	 * full status response.
	 */
	private String cmdId = "";
	/**
	 * While true, a poll with no network shows the no-network dialog; Cancel sets it false to
	 * silence the dialog until a poll finds the network again.
	 */
	private boolean networkDialogShown = true;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Pixel width of the default display, the basis for every size checkDemoMode sets.
	 */
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData, which looks up the tip view, and before
		// bindViews.
		setContentView(R.layout.activity_aoduo_remote_start);
		screenWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		// initData may start polling, but createSmsReceivers only posts the first poll, so it runs
		// after bindViews has assigned notOnlineText.
		initData();
		bindViews();
	}

	private AnimationDrawable frameAnimation;

	/**
	 * Sizes the control area in quarters of the screen width; for example, at 1080 px and density
	 * 3, height = 270 − 60 = 210 px and side margins = 270 − 75 = 195 px.
	 */
	public void checkDemoMode() {
		RelativeLayout bgLayout = (RelativeLayout) findViewById(R.id.bg_rel_layout);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bgLayout.getLayoutParams();
		layoutParams.height = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 20);
		layoutParams.setMargins(screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 25), AppUtils.dpToPx(getApplicationContext(), 25),
				screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 25), 0);
		bgLayout.setLayoutParams(layoutParams);
		// Deferred until bgLayout has been laid out so getHeight is real; the start image becomes
		// a square of that height plus 10dp and is raised by the height minus 25dp.
		bgLayout.post(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.lin_layout).getLayoutParams();
				layoutParams.setMargins(0, 0, 0, bgLayout.getHeight() - AppUtils.dpToPx(getApplicationContext(), 20));
				findViewById(R.id.lin_layout).setLayoutParams(layoutParams);

				FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) startImage.getLayoutParams();
				layoutParams1.setMargins(0, 0, 0, bgLayout.getHeight() - AppUtils.dpToPx(getApplicationContext(), 25));
				layoutParams1.width = bgLayout.getHeight() + AppUtils.dpToPx(getApplicationContext(), 10);
				layoutParams1.height = bgLayout.getHeight() + AppUtils.dpToPx(getApplicationContext(), 10);
				startImage.setLayoutParams(layoutParams1);
			}
		});


		// Deferred so measured widths exist: the text size becomes a third of the label width (150
		// px gives 50 px), and each side margin is a quarter of what the background leaves after
		// the start image and two labels.
		shefangText.post(new Runnable() {
			@Override
			public void run() {
				shefangText.setTextSize(TypedValue.COMPLEX_UNIT_PX, shefangText.getWidth() / 3);
				xihuoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, shefangText.getWidth() / 3);

				RelativeLayout.LayoutParams shefangParams = (RelativeLayout.LayoutParams) shefangText.getLayoutParams();
				shefangParams.width = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 44);
				shefangParams.height = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 44);
				shefangParams.setMargins(
						(bgLayout.getWidth() - startImage.getWidth() - shefangText.getWidth() * 2) / 4,
						0, 0, 0);
				shefangText.setLayoutParams(shefangParams);

				RelativeLayout.LayoutParams xihuoParams = (RelativeLayout.LayoutParams) xihuoText.getLayoutParams();
				xihuoParams.width = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 44);
				xihuoParams.height = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 44);
				xihuoParams.setMargins(
						0, 0,
						(bgLayout.getWidth() - startImage.getWidth() - shefangText.getWidth() * 2) / 4,
						0);
				xihuoText.setLayoutParams(xihuoParams);

				FrameLayout.LayoutParams layoutParams1 =
						(FrameLayout.LayoutParams) notOnlineText.getLayoutParams();
				// Bottom margin of the not-online label comes from an eighth of the label width
				// passed through dpToPx.
				layoutParams1.setMargins(0, 0, 0, AppUtils.dpToPx(getApplicationContext(),
						shefangText.getWidth() / 8));
				notOnlineText.setLayoutParams(layoutParams1);

			}
		});

		// The four status icons get identical square sizes: at 1080 px and density 3, 270 − 120 =
		// 150 px each, with 54 − 18 = 36 px on each side, so the row takes 888 px.
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) accImage.getLayoutParams();
		layoutParams2.width = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams2.height = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams2.setMargins(screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0, screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0);
		accImage.setLayoutParams(layoutParams2);


		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) fortifyImage.getLayoutParams();
		layoutParams3.width = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams3.height = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams3.setMargins(screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0, screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0);
		fortifyImage.setLayoutParams(layoutParams3);


		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) engineImage.getLayoutParams();
		layoutParams4.width = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams4.height = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams4.setMargins(screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0, screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0);
		engineImage.setLayoutParams(layoutParams4);


		LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) doorImage.getLayoutParams();
		layoutParams5.width = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams5.height = screenWidth / 4 - AppUtils.dpToPx(getApplicationContext(), 40);
		layoutParams5.setMargins(screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0, screenWidth / 20 - AppUtils.dpToPx(getApplicationContext(), 6), 0);
		doorImage.setLayoutParams(layoutParams5);
	}

	/**
	 * Builds the dialogs and the parameter map once, reads login and device from session and
	 * intent, and starts polling for supported devices.
	 */
	private void initData() {
		prefs = getSharedPreferences("remote_start", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// The tip stays hidden once "remote_key" holds a non-empty value, which the click below
		// writes synchronously with commit.
		if (!JalraRioDataUtil.isEmptyString(prefs.getString("remote_key", ""))) {
			findViewById(R.id.wenxintishi).setVisibility(View.GONE);
		}
		findViewById(R.id.wenxintishi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.wenxintishi).setVisibility(View.GONE);
				prefsEditor.putString("remote_key", "1").commit();
			}
		});
		// Null checks keep each dialog a single shared instance; all later flows reconfigure these
		// same objects.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setDismissListener(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (tipsDialog == null) {
			tipsDialog = new WDialog(this);
			tipsDialog.setTitle(R.string.title_tips);
		}
		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		// A null value means not logged in; each button then opens SoftLoginActivity instead of
		// sending.
		softRegisterInfo = SessionManager.getInstance(this).getRegisterInfo();
		currentUser2 = getIntent().getSerializableExtra(EXTRA_CURRENT_USER);
		if (currentUser2 != null && currentUser2 instanceof UserInfo) {
			userInfo = (UserInfo) currentUser2;
			if (!JalraRioDataUtil.isEmptyString(userInfo.remoteControlConfig)) {
				// The config is split on a literal pipe: "1|5" enables support and polling, while
				// "4|5" disables it because "4" is checked first.
				String[] temp = userInfo.remoteControlConfig.split("\\|");
				// Needed because a config such as "|" splits to an empty array.
				if (temp.length > 0) {
					List<String> configs = Arrays.asList(temp);
					if (configs.contains("4")) {
						remoteSupported = false;
					} else if (configs.contains("5")) {
						remoteSupported = true;
						createSmsReceivers();
					}
				}
			}
		}
	}

	/**
	 * Must run before checkDemoMode, which sizes these views.
	 */
	private void bindViews() {
		accImage = (ImageView) findViewById(R.id.acc_image);
		fortifyImage = (ImageView) findViewById(R.id.suo_image);
		engineImage = (ImageView) findViewById(R.id.engine_image);
		doorImage = (ImageView) findViewById(R.id.door_image);
		startImage = (ImageView) findViewById(R.id.start_image);
		shefangText = (TextView) findViewById(R.id.shefang_text);
		xihuoText = (TextView) findViewById(R.id.xihuo_text);
		notOnlineText = (TextView) findViewById(R.id.not_online);
		startImage.setOnClickListener(this);
		shefangText.setOnClickListener(this);
		xihuoText.setOnClickListener(this);
		checkDemoMode();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shefang_text:
			if (softRegisterInfo == null) {
				// 跳转到登陆界面
				startActivity(new Intent(this, SoftLoginActivity.class));
			} else {
				if (userInfo == null) {
					ToastUtils.showToast(this, R.string.maintain_no_sn);
					return;
				}
				if (remoteSupported == false) {
					ToastUtils.showToast(this, R.string.device_no_support);
					return;
				}

				// Online, the password is fetched fresh from the server; offline, the cached
				// digest in userInfo.ctrlPwd is used, and without it the user is told to connect.
				if (LocationHelper.isNetworkAvailable(this)) {
					requestCtrlPwd("");
				} else {
					if (JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {
						showTipResource(R.string.keep_network_acess);
					} else {
						if (pwdVerified) {
							showRemotePwdInput("");
						} else {
							showConfirmDialog("", getResources().getString(
									R.string.please_use_sms_ctrl_tips));
						}
					}
				}
			}
			break;
		case R.id.xihuo_text:
			if (softRegisterInfo == null) {
				// 跳转到登陆界面
				startActivity(new Intent(this, SoftLoginActivity.class));
			} else {
				if (userInfo == null) {
					ToastUtils.showToast(this, R.string.maintain_no_sn);
					return;
				}
				if (remoteSupported == false) {
					ToastUtils.showToast(this, R.string.device_no_support);
					return;
				}

				if (LocationHelper.isNetworkAvailable(this)) {
					requestCtrlPwd("off");
				} else {
					if (JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {
						showTipResource(R.string.keep_network_acess);
					} else {
						if (pwdVerified) {
							showRemotePwdInput("off");
						} else {
							showConfirmDialog("off", getResources().getString(
									R.string.please_use_sms_ctrl_tips));
						}
					}
				}
			}
			break;
		case R.id.start_image:
			if (softRegisterInfo == null) {
				// 跳转到登陆界面
				startActivity(new Intent(this, SoftLoginActivity.class));
			} else {
				if (userInfo == null) {
					ToastUtils.showToast(this, R.string.maintain_no_sn);
					return;
				}
				if (remoteSupported == false) {
					ToastUtils.showToast(this, R.string.device_no_support);
					return;
				}

				if (LocationHelper.isNetworkAvailable(this)) {
					requestCtrlPwd("on");
				} else {
					if (JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {
						showTipResource(R.string.keep_network_acess);
					} else {
						if (pwdVerified) {
							showRemotePwdInput("on");
						} else {
							showConfirmDialog("on", getResources().getString(
									R.string.please_use_sms_ctrl_tips));
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one command; for example, "off" on a supported device gives type "7" and status "1",
	 * "on" gives type "7" and status "0", and "" gives type "9" and status "0". Result "2" saves
	 * the returned SIM number to the database and memory, then offers the SMS fallback with the
	 * same cmdStr. The caller must already have checked softRegisterInfo and userInfo.
	 */
	public void sendControlCommand(String pwd, final String cmdStr) {
		requestParams.clear();
		requestParams.put("userAccount", softRegisterInfo.UserAccount);
		requestParams.put("userpwd", softRegisterInfo.Pwd);
		requestParams.put("remoteControlPwd", pwd);
		requestParams.put("idc", userInfo.idc);
		requestParams.put("type", cmdStr.isEmpty() ? "9" : remoteSupported ? "7" : "3");
		requestParams.put("status", cmdStr.isEmpty() ? "0" : cmdStr.equals("on") ? "0" : "1");
		// requestCtrlPwd may have left the spinner up when it calls this, so it is shown only if
		// hidden.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		RequestManager.getInstance(this).get(AppConfig.getRemoteControlUrl(),
				PhoneCodeAccreditDataList.class, conTag, requestParams,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean flag, T response,
											 VolleyError error, String errorMsg) {
						if (flag) {
							progressDialog.dismiss();
							if (response instanceof PhoneCodeAccreditDataList) {
								PhoneCodeAccreditDataList devicesList = (PhoneCodeAccreditDataList) response;
								if (devicesList.getResult().equals("0")) {
									showTipDialog(devicesList.getMessage());
								} else if (devicesList.getResult().equals("1")) {
									showTipDialog(devicesList.getMessage());
								} else if (devicesList.getResult().equals("2")) {
									// Trimmed before being stored, since it becomes the SMS
									// destination.
									simNum = devicesList.value.trim();
									UserInfoDao.getInstance(AoDuoRemoteStartActivity.this)
											.updateSimNum(userInfo.idc, simNum);
									userInfo.SimNum = simNum;
									showConfirmDialog(
											cmdStr,
											getResources()
													.getString(
															R.string.device_ont_online_tips));
								}
							} else {
								progressDialog.dismiss();
							}
						} else {
							progressDialog.dismiss();
						}
					}
				});
	}

	/**
	 * A new InputDialog per call; the typed text is hashed with DigestUtils.computeDigest and
	 * compared with userInfo.ctrlPwd, the value saved from the server.
	 */
	private void showRemotePwdInput(final String cmdStr) {
		pwdDialog = new InputDialog(this);
		pwdDialog.setTitleText(getString(R.string.delete_title));
		pwdDialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						remotePwd = pwdDialog.getInputText();
						String data = DigestUtils.computeDigest(remotePwd);
						if (userInfo.ctrlPwd.equals(data)) {
							// From here on, requestCtrlPwd and offline clicks skip this prompt for
							// the life of the activity.
							pwdVerified = false;
							if (LocationHelper.isNetworkAvailable(AoDuoRemoteStartActivity.this)) {
								sendControlCommand(remotePwd, cmdStr);
							} else {
								showConfirmDialog(cmdStr,
										getResources()
												.getString(
														R.string.please_use_sms_ctrl_tips));
							}
							pwdDialog.dismiss();
						} else {
							// 控制密码输错了
							pwdDialog.setAutoDismiss(false);
							ToastUtils
									.showToast(AoDuoRemoteStartActivity.this,
											R.string.remo_pwd_error);
						}
					}
				});
		pwdDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		pwdDialog.show();
	}


	/**
	 * Reuses the shared tipsDialog and replaces its buttons on every call. OK picks the SIM
	 * (simNum first, then userInfo.SimNum, else the device_chushihua tip) and a code from cmdStr
	 * and remoteSupported. For example, "off" with empty simNum, a stored SIM and support sends
	 * "A301" to userInfo.SimNum. Any cmdStr other than "" and "on" takes the third branch.
	 */
	private void showConfirmDialog(final String cmdStr, String msgResourceID) {
		tipsDialog.setMessageText(msgResourceID);
		tipsDialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cmdStr.isEmpty()) {
							// Exceptions from the send are only printed, so a failure leaves the
							// dialog flow running instead of crashing.
							try {
								if (JalraRioDataUtil.isEmptyString(simNum)) {
									if (JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
										showTipResource(R.string.device_chushihua);
									} else {
										if (remoteSupported) {
											sendSmsCommand(userInfo.SimNum, "A500");
										} else {
											sendSmsCommand(userInfo.SimNum, "0500");
										}
									}
								} else {
									if (remoteSupported) {
										sendSmsCommand(simNum, "A500");
									} else {
										sendSmsCommand(simNum, "0500");
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (cmdStr.equals("on")) {
							try {
								if (JalraRioDataUtil.isEmptyString(simNum)) {
									if (JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
										showTipResource(R.string.device_chushihua);
									} else {
										if (remoteSupported) {
											sendSmsCommand(userInfo.SimNum, "A300");
										} else {
											sendSmsCommand(userInfo.SimNum, "0300");
										}
									}
								} else {
									if (remoteSupported) {
										sendSmsCommand(simNum, "A300");
									} else {
										sendSmsCommand(simNum, "0300");
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								if (JalraRioDataUtil.isEmptyString(simNum)) {
									if (JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
										showTipResource(R.string.device_chushihua);
									} else {
										if (remoteSupported) {
											sendSmsCommand(userInfo.SimNum, "A301");
										} else {
											sendSmsCommand(userInfo.SimNum, "0301");
										}
									}
								} else {
									if (remoteSupported) {
										sendSmsCommand(simNum, "A301");
									} else {
										sendSmsCommand(simNum, "0301");
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
		// Cancel does nothing beyond what the dialog itself does on a button press.
		tipsDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		tipsDialog.show();
	}

	/**
	 * Asks the server for the device's control password by userInfo.ID. Result "1" with a value
	 * saves it and continues; result "1" with an empty value means none is set and leads to
	 * refreshLookForCar; any other result toasts the server message.
	 */
	public void requestCtrlPwd(final String string) {
		requestParams.clear();
		requestParams.put("ProductID", userInfo.ID);
		progressDialog.show();
		RequestManager.getInstance(this)
				.get(AppConfig.getControlPwdPasswordUrl(),
						PhoneCodeAccreditDataList.class, pwdTag, requestParams,
						new RequestManager.ResultCallback() {
							@Override
							public <T> void onResult(boolean flag,
													 T response, VolleyError error, String errorMsg) {
								if (flag) {
									if (response instanceof PhoneCodeAccreditDataList) {
										PhoneCodeAccreditDataList data = (PhoneCodeAccreditDataList) response;
										if (data.getResult().equals("1")) {
											// Once the password has been verified, the spinner
											// stays up through sendControlCommand, which dismisses
											// it when its own response arrives.
											if (pwdVerified) {
												progressDialog.dismiss();
											}
											if (!JalraRioDataUtil.isEmptyString(data.value)) {
												UserInfoDao
														.getInstance(
																AoDuoRemoteStartActivity.this)
														.updateCtrlPwd(
																userInfo.idc,
																data.value.toString());
												userInfo.ctrlPwd = data.value
														.toString();
												if (pwdVerified) {
													showRemotePwdInput(string);
												} else {
													if (LocationHelper
															.isNetworkAvailable(AoDuoRemoteStartActivity.this)) {
														sendControlCommand(
																remotePwd,
																string);
													} else {
														showConfirmDialog(
																string,
																getResources()
																		.getString(
																				R.string.please_use_sms_ctrl_tips));
													}
												}
											} else {
												progressDialog.dismiss();
												refreshLookForCar();
											}
										} else {
											ToastUtils.showToast(
													AoDuoRemoteStartActivity.this,
													data.message);
											progressDialog.dismiss();
										}
									} else {
										progressDialog.dismiss();
									}
								} else {
									progressDialog.dismiss();
								}
							}
						});
	}

	/**
	 * Tells the user a control password is needed; the positive button opens CheckUserPwdActivity,
	 * whose return makes onActivityResult reload the user.
	 */
	protected void refreshLookForCar() {
		tipsDialog.setMessage(R.string.ctrl_remote_pwd);
		tipsDialog.setPositiveButton(R.string.xianzaiqu,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivityForResult(new Intent(
								AoDuoRemoteStartActivity.this,
								CheckUserPwdActivity.class), 0);
					}
				});
		tipsDialog.setNegativeButton(R.string.zhidaole,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		tipsDialog.show();
	}

	@Override
	protected void onSNChanged(String sn) {
	}

	@Override
	public void onDismiss() {
		// Only command and password requests are cancelled; status polls use readTag and continue.
		RequestManager.getInstance(this).cancelAll(conTag);
		RequestManager.getInstance(this).cancelAll(pwdTag);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadCurrentUser();
		userInfo = currentUser;
	}

	/**
	 * Starts the status loop: the first poll is posted, and each run reposts itself after 5000 ms
	 * while polling is true, so clearing the flag ends the loop after at most one more run.
	 */
	public void createSmsReceivers() {

		handler2.post(new Runnable() {
			@Override
			public void run() {
				pollCarStatus();
				if (polling) {
					handler2.postDelayed(this, 5 * 1000);
				}
			}
		});

	}

	/**
	 * Polls in two phases. With no cmdId, the reply is parsed as AoDuoCarStatusDataInfo, and
	 * result 2 supplies the id. After that, the reply is parsed as AoDuoCarStatusData, and result
	 * 1 updates the icons. Result 0 in either phase shows the not-online label.
	 */
	private void pollCarStatus() {
		if (!polling) {
			return;
		}
		// With no network, no request is made but the loop keeps rescheduling; the dialog does not
		// stack because unregisterSmsReceivers shows it only when it is hidden.
		if (!LocationHelper.isNetworkAvailable(this)) {
			if (networkDialogShown) {
				unregisterSmsReceivers();
			}
			return;
		} else {
			networkDialogShown = true;
		}
		requestParams.clear();
		requestParams.put("IDC", userInfo.idc);
		requestParams.put("cmdid", cmdId);
		if (cmdId.isEmpty()) {
			// Sent with the application instance rather than the activity; onPause still stops
			// these requests by cancelling readTag.
			RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getReadCarStatusOdUrl(),
					AoDuoCarStatusDataInfo.class, readTag, requestParams,
					false, new RequestManager.ResultCallback() {
						@Override
						public <T> void onResult(boolean flag, T response, VolleyError error, String errorMsg) {
							if (flag) {
								if (response instanceof AoDuoCarStatusDataInfo) {
									AoDuoCarStatusDataInfo data = (AoDuoCarStatusDataInfo) response;
									if (data.getResult() == 0) {
										// 设备不在线
										notOnlineText.setVisibility(View.VISIBLE);
									} else if (data.getResult() == 1) {
										notOnlineText.setVisibility(View.GONE);
									} else if (data.getResult() == 2) {
										notOnlineText.setVisibility(View.GONE);
										cmdId = data.getValue();
									}
								}
							}
						}
					});
		} else {
			RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getReadCarStatusOdUrl(), AoDuoCarStatusData.class, readTag, requestParams,
					false, new RequestManager.ResultCallback() {
						@Override
						public <T> void onResult(boolean flag, T response, VolleyError error, String errorMsg) {
							if (flag) {
								if (response instanceof AoDuoCarStatusData) {
									final AoDuoCarStatusData info = (AoDuoCarStatusData) response;
									if (info.getResult() == 0) {
										// 设备不在线
										notOnlineText.setVisibility(View.VISIBLE);
									} else if (info.getResult() == 1) {
										notOnlineText.setVisibility(View.GONE);
										applyCarStatus(info.getValue());
									} else if (info.getResult() == 2) {
										notOnlineText.setVisibility(View.GONE);
									}

								}
							}


						}
					});
		}
	}

	/**
	 * For ACC, engine and door, 1 means the on image and anything else the off image. Fortify is
	 * reversed: 1 shows fortify_off and 0 shows fortify_on.
	 */
	private void applyCarStatus(AoDuoCarStatus status) {
		if (status.getACC() == 1) {
			accImage.setBackgroundResource(R.drawable.start_on);
		} else if (status.getACC() == 0) {
			accImage.setBackgroundResource(R.drawable.start_off);
		} else {
			accImage.setBackgroundResource(R.drawable.start_off);
		}
		if (status.getEngine() == 1) {
			engineImage.setBackgroundResource(R.drawable.engine_on);
		} else if (status.getEngine() == 0) {
			engineImage.setBackgroundResource(R.drawable.engine_off);
		} else {
			engineImage.setBackgroundResource(R.drawable.engine_off);
		}
		if (status.getSheFang() == 1) {
			fortifyImage.setBackgroundResource(R.drawable.fortify_off);
		} else if (status.getSheFang() == 0) {
			fortifyImage.setBackgroundResource(R.drawable.fortify_on);
		} else {
			fortifyImage.setBackgroundResource(R.drawable.fortify_off);
		}
		if (status.getDoor() == 1) {
			doorImage.setBackgroundResource(R.drawable.door_on);
			// Restarts the door animation on every poll that reports value 1, about every five
			// seconds.
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.door_frame);
			doorImage.startAnimation(anim);
		} else if (status.getDoor() == 0) {
			doorImage.setBackgroundResource(R.drawable.door_off);
		} else {
			doorImage.setBackgroundResource(R.drawable.door_off);
		}
	}

	/**
	 * Login and user are re-read on every resume, and polling restarts only after a pause stopped
	 * it and only if support was found at creation.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		softRegisterInfo = SessionManager.getInstance(this).getRegisterInfo();
		loadCurrentUser();
		userInfo = currentUser;
		if (currentUser2 != null && currentUser2 instanceof UserInfo) {
			if (remoteSupported && !polling) {
				networkDialogShown = true;
				polling = true;
				createSmsReceivers();
			}
		}
	}

	@Override
	protected void onPause() {
		// Clearing the flag before cancelling makes any poll already queued return early instead
		// of sending a new request.
		polling = false;
		RequestManager.getInstance(this).cancelAll(readTag);
		super.onPause();
		notOnlineText.setVisibility(View.GONE);
		// Cancelled so the shared dialog does not stay up over the paused screen.
		tipsDialog.cancel();
	}

	/**
	 * Shows the no-network dialog. OK opens wireless settings, while Cancel silences further
	 * prompts until the network returns. The dialog cannot be cancelled with Back, so one of the
	 * two buttons must be pressed. Other callers change only the message, so the no-network title
	 * set here remains on tipsDialog afterwards.
	 */
	public void unregisterSmsReceivers() {
		tipsDialog.setTitle(R.string.no_network_title);
		tipsDialog.setMessage(R.string.no_network_message);
		tipsDialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				});
		tipsDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						networkDialogShown = false;
					}
				});
		tipsDialog.setCancelable(false);
		if (!tipsDialog.isShowing()) {
			tipsDialog.show();
		}
	}
}
