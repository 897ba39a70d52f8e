/*
 * Shows one vehicle's live status and sends remote on and off commands from a press-and-hold
 * control. A self-rescheduling task on a static handler requests the car status every
 * refreshIntervalMs while the screen is resumed, and updateViews redraws the readouts and car
 * parts, keeping lastStatus so that only changed parts animate. Holding a bottom button shows a
 * circular progress overlay; when its last segment finishes, click runs the matching command.
 * Network sends go through a server-held control password that is checked locally, and when the
 * device is offline or unreachable they fall back to an SMS confirmation. needPassword,
 * requestParams and the dialogs are shared across these steps, so their order matters.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.bean.ElectrombileStatus;
import com.jalrario.bean.ElectrombileStatusData;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.bean.RemoteButtonInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.interfac.SizeChangeListener;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.CircleProgressBar;
import com.jalrario.widget.InputDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.RippleBackground;
import com.jalrario.widget.WDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Several bound views must exist before onCreate continues past setContentView, because the
 * intent, UI and overlay setup steps all read or write them.
 */
public class ElectrocarControlActivity extends BaseNoTitleActivity {
	public static final String CURRENT_USER_KEY = "CURRENT_USER";
	public static final String READ_STATUS_TAG = "READ_STATUS";
	private UserInfo userInfo;
	@Bind(R.id.tv_all_mileage)
	TextView allMileageView;
	@Bind(R.id.tv_electric)
	TextView electricView;
	@Bind(R.id.tv_mileage)
	TextView mileageView;
	@Bind(R.id.imv_logo)
	ImageView imvLogo;
	@Bind(R.id.tv_start_status)
	TextView startStatus;
	@Bind(R.id.tv_is_charging)
	TextView chargStatus;
	@Bind(R.id.tv_car_num)
	TextView carNum;
	@Bind(R.id.car_deng)
	ImageView carYuanJinDeng;
	@Bind(R.id.car_left_qian)
	ImageView carLeftQian;
	@Bind(R.id.car_left_hou)
	ImageView carLeftHou;
	@Bind(R.id.car_right_qian)
	ImageView carRightQian;
	@Bind(R.id.car_right_hou)
	ImageView carRightHou;
	@Bind(R.id.car_left_qian_win)
	ImageView carLeftQianWin;
	@Bind(R.id.car_left_hou_win)
	ImageView carLeftHouWin;
	@Bind(R.id.car_right_qian_win)
	ImageView carRightQianWin;
	@Bind(R.id.car_right_hou_win)
	ImageView carRightHouWin;
	@Bind(R.id.car_zhuan)
	ImageView carZhuan;
	@Bind(R.id.car_top_win)
	ImageView carSunRoof;
	@Bind(R.id.ll_control_btn)
	LinearLayout bottomButtonLayout;
	@Bind(R.id.rl_car)
	RelativeLayout carLayout;
	@Bind(R.id.btn_open)
	Button onButton;
	@Bind(R.id.btn_close)
	Button offButton;

	/**
	 * Delay between status polls; onResume starts the first poll after 1 ms and each later poll
	 * follows 5000 ms after the previous one was issued.
	 */
	private int refreshIntervalMs = 5000;
	/**
	 * True until the user enters a correct control password; onPause sets it back to true, so the
	 * password is asked again after the screen has been left.
	 */
	private boolean needPassword = true;
	/**
	 * Holds the plain text the user typed, not its digest, because sendControlCommand sends it as
	 * the remoteControlPwd request parameter.
	 */
	private String remoteControlPwd = "";

	private static final int FADE_DURATION_MS = 250;
	private static final int VIBRATE_DURATION_MS = 50;
	private static final int OVERLAY_DURATION_MS = 200;

	private Animation doorAnimation;
	/**
	 * Query parameters for the status poll, built once by unregisterSmsReceivers and then reused
	 * for every poll.
	 */
	private HashMap<String, String> statusParams;
	private LoadingDialog loadingDialog;
	private InputDialog pwdDialog;
	private WDialog tipsDialog;

	/**
	 * The status drawn last; the door and headlight updaters compare against it to decide whether
	 * a part changed and should animate.
	 */
	private ElectrombileStatusData lastStatus;
	/**
	 * One map is shared by fetchControlPwd and sendControlCommand and cleared at the start of
	 * each, so only the latest request's keys remain in it.
	 */
	private HashMap<String, String> requestParams;
	private static final String REMOTE_PWD_TAG = "RemoteStartGridViewActivityRemotePwd";
	private static final String REMOTE_CONTROL_TAG = "RemoteStartGridViewActivityRemoteControl";
	private ArrayList<RemoteButtonInfo> remoteButtons;
	/**
	 * SIM number returned by the control endpoint; confirmSmsControl prefers it over the one
	 * cached in userInfo.
	 */
	private String fetchedSimNum = "";
	private JSONArray points;

	/**
	 * Only used to post and cancel refreshTask. Because it is static,
	 * removeCallbacksAndMessages(null) clears everything queued on it.
	 */
	private static Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
		}
	};

	/**
	 * Clears anything queued before reposting itself, so at most one poll chain is pending even
	 * when scheduleRefresh is called again. With no network the request is skipped but the chain
	 * keeps running and retries after refreshIntervalMs.
	 */
	private Runnable refreshTask = new Runnable() {
		public void run() {
			refreshHandler.removeCallbacksAndMessages(null);
			if (LocationHelper.isNetworkAvailable(getApplicationContext())) {
				createSmsReceivers();
			}
			refreshHandler.postDelayed(refreshTask, refreshIntervalMs);
		}
	};
	private WDialog messageDialog;
	private BroadcastReceiver messageReceiver;
	private ArrayList<RemoteButtonInfo> bottomButtons;
	private int contentPadding;
	private int titleBarHeight;
	private View animatorView;
	private CircleProgressBar circleProgressBar;
	private TextView rightGrayText;
	private TextView rightGreenText;
	private TextView bottomGrayText;
	private TextView bottomGreenText;
	private TextView leftGrayText;
	private TextView leftGreenText;
	private ImageView topGrayImage;
	private ImageView topGreenImage;
	private RippleBackground rippleBackground;
	private Vibrator vibrator;
	private View pressedView;
	private int pressedPosition;
	private AlphaAnimation fadeOutAnimation;
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation rightGreenFadeOut;
	private AlphaAnimation rightGreenFadeIn;
	private AlphaAnimation bottomGreenFadeOut;
	private AlphaAnimation bottomGreenFadeIn;
	private AlphaAnimation leftGreenFadeOut;
	private AlphaAnimation leftGreenFadeIn;
	private AlphaAnimation topGreenFadeOut;
	private AlphaAnimation topGreenFadeIn;
	private AlphaAnimation rightGrayFadeIn;
	private AlphaAnimation rightGrayFadeOut;
	private AlphaAnimation bottomGrayFadeIn;
	private AlphaAnimation bottomGrayFadeOut;
	private AlphaAnimation leftGrayFadeIn;
	private AlphaAnimation leftGrayFadeOut;
	private AlphaAnimation topGrayFadeIn;
	private AlphaAnimation topGrayFadeOut;
	private int statusBarHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: readIntentExtras sets userInfo and creates the button lists that
		// onResume and updateBottomButtons use. initUi must run before any status arrives, since
		// it loads doorAnimation. updateViews(null, userInfo) draws the cached figures and leaves
		// lastStatus null, so the first polled status animates every part that is on.
		setContentView(R.layout.activity_electrocar_control);
		readIntentExtras();
		initUi();
		updateViews(null, userInfo);
		initOverlay();
		setupButtonTouch();
		registerMessageReceiver();
	}

	/**
	 * Posts without removing earlier posts; refreshTask's own removeCallbacksAndMessages call
	 * keeps the chain single once it runs.
	 */
	private void scheduleRefresh(int delay) {
		refreshHandler.postDelayed(refreshTask, delay);
	}

	/**
	 * Requests the car status with the IDC parameters. Only a successful response whose value is
	 * non-null reaches updateViews; failures leave the screen as it was until the next poll.
	 */
	private void createSmsReceivers() {
		RequestManager.getInstance(getApplicationContext()).get(AppConfig.getReadCarStatusNewUrl(), ElectrombileStatus.class, READ_STATUS_TAG, unregisterSmsReceivers(), false,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean success, T result, VolleyError error, String info) {
						if (success) {
							if (result instanceof ElectrombileStatus) {
								ElectrombileStatus readCarStatus = (ElectrombileStatus) result;
								if (readCarStatus.getValue() != null) {
									ElectrombileStatusData readStatus = readCarStatus.getValue();
									if (readStatus != null) {
										updateViews(readStatus, null);
									}
								}
							}
						}
					}

				});
	}

	/**
	 * With a status, the figures come from the device, and an empty string is shown as "0".
	 * Without one, engine and charge show their state-0 text and the figures come from userInfo,
	 * or "0" when userInfo or the value is empty.
	 */
	private synchronized void updateViews(ElectrombileStatusData readStatus, UserInfo userInfo) {
		String defaultDisplay = String.valueOf("0");
		if (readStatus != null) {
			startStatus.setText(getStatusText(0, readStatus.getEngine()));
			chargStatus.setText(getStatusText(1, readStatus.getChargeStatus()));
			electricView.setText(JalraRioDataUtil.isEmptyString(readStatus.getRemainBattery()) ? defaultDisplay : readStatus.getRemainBattery());
			mileageView.setText(JalraRioDataUtil.isEmptyString(readStatus.getMileRange()) ? defaultDisplay : readStatus.getMileRange());
			allMileageView.setText(JalraRioDataUtil.isEmptyString(readStatus.getMileageTotal()) ? defaultDisplay : readStatus.getMileageTotal());
			updateCarState(readStatus);
		} else {
			startStatus.setText(getStatusText(0, 0));
			chargStatus.setText(getStatusText(1, 0));
			electricView.setText((userInfo == null) ? defaultDisplay : (JalraRioDataUtil.isEmptyString(userInfo.electricity) ? defaultDisplay : userInfo.electricity));
			mileageView.setText((userInfo == null) ? defaultDisplay : (JalraRioDataUtil.isEmptyString(userInfo.enduranceMileage) ? defaultDisplay : userInfo.enduranceMileage));
			allMileageView.setText((userInfo == null) ? defaultDisplay : (JalraRioDataUtil.isEmptyString(userInfo.totalMileage) ? defaultDisplay : userInfo.totalMileage));
		}
		// Runs after updateCarState so the part updaters still see the previous status in
		// lastStatus while they compare.
		lastStatus = readStatus;
	}

	// update car image rendition
	private void updateCarState(ElectrombileStatusData status) {
		// Each part is drawn independently from the same status, so the order of these calls does
		// not change the result.
		if (status != null) {
			// update headlight status
			updateHeadlight(status);

			// update front left door status
			updateFrontLeftDoor(status);

			// update front right door status
			updateFrontRightDoor(status);

			// update rear left door status
			updateRearLeftDoor(status);

			// update rear right door status
			updateRearRightDoor(status);

		}
	}

	/**
	 * A value of 1 shows the on drawable and hides the matching window view; any other value shows
	 * the off drawable and leaves the window's visibility as it is. The part animates when it
	 * differs from lastStatus, or when it is 1 and there is no lastStatus. For example, with
	 * lastStatus rear right 0 and a new value of 1, the part animates and switches to its on
	 * drawable.
	 */
	private void updateRearRightDoor(ElectrombileStatusData status) {
		if (status != null) {
			if (status.getRearRight() == 1) {
				if (lastStatus == null) {
					carRightHou.startAnimation(doorAnimation);
				} else {
					if (lastStatus.getRearRight() != status.getRearRight()) {
						carRightHou.startAnimation(doorAnimation);
					}
				}
				carRightHou.setBackgroundResource(R.drawable.car_door_right_hou_on);
				carRightHouWin.setVisibility(View.GONE);
			} else {
				if (lastStatus != null) {
					if (lastStatus.getRearRight() != status.getRearRight()) {
						carRightHou.startAnimation(doorAnimation);
					}
				}
				carRightHou.setBackgroundResource(R.drawable.car_door_right_hou_off);
			}
		}
	}

	/**
	 * Same rule as the rear right door, applied to rear left and its window view.
	 */
	private void updateRearLeftDoor(ElectrombileStatusData status) {
		if (status != null) {
			if (status.getRearLeft() == 1) {
				if (lastStatus == null) {
					carLeftHou.startAnimation(doorAnimation);
				} else {
					if (lastStatus.getRearLeft() != status.getRearLeft()) {
						carLeftHou.startAnimation(doorAnimation);
					}
				}
				carLeftHou.setBackgroundResource(R.drawable.car_door_left_hou_on);
				carLeftHouWin.setVisibility(View.GONE);
			} else {
				if (lastStatus != null) {
					if (lastStatus.getRearLeft() != status.getRearLeft()) {
						carLeftHou.startAnimation(doorAnimation);
					}
				}
				carLeftHou.setBackgroundResource(R.drawable.car_door_left_hou_off);
			}
		}
	}

	/**
	 * Same rule as the rear right door, applied to front right and its window view.
	 */
	private void updateFrontRightDoor(ElectrombileStatusData status) {
		if (status != null) {
			if (status.getFrontRight() == 1) {
				if (lastStatus == null) {
					carRightQian.startAnimation(doorAnimation);
				} else {
					if (lastStatus.getFrontRight() != status.getFrontRight()) {
						carRightQian.startAnimation(doorAnimation);
					}
				}
				carRightQian.setBackgroundResource(R.drawable.car_door_right_qian_on);
				carRightQianWin.setVisibility(View.GONE);
			} else {
				if (lastStatus != null) {
					if (lastStatus.getFrontRight() != status.getFrontRight()) {
						carRightQian.startAnimation(doorAnimation);
					}
				}
				carRightQian.setBackgroundResource(R.drawable.car_door_right_qian_off);
			}
		}
	}

	/**
	 * Same rule as the rear right door, applied to front left and its window view.
	 */
	private void updateFrontLeftDoor(ElectrombileStatusData status) {
		if (status != null) {
			if (status.getFrontLeft() == 1) {
				if (lastStatus == null) {
					carLeftQian.startAnimation(doorAnimation);
				} else {
					if (lastStatus.getFrontLeft() != status.getFrontLeft()) {
						carLeftQian.startAnimation(doorAnimation);
					}
				}
				carLeftQian.setBackgroundResource(R.drawable.car_door_left_qian_on);
				carLeftQianWin.setVisibility(View.GONE);
			} else {
				if (lastStatus != null) {
					if (lastStatus.getFrontLeft() != status.getFrontLeft()) {
						carLeftQian.startAnimation(doorAnimation);
					}
				}
				carLeftQian.setBackgroundResource(R.drawable.car_door_left_qian_off);
			}
		}
	}

	/**
	 * The headlight value is a string, so equality is tested with string comparison. For example,
	 * "1" after null animates and shows the light, while "0" after "1" animates and then hides it.
	 */
	private void updateHeadlight(ElectrombileStatusData status) {
		if (status != null) {
			if (String.valueOf("1").equals(status.getDippedHeadlight())) {
				if (lastStatus == null) {
					carYuanJinDeng.startAnimation(doorAnimation);
				} else {
					if (!TextUtils.equals(lastStatus.getDippedHeadlight(), status.getDippedHeadlight())) {
						carYuanJinDeng.startAnimation(doorAnimation);
					}
				}
				carYuanJinDeng.setVisibility(View.VISIBLE);
				carYuanJinDeng.setBackgroundResource(R.drawable.car_yuanguang);
			} else {
				if (lastStatus != null) {
					if (!TextUtils.equals(lastStatus.getDippedHeadlight(), status.getDippedHeadlight())) {
						carYuanJinDeng.startAnimation(doorAnimation);
					}
				}
				carYuanJinDeng.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Type 0 reads as engine state and type 1 as charge state. Any other type or data value keeps
	 * the mt_not_suppose text; for example, type 0 with data 2 does not match either branch.
	 */
	private String getStatusText(int type, int data) {
		String statusText = getString(R.string.mt_not_suppose);
		if (type == 0) {// engine status
			if (data == 1) {
				statusText = getString(R.string.has_started);
			} else if (data == 0) {
				statusText = getString(R.string.has_stoped);
			}
		} else if (type == 1) {// Charge status
			if (data == 1) {
				statusText = getString(R.string.is_charging);
			} else if (data == 0) {
				statusText = getString(R.string.no_charging);
			}
		}

		return statusText;
	}

	/**
	 * The map is built only on the first call, so an IDC entry is added only if userInfo was
	 * already set at that point. Later calls return the same instance.
	 */
	private Map<String, String> unregisterSmsReceivers() {
		if (statusParams == null) {
			statusParams = new HashMap<String, String>();
			if (userInfo != null) {
				statusParams.put(String.valueOf("IDC"), userInfo.idc);
			}
		}

		return statusParams;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps repeated resumes from stacking duplicate entries, because
		// updateBottomButtons appends to bottomButtons.
		if (remoteButtons != null) {
			remoteButtons.clear();
		}

		if (bottomButtons != null) {
			bottomButtons.clear();
		}
		if (userInfo != null) {
			// Polling starts only when a device is known, and with a 1 ms delay the first status
			// request is issued almost at once.
			scheduleRefresh(1);
			// Without userInfo, the button configuration falls back to the "RemoteButton" string
			// in default shared preferences, parsed with the same argument.
			remoteButtons = JalraRioDataUtil.parseRemoteButtons(userInfo.remoteButtonControlConfig, "4");
		} else {
			// sharepreference
			remoteButtons = JalraRioDataUtil.parseRemoteButtons(PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance()).getString(
					"RemoteButton", ""), "4");
		}

		updateBottomButtons(remoteButtons);

	}

	/**
	 * Keeps only entries whose buttonValue is "500" or "501", which click later matches to
	 * btn_open and btn_close. The bottom bar is hidden when none match.
	 */
	private void updateBottomButtons(ArrayList<RemoteButtonInfo> buttons) {
		if (!buttons.isEmpty()) {
			for (int i = 0; i < buttons.size(); i++) {
				RemoteButtonInfo button = buttons.get(i);
				if (button.buttonValue.equals("500") || button.buttonValue.equals("501")) {
					bottomButtons.add(button);
				}
			}
		}

		if (bottomButtons.isEmpty()) {
			bottomButtonLayout.setVisibility(View.GONE);
		} else {
			bottomButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forces the password prompt again on return, and stops polling so no status request is
		// issued while the screen is not in front.
		needPassword = true;
		refreshHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		// Runs before the dialogs are dismissed so the last polled figures are persisted even when
		// the screen closes early.
		saveStatusToUserInfo();
		super.onDestroy();
		if (tipsDialog != null && tipsDialog.isShowing()) {
			tipsDialog.dismiss();
		}
		// Pairs with registerMessageReceiver in onCreate; each registration is undone exactly once
		// here.
		unregisterReceiver(messageReceiver);
		if (messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
	}

	/**
	 * Copies the last battery and range figures into userInfo and saves them, so the cached values
	 * that updateViews shows without a status stay current. A refresh broadcast is then sent so
	 * other screens can reload.
	 */
	private void saveStatusToUserInfo() {
		if (lastStatus != null) {
			if (userInfo != null) {
				userInfo.electricity = lastStatus.getRemainBattery();
				userInfo.enduranceMileage = lastStatus.getMileRange();
				userInfo.totalMileage = lastStatus.getMileageTotal();
				UserInfoDao.getInstance(getApplicationContext()).saveUserInfo(userInfo);
				SessionManager.getInstance(getApplicationContext()).reloadRegisterInfo();
				Intent intent = new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE");
				sendBroadcast(intent);
			}
		}
	}

	private void readIntentExtras() {
		// A missing or differently typed extra leaves userInfo null, which switches every later
		// step to its no-device branch.
		Serializable serializable = getIntent().getSerializableExtra(CURRENT_USER_KEY);
		if (serializable instanceof UserInfo) {
			userInfo = (UserInfo) serializable;
		}

		updateCarInfo();

		// These lists must exist before onResume, which clears them and fills bottomButtons.
		remoteButtons = new ArrayList<RemoteButtonInfo>();
		bottomButtons = new ArrayList<RemoteButtonInfo>();
	}

	/**
	 * Uses imvLogo and carNum, so those views must be bound before readIntentExtras runs. Without
	 * a serial image URL or without userInfo, the bundled logo is shown; without userInfo, the car
	 * number shows the not-found text.
	 */
	private void updateCarInfo() {
		if (userInfo != null) {
			if (!JalraRioDataUtil.isEmptyString(userInfo.CarSerialUrl)) {
				Glide.with(this).load(userInfo.CarSerialUrl).placeholder(R.drawable.logo_demo).into(imvLogo);
			} else {
				Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
			}
			carNum.setText(userInfo.carNum);
		} else {
			Glide.with(this).load(R.drawable.logo_demo).into(imvLogo);
			carNum.setText(R.string.cant_found_device);
		}
	}

	private void initUi() {
		// Only the three figure views get the LED typeface; the status texts keep the default
		// font.
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/led.ttf");
		allMileageView.setTypeface(face);
		electricView.setTypeface(face);
		mileageView.setTypeface(face);

		// init info
		titleBarHeight = AppUtils.dpToPx(this, 45);
		// titleBarHeight and contentPadding are reused by beginPress to turn screen coordinates
		// into overlay coordinates.
		contentPadding = JalraRioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.content_page_padding);
		// The single door animation instance is shared by every car part the updaters animate.
		doorAnimation = AnimationUtils.loadAnimation(this, R.anim.remote_anim_alpha);
		// init dialog
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setTitle(R.string.remote_loading);
		}

		if (tipsDialog == null) {
			tipsDialog = new WDialog(this);
			tipsDialog.setTitle(R.string.title_tips);
		}
		// title is not declared in this class.
		title.setText(R.string.ev_control);
		adjustCarLayoutMargin();
	}

	/**
	 * Centers the car picture vertically in the space left after the fixed bars, but only when the
	 * spare space exceeds x30.
	 */
	private void adjustCarLayoutMargin() {
		// Posted to carLayout so getHeight runs after layout; before that the height would read as
		// 0.
		carLayout.post(new Runnable() {
			@Override
			public void run() {
				int contentHeight = AppUtils.getScreenHeight(getApplicationContext());
				int statusBarHeight = 0;
				// If the status bar height cannot be read, the dimen_24_dip resource is used
				// instead.
				try {
					statusBarHeight = AppUtils.getStatusBarHeight(getApplicationContext());
				} catch (Exception e) {
					statusBarHeight = (int) getResources().getDimension(R.dimen.dimen_24_dip);
				}
				float bottomButtonHeight = getResources().getDimension(R.dimen.x220);
				float footLinearLayoutHeight = getResources().getDimension(R.dimen.x80);
				// For example, a screen height of 1920 minus a 220 bottom bar, an 80 footer, a 135
				// title bar and a 60 status bar leaves 1425.
				contentHeight = (int) (contentHeight - bottomButtonHeight - footLinearLayoutHeight - titleBarHeight - statusBarHeight);
				int carLayoutHeight = carLayout.getHeight();
				float delta = getResources().getDimension(R.dimen.x30);
				// With 1425 available and a car layout 1200 tall, the spare 225 exceeds a delta of
				// 30, so the bottom margin becomes 225 / 2 = 112.
				if (contentHeight - carLayoutHeight > delta) {
					int bottomMargin = (contentHeight - carLayoutHeight) / 2;
					RelativeLayout.LayoutParams abLayoutParams = (RelativeLayout.LayoutParams) carLayout.getLayoutParams();
					abLayoutParams.bottomMargin = bottomMargin;
					carLayout.setLayoutParams(abLayoutParams);
				}
			}
		});
	}

	/**
	 * Views and animations must be created before the progress listener can fire and before
	 * resetOverlayAnimations uses them.
	 */
	private void initOverlay() {
		bindOverlayViews();
		setProgressListener();
		resetOverlayAnimations();
	}

	/**
	 * The overlay starts hidden, and showCircleProgress makes it visible. Its child views are
	 * looked up inside animatorView, not across the whole window.
	 */
	private void bindOverlayViews() {
		animatorView = findViewById(R.id.animator);
		animatorView.setVisibility(View.GONE);
		circleProgressBar = (CircleProgressBar) animatorView.findViewById(R.id.circleProgress);
		rightGrayText = (TextView) animatorView.findViewById(R.id.tv_circleRight_gray);
		rightGreenText = (TextView) animatorView.findViewById(R.id.tv_circleRight_green);
		bottomGrayText = (TextView) animatorView.findViewById(R.id.tv_circleBotton_gray);
		bottomGreenText = (TextView) animatorView.findViewById(R.id.tv_circleBotton_green);
		leftGrayText = (TextView) animatorView.findViewById(R.id.tv_circleLeft_gray);
		leftGreenText = (TextView) animatorView.findViewById(R.id.tv_circleLeft_green);
		topGrayImage = (ImageView) animatorView.findViewById(R.id.tv_circleTop_gray);
		topGreenImage = (ImageView) animatorView.findViewById(R.id.tv_circleTop_green);
		rippleBackground = (RippleBackground) animatorView.findViewById(R.id.rippleBackground);
		// The status bar height is stored in a field for beginPress; adjustCarLayoutMargin uses
		// its own local value.
		statusBarHeight = AppUtils.getStatusBarHeight(this);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		createRippleAnimations();
		createOverlayAnimations();
		animatorView.setBackgroundColor(JalraRioApp.getInstance().getResources().getColor(R.color.black_color_12));

	}

	/**
	 * The two fades start each other from their end callbacks, so once one is started on
	 * pressedView the pulse repeats until pressedView is null.
	 */
	private void createRippleAnimations() {
		fadeOutAnimation = new AlphaAnimation(1, 0.1f);
		fadeInAnimation = new AlphaAnimation(0.1f, 1);

		fadeOutAnimation.setDuration(FADE_DURATION_MS);
		fadeInAnimation.setDuration(FADE_DURATION_MS);

		// Each fade lasts FADE_DURATION_MS, so one full dim-and-restore cycle takes 500 ms.
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (pressedView != null) {
					pressedView.startAnimation(fadeInAnimation);
				}
			}

		});

		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (pressedView != null) {
					pressedView.startAnimation(fadeOutAnimation);
				}
			}

		});
	}

	/**
	 * The progress bar may call back off the main thread, so both callbacks switch to the UI
	 * thread before touching views.
	 */
	private void setProgressListener() {
		circleProgressBar.setAnimationListener(new SizeChangeListener() {
			@Override
			public void onSizeChanged(final int totalDuration, final int step) {
				// Each step arrives with the total duration and the index of the segment to
				// animate.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						playCircleStep(totalDuration, step);
					}
				});
			}

			@Override
			public void onReset() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onDismiss();
					}
				});
			}
		});
	}

	/**
	 * Cross-fades one of four quadrants from gray to green, in the order right, bottom, left, top.
	 * Each fade takes half of totalDuration; for example, 1000 passed in gives 500 ms fades.
	 */
	protected void playCircleStep(int totalDuration, int step) {

		int eachDuration = totalDuration / 2;

		switch (step) {
		case 1:// Right
			rightGrayFadeOut.setDuration(eachDuration);
			rightGreenFadeIn.setDuration(eachDuration);

			rightGrayText.startAnimation(rightGrayFadeOut);
			rightGreenText.startAnimation(rightGreenFadeIn);
			break;
		case 2:// bottom
			bottomGrayFadeOut.setDuration(eachDuration);
			bottomGreenFadeIn.setDuration(eachDuration);
			bottomGrayText.startAnimation(bottomGrayFadeOut);
			bottomGreenText.startAnimation(bottomGreenFadeIn);
			break;
		case 3:// Left
			leftGrayFadeOut.setDuration(eachDuration);
			leftGreenFadeIn.setDuration(eachDuration);
			leftGrayText.startAnimation(leftGrayFadeOut);
			leftGreenText.startAnimation(leftGreenFadeIn);
			break;

		case 4:// Top
			topGrayFadeOut.setDuration(eachDuration);
			topGreenFadeIn.setDuration(eachDuration);
			topGrayImage.startAnimation(topGrayFadeOut);
			topGreenImage.startAnimation(topGreenFadeIn);
			// The listener is set after startAnimation but before the fade ends, so it still fires
			// when the top quadrant finishes. That end is the point where a full hold counts as
			// completed.
			topGreenFadeIn.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// A short vibration signals completion before the command for the held view
					// runs.
					vibrator.vibrate(VIBRATE_DURATION_MS);
					if (pressedView != null) {
						onPressFinished(pressedView, pressedPosition);
					}
				}
			});
			break;
		}

	}

	/**
	 * Does nothing unless the progress or ripple is still running, so a release after completion
	 * or a second call is harmless. Otherwise it rewinds both, snaps the quadrants back to gray
	 * and hides the overlay.
	 */
	protected void onDismiss() {
		if (circleProgressBar.isRunning() || rippleBackground.isAnimating()) {
			circleProgressBar.reset();
			rippleBackground.stopRipple();
			resetOverlayAnimations();
			animatorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the held view and position that onPressFinished later receives, then starts the
	 * progress and the ripple together.
	 */
	protected void showCircleProgress(View view, int pagerPosition) {
		pressedView = view;
		pressedPosition = pagerPosition;
		animatorView.setVisibility(View.VISIBLE);
		circleProgressBar.start();
		rippleBackground.startRipple();

	}

	/**
	 * Zero-duration fill-after animations act as an immediate state set: green parts become fully
	 * transparent and gray parts fully opaque.
	 */
	private void resetOverlayAnimations() {
		rightGreenFadeOut.setDuration(0);
		bottomGreenFadeOut.setDuration(0);
		leftGreenFadeOut.setDuration(0);
		topGreenFadeOut.setDuration(0);
		rightGrayFadeIn.setDuration(0);
		leftGrayFadeIn.setDuration(0);
		topGrayFadeIn.setDuration(0);
		bottomGrayFadeIn.setDuration(0);
		rightGreenText.startAnimation(rightGreenFadeOut);
		bottomGreenText.startAnimation(bottomGreenFadeOut);
		leftGreenText.startAnimation(leftGreenFadeOut);
		topGreenImage.startAnimation(topGreenFadeOut);

		rightGrayText.startAnimation(rightGrayFadeIn);
		bottomGrayText.startAnimation(bottomGrayFadeIn);
		leftGrayText.startAnimation(leftGrayFadeIn);
		topGrayImage.startAnimation(topGrayFadeIn);
	}

	/**
	 * Each quadrant has separate in and out animations for green and gray. fillAfter keeps the end
	 * opacity after a fade, because the views otherwise return to their own alpha.
	 */
	private void createOverlayAnimations() {
		rightGreenFadeOut = new AlphaAnimation(1, 0);
		rightGreenFadeIn = new AlphaAnimation(0, 1);
		bottomGreenFadeOut = new AlphaAnimation(1, 0);
		bottomGreenFadeIn = new AlphaAnimation(0, 1);
		leftGreenFadeOut = new AlphaAnimation(1, 0);
		leftGreenFadeIn = new AlphaAnimation(0, 1);
		topGreenFadeOut = new AlphaAnimation(1, 0);
		topGreenFadeIn = new AlphaAnimation(0, 1);
		rightGrayFadeIn = new AlphaAnimation(0, 1);
		rightGrayFadeOut = new AlphaAnimation(1, 0);
		bottomGrayFadeIn = new AlphaAnimation(0, 1);
		bottomGrayFadeOut = new AlphaAnimation(1, 0);
		leftGrayFadeIn = new AlphaAnimation(0, 1);
		leftGrayFadeOut = new AlphaAnimation(1, 0);
		topGrayFadeIn = new AlphaAnimation(0, 1);
		topGrayFadeOut = new AlphaAnimation(1, 0);

		rightGreenFadeOut.setFillAfter(true);
		rightGreenFadeIn.setFillAfter(true);
		bottomGreenFadeOut.setFillAfter(true);
		bottomGreenFadeIn.setFillAfter(true);
		leftGreenFadeOut.setFillAfter(true);
		leftGreenFadeIn.setFillAfter(true);
		topGreenFadeOut.setFillAfter(true);
		topGreenFadeIn.setFillAfter(true);
		rightGrayFadeIn.setFillAfter(true);
		rightGrayFadeOut.setFillAfter(true);
		bottomGrayFadeIn.setFillAfter(true);
		bottomGrayFadeOut.setFillAfter(true);
		leftGrayFadeIn.setFillAfter(true);
		leftGrayFadeOut.setFillAfter(true);
		topGrayFadeIn.setFillAfter(true);
		topGrayFadeOut.setFillAfter(true);
	}

	/**
	 * Returning true from each touch listener consumes the gesture, which is what makes the
	 * ACTION_UP for the same touch reach the listener. Releasing early calls onDismiss, so the
	 * command only runs when the hold outlasts the progress animation.
	 */
	private void setupButtonTouch() {
		onButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					beginPress(onButton, -1);
					break;
				case MotionEvent.ACTION_UP:
					onDismiss();
					break;
				}
				return true;
			}
		});
		offButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					beginPress(offButton, -1);
					break;
				case MotionEvent.ACTION_UP:
					onDismiss();
					break;
				}
				return true;
			}
		});
	}

	/**
	 * For position -1 on a plain view, the view itself is the ripple source; otherwise the first
	 * child of the group is used. For example, a button at screen x 300 with contentPadding 20
	 * places the ripple at x 280, and its y is reduced by both the status bar and title bar
	 * heights.
	 */
	private void beginPress(View view, int pagerPosition) {
		View pagerView;
		if (pagerPosition == -1 && !(view instanceof ViewGroup)) {
			pagerView = view;
		} else {
			pagerView = (ImageView) ((ViewGroup) view).getChildAt(0);
		}
		int pagerViewLocation[] = new int[2];
		pagerView.getLocationOnScreen(pagerViewLocation);
		rippleBackground.setBackgroundFromView(pagerViewLocation[0] - contentPadding, pagerViewLocation[1] - statusBarHeight - titleBarHeight, pagerView);
		showCircleProgress(view, pagerPosition);
	}

	/**
	 * Only a plain view with position -1 reaches click; other combinations finish the animation
	 * without sending anything.
	 */
	protected void onPressFinished(View pressedView, int position) {
		if (position == -1 && !(pressedView instanceof ViewGroup)) {
			click(pressedView);
		}
	}

	/**
	 * Every bottom entry with the matching value is sent, so two "500" entries would send two
	 * commands.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.btn_open:
			for (int i = 0; i < bottomButtons.size(); i++) {
				RemoteButtonInfo bean = bottomButtons.get(i);
				if (bean.buttonValue.equals("500")) {
					sendRemoteCommand(bean);
				}
			}
			break;
		case R.id.btn_close:
			for (int i = 0; i < bottomButtons.size(); i++) {
				RemoteButtonInfo bean = bottomButtons.get(i);
				if (bean.buttonValue.equals("501")) {
					sendRemoteCommand(bean);
				}
			}
			break;
		}
	}

	/**
	 * Three outcomes: no softInfo opens the login screen; no device shows a toast; otherwise
	 * online requests go through fetchControlPwd. When offline, a cached control password is
	 * needed, then either the password prompt or, once it has been verified this session, the SMS
	 * confirmation.
	 */
	private void sendRemoteCommand(RemoteButtonInfo bean) {
		if (softInfo == null) {
			startActivity(new Intent(this, SoftLoginActivity.class));
		} else {
			if (userInfo == null) {
				ToastUtils.showToast(this, R.string.maintain_no_sn);
			} else {
				// check network status
				if (LocationHelper.isNetworkAvailable(this)) {
					// show loading
					fetchControlPwd(bean.buttonType, bean.buttonValue, bean.smsValue);
				} else {// confirm send sms
					if (JalraRioDataUtil.isEmptyString(userInfo.ctrlPwd)) {// no control password cached yet, network needed
						showTipResource(R.string.keep_network_acess);
					} else {// confirm send sms
						if (needPassword) {
							askRemotePwd(bean.buttonType, bean.buttonValue, bean.smsValue);
						} else {
							confirmSmsControl(bean.smsValue, getResources().getString(R.string.please_use_sms_ctrl_tips));
						}
					}
				}
			}
		}
	}

	/**
	 * The loading dialog is shown before the request and dismissed on every failure branch. The
	 * value returned with result "1" is stored both in the database and in userInfo.ctrlPwd, and
	 * askRemotePwd compares against it.
	 */
	private void fetchControlPwd(final String type, final String status, final String smsValue) {
		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		requestParams.clear();
		requestParams.put("ProductID", userInfo.ID);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getControlPwdPasswordUrl(), PhoneCodeAccreditDataList.class, REMOTE_PWD_TAG, requestParams, new RequestManager.ResultCallback() {
			@Override
			public <T> void onResult(boolean success, T result, VolleyError error, String info) {
				if (success) {
					if (result instanceof PhoneCodeAccreditDataList) {
						PhoneCodeAccreditDataList dataList = (PhoneCodeAccreditDataList) result;
						// When needPassword is false the loading dialog stays up, because
						// sendControlCommand reuses it; that method skips show when it is already
						// visible.
						if (dataList.getResult().equals("1")) {// success
							if (needPassword) {
								loadingDialog.dismiss();
							}

							if (!JalraRioDataUtil.isEmptyString(dataList.value)) {
								// save pwd
								UserInfoDao.getInstance(JalraRioApp.getInstance()).updateCtrlPwd(userInfo.idc, dataList.value.toString());
								userInfo.ctrlPwd = dataList.value.toString();

								if (needPassword) {
									askRemotePwd(type, status, smsValue);
								} else {
									if (LocationHelper.isNetworkAvailable(ElectrocarControlActivity.this)) {
										sendControlCommand(remoteControlPwd, type, status, smsValue);
									} else {
										confirmSmsControl(smsValue, getResources().getString(R.string.please_use_sms_ctrl_tips));
									}
								}

							} else {// no password
								loadingDialog.dismiss();
								// An empty password value means none is set, so the user is
								// offered the screen for setting one instead.
								checkDemoMode();
							}
						} else {
							ToastUtils.showToast(ElectrocarControlActivity.this, dataList.message);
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
	 * Only result code 101 is read. The "BFlag" extra sets needPassword and defaults to true when
	 * absent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 101) {
			needPassword = data.getBooleanExtra("BFlag", true);
		}

	}

	/**
	 * A new dialog is built on every call, so the listener always captures this command's type,
	 * status and SMS value.
	 */
	private void askRemotePwd(final String type, final String status, final String smsValue) {
		pwdDialog = new InputDialog(this);
		pwdDialog.setTitleText(getString(R.string.delete_title));
		pwdDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				remoteControlPwd = pwdDialog.getInputText();
				String encryPwdString = DigestUtils.computeDigest(remoteControlPwd);

				// Typed text is digested before the comparison, because ctrlPwd holds the value
				// stored by fetchControlPwd. A match sets needPassword to false, so later commands
				// skip this prompt until onPause.
				if (userInfo.ctrlPwd.equals(encryPwdString)) {
					needPassword = false;
					if (LocationHelper.isNetworkAvailable(ElectrocarControlActivity.this)) {
						sendControlCommand(remoteControlPwd, type, status, smsValue);
					} else {
						confirmSmsControl(smsValue, getResources().getString(R.string.please_use_sms_ctrl_tips));
					}
					pwdDialog.dismiss();
				} else {
					// Keeping the dialog open on a mismatch lets the user retry without starting
					// the command again.
					pwdDialog.setAutoDismiss(false);
					ToastUtils.showToast(ElectrocarControlActivity.this, R.string.remo_pwd_error);
				}
			}
		});
		pwdDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		pwdDialog.show();
	}

	/**
	 * Result "0" and "1" only show the server message. Result "2" switches to SMS after caching
	 * the returned number in the database, in userInfo and in fetchedSimNum.
	 */
	public void sendControlCommand(final String remoteControlPwd, String type, String status, final String smsValue) {
		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		requestParams.clear();
		requestParams.put("userAccount", softInfo.UserAccount);
		requestParams.put("userpwd", softInfo.Pwd);
		// This is the plain typed password, sent alongside the account credentials taken from
		// softInfo.
		requestParams.put("remoteControlPwd", remoteControlPwd);
		requestParams.put("idc", userInfo.idc);
		requestParams.put("type", type);
		requestParams.put("status", status);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getRemoteControl1Url(), PhoneCodeAccreditDataList.class, REMOTE_CONTROL_TAG, requestParams,
				new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean success, T result, VolleyError error, String info) {
						if (success) {
							loadingDialog.dismiss();
							if (result instanceof PhoneCodeAccreditDataList) {
								PhoneCodeAccreditDataList dataList = (PhoneCodeAccreditDataList) result;
								if (dataList.getResult().equals("0")) {
									ToastUtils.showToast(ElectrocarControlActivity.this, dataList.getMessage());
								} else if (dataList.getResult().equals("1")) {
									ToastUtils.showToast(ElectrocarControlActivity.this, dataList.getMessage());
								} else if (dataList.getResult().equals("2")) {// value carries the SIM number for SMS control
									fetchedSimNum = dataList.value.trim();
									UserInfoDao.getInstance(JalraRioApp.getInstance()).updateSimNum(userInfo.idc, fetchedSimNum);
									userInfo.SimNum = fetchedSimNum;
									confirmSmsControl(smsValue, getResources().getString(R.string.device_ont_online_tips));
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
	 * The shared tipsDialog gets fresh text and buttons each time, so a later call replaces the
	 * listeners set here. Exceptions thrown while sending are printed and the dialog does not
	 * report them.
	 */
	private void confirmSmsControl(final String smsCommand, String tips) {
		tipsDialog.setMessageText(tips);
		tipsDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// The number just returned by the server takes priority over the cached
					// userInfo.SimNum. If both are empty, a tip is shown instead of sending.
					if (JalraRioDataUtil.isEmptyString(fetchedSimNum)) {
						if (JalraRioDataUtil.isEmptyString(userInfo.SimNum)) {
							showTipResource(R.string.device_chushihua);
						} else {
							sendSmsCommand(userInfo.SimNum, smsCommand);
						}
					} else {
						sendSmsCommand(fetchedSimNum, smsCommand);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tipsDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		tipsDialog.show();
	}

	/**
	 * Reuses tipsDialog, whose positive button opens CheckUserPwdActivity for a result;
	 * onActivityResult then reads needPassword from it.
	 */
	protected void checkDemoMode() {
		tipsDialog.setMessage(R.string.ctrl_remote_pwd);
		tipsDialog.setPositiveButton(R.string.xianzaiqu, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivityForResult(new Intent(ElectrocarControlActivity.this, CheckUserPwdActivity.class), 0);
			}
		});
		tipsDialog.setNegativeButton(R.string.zhidaole, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		tipsDialog.show();
	}

	/**
	 * show explain page
	 * */
	private void showExplainPage() {
		// Runs only when both softInfo and a device are present and the remote-control preference
		// is enabled.
		if (softInfo != null && userInfo != null) {
			if (AppPreferences.getInstance(JalraRioApp.getInstance()).isRemoteControlEnabled()) {
				points = new JSONArray();
				// Posted to onButton so its offset is measured after layout. The JSON array
				// carries a single x offset to RemoteExplainActivity along with key_type 3.
				onButton.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(ElectrocarControlActivity.this, RemoteExplainActivity.class);
						points.put(AppUtils.getViewOffsetX(onButton, 0));
						intent.putExtra("POINTS_VALUE", points.toString());
						intent.putExtra("key_type", 3);
						startActivity(intent);
					}
				});
			}
		}
	}

	/**
	 * One dialog is created lazily and reused, so a new message replaces the text of one that is
	 * already showing.
	 */
	private void showMessageDialog(String content) {
		if (messageDialog == null) {
			messageDialog = new WDialog(this);
			messageDialog.setTitle(R.string.title_tips);
		}

		messageDialog.setMessageText(content);
		messageDialog.setPositiveButton(R.string.ok, null);
		messageDialog.show();
	}

	/**
	 * Any broadcast with the "ACTION_SHOW_DIALOG" action and a non-empty "con" extra opens the
	 * message dialog, even while the screen is paused, because unregistering happens only in
	 * onDestroy.
	 */
	private void registerMessageReceiver() {
		messageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String content = intent.getStringExtra("con");
				if (!JalraRioDataUtil.isEmptyString(content)) {
					showMessageDialog(content);
				}
			}
		};

		IntentFilter fl = new IntentFilter();
		fl.addAction("ACTION_SHOW_DIALOG");
		registerReceiver(messageReceiver, fl);
	}
}
