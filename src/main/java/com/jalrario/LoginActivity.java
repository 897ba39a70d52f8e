/*
 * Signs a user in, or verifies a device account before registration, using the typed account and
 * password. Button clicks check the two fields. verifySn or performLogin then does the network
 * work on a new thread while holding a PowerLock. Results come back only as MESSAGE_* codes posted
 * to messageHandler, which drives the shared ProgressDialog and opens result, choice or
 * registration screens on the UI thread. Both flows post the credentials to the verification URL,
 * load or switch the large-customer address data, and cache icons. Login then also fetches and
 * saves the user record, source ids, firmware status and OBD image, and starts background
 * services.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.apn.MQTTService;
import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.VerifySNInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.AlarmDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.HttpTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.service.SoftUpdateService;
import com.jalrario.service.TroubleService;
import com.jalrario.service.WService;
import com.jalrario.service.WinfoService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.PowerLock;
import com.jalrario.util.StringUtil;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private AutoCompleteTextView accountInput;
	private TextView passwordView;
	private Button historyButton;

	/**
	 * Filled by parseLoginResponse inside performLogin's worker thread and read later by that same
	 * thread for the firmware, OBD image and callback steps.
	 */
	UserInfo currentUser = null;
	RegisterInfo registerData = null;
	/**
	 * Volatile because the worker thread sets it and the progress dialog's cancel listener clears
	 * it on the UI thread; performLogin checks it once, after the source-id fetch.
	 */
	private volatile boolean loginInProgress = false;
	HttpTask loginTask;
	Animation shakeAnimation;
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		// Hides the inherited mSnTv view and the title bar, because this screen shows neither.
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.titlebar).setVisibility(View.GONE);
		accountInput = (AutoCompleteTextView) findViewById(R.id.vip_code);
		passwordView = (TextView) findViewById(R.id.vip_password);
		
		historyButton = (Button) findViewById(R.id.btn_history);
		historyButton.setOnClickListener(this);
		List<String> histories = UserInfoDao.getInstance(this).getLoginHistoryAccounts();
		// The button is shown whenever the DAO returns a list, even an empty one; only a null
		// result hides it.
		historyButton.setVisibility((null == histories ? View.GONE : View.VISIBLE));
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		progressDialog = new ProgressDialog(this);
		// The dialog is cancellable only until the first MESSAGE_UPDATE_PROGRESS_DIALOG.
		// Cancelling before that clears loginInProgress, so a running performLogin stops at its
		// cancellation check.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				loginInProgress = false;
				if (loginTask != null
						&& loginTask.getStatus() != AsyncTask.Status.FINISHED) {
					loginTask.cancel(true);
				}
			}
		});
	}

	/**
	 * Lists the saved login accounts, read once when the adapter is built. Each row keeps its
	 * account string in the view tag, which the item-click listener reads back.
	 */
	class HistoryAdapter extends BaseAdapter {
		List<String> history;
		Context context;
		WDialog dialog;

		public HistoryAdapter(Context context, WDialog dialog) {
			this.context = context;
			this.dialog = dialog;
			history = UserInfoDao.getInstance(context).getLoginHistoryAccounts();
		}

		@Override
		public int getCount() {
			return history.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position rather than the account; the click handler uses the row's tag
			// instead.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = View.inflate(context, R.layout.login_history_detail, null);
			// The tag is the lookup key that onItemClick passes to getLoginHistoryPassword.
			v.setTag(history.get(position));
			
			TextView tv = (TextView) v.findViewById(R.id.detail_content);
			tv.setText(history.get(position));
			return v;
		}
	}
	
	@Override
	public void onClick(View v) {
		// BaseActivity handles its own views first; the switch below only reacts to this screen's
		// ids.
		super.onClick(v);
		switch(v.getId()) {
		case R.id.login:
			checkLoginInput();
			break;
		case R.id.register:
			checkRegisterInput();
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.btn_history:
			final WDialog dialog = new WDialog(this);
			dialog.setTitle(R.string.login_history_title);
			ListView lv = dialog.getListView();
			lv.setAdapter(new HistoryAdapter(this, dialog));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int arg2,
						long arg3) {
					String account = v.getTag().toString();
					// Fills both fields from history, so pressing login next uses the stored
					// password for that account.
					String password = UserInfoDao.getInstance(LoginActivity.this).getLoginHistoryPassword(account);
					accountInput.setText(account);
					passwordView.setText(password);
					dialog.dismiss();
				}
			});
			
			dialog.setPositiveButton(R.string.login_history_clear, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Hides the history button at once, because the history it would open is being
					// wiped.
					historyButton.setVisibility(View.GONE);
					UserInfoDao.getInstance(LoginActivity.this).clearLoginHistory();
				}
			});
			// The negative button has no action of its own beyond what WDialog does on any button
			// press.
			dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}});
			dialog.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks both fields independently, so both shake when both are empty, unlike checkLoginInput,
	 * which stops at the first empty field.
	 */
	private void checkRegisterInput() {
		boolean canVerify = true;
		
		String ac = accountInput.getText().toString();
		String password = passwordView.getText().toString();
		if(StringUtil.checkEmpty(ac)) {
			accountInput.startAnimation(shakeAnimation);
			canVerify = false;
		}
		if(StringUtil.checkEmpty(password)) {
			passwordView.startAnimation(shakeAnimation);
			canVerify = false;
		}
		if(canVerify) {
			verifySn();
		}
	}
	
	/**
	 * Verifies the account with type "0". A parse failure or a non-"0" result shows a message. If
	 * stored users belong to another large customer, the user is asked to confirm (mode 0). An
	 * empty database first downloads address info. Success sends the VerifySNInfo, with sn and pwd
	 * attached, to RegisterActivity.
	 */
	public void verifySn() {
		// The network check runs on the calling thread, so no worker is started when offline.
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(LoginActivity.this);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				loginInProgress = true;
				final Context context = LoginActivity.this;
				// Held for the whole worker run and released in finally, so every early return
				// below still releases it.
				PowerLock screenLock = new PowerLock(context, true, true);
				try {
					messageHandler.sendMessage(messageHandler.obtainMessage(
							MESSAGE_PROGRESS_DIALOG,
							context.getString(R.string.register_commit_verifying)));
					String account = accountInput.getText().toString();
					String password = passwordView.getText().toString();
					
					HashMap<String, String> args = new HashMap<String, String>();
					args.put("sn", account);
					args.put("pwd", password);
					args.put("type", "0");
					// The trailing 2 is the retry count passed to postFormRetry; the same value is
					// used for every request in this class.
					HttpResponse2 resp = HttpHelper.postFormRetry(context, AppConfig.getCouldVerificationUrl(), args, 2);
					if(resp.success && !StringUtil.checkEmpty((String) resp.body)) {
						VerifySNInfo snInfo = StringUtil.parseVerifySNInfo((String) resp.body);
						if (null == snInfo) {
							messageHandler.sendMessage(messageHandler.obtainMessage(
									MESSAGE_SHOW_RESULT_DIALOG2,
									context.getString(R.string.login_feedback_other)));
							return;
						}
						
						if(!"0".equals(snInfo.result)) {
							messageHandler.sendMessage(messageHandler.obtainMessage(
									MESSAGE_SHOW_RESULT_DIALOG2,
									snInfo.message));
							return;
						}
						
						List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
						if (null != users && users.size() > 0) {
							// A null largeCustomers never triggers the switch prompt; only a
							// different non-null value does.
							if (null != snInfo.largeCustomers
									&& !snInfo.largeCustomers
											.equals(JalraRioApp.getCurrentUser(context).large_customers)) {
								messageHandler
										.sendMessage(messageHandler
												.obtainMessage(
														MESSAGE_CONFIRM_DOWNLOAD_ADDRESS_LIST,
														snInfo.largeCustomers));
								return;
							}
						}
						
						// Address info is downloaded only into an empty database; with users of
						// the same customer the stored AddressInfo is reused.
						if (null == users || 0 == users.size()) {
							if (!loadAddressInfo(LoginActivity.this,
									snInfo.largeCustomers)) {
								messageHandler.sendMessage(messageHandler.obtainMessage(
										MESSAGE_SHOW_RESULT_DIALOG2,
										context.getString(R.string.down_address_feedback_other_4)));
								return;
							}
						}
						// downloadIcons looks up AddressInfo by AppConfig's current customer flag,
						// which loadAddressInfo has just set when it ran.
						downloadIcons(context);
						// The typed credentials travel inside snInfo so RegisterActivity receives
						// them with the verification result.
						snInfo.sn = account;
						snInfo.pwd = password;
						messageHandler.sendMessage(messageHandler.obtainMessage(
								MESSAGE_VERIFY_DONE, snInfo));
					} else {
						messageHandler.sendMessage(messageHandler.obtainMessage(
								MESSAGE_SHOW_RESULT_DIALOG2, context.getString(R.string.login_feedback_2)));
						return;
					}
				} finally {
					screenLock.releaseLock();
				}
			}
		}).start();
	
	}
	/**
	 * Request code used when MESSAGE_VERIFY_DONE opens RegisterActivity; onActivityResult matches
	 * on it.
	 */
	private static final int THE_REQUEST_REGISTER = 10;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful registration passes its sn back to this activity's caller and closes the
		// screen; any other result leaves the login form open.
		if (requestCode == THE_REQUEST_REGISTER && resultCode == RESULT_OK) {
			Intent i = new Intent();
			i.putExtra("sn", data.getStringExtra("sn"));
			setResult(RESULT_OK, i);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * This screen ignores serial-number changes reported by the base class.
	 */
	@Override
	protected void onSNChanged(String sn) {
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Login logic
	// //////////////////////////////////////////////////////////////////////////////

	public void checkLoginInput() {
		// Only one field shakes at a time: an empty account is reported before the password is
		// looked at.
		String account = accountInput.getText().toString();
		String password = passwordView.getText().toString();
		if (StringUtil.checkEmpty(account)) {
			accountInput.startAnimation(shakeAnimation);
		} else if (StringUtil.checkEmpty(password)) {
			passwordView.startAnimation(shakeAnimation);
		} else {
			performLogin();
		}
	}
	
	/**
	 * Splits the login response and tests the status field parts[0] with contains, in the order
	 * "-1", "-2", "0", "1". The order matters: "-1" also contains "1", so a status of "-1" would
	 * take the success branch if "1" were tested first. Only the success branch fills and saves
	 * tmpUser and tmpReg. Callers detect failure by an empty tmpUser.account and show the returned
	 * text either way.
	 */
	public static String parseLoginResponse(Context context, String respText, UserInfo tmpUser, RegisterInfo tmpReg, String largeCustomer) {
		String result;
		String[] parts = StringUtil.splitResponse(respText);
		if (parts == null) {
			// An unsplittable response gives the generic text, followed by the raw response in
			// parentheses when it is not null.
			result = context.getResources().getString(
						R.string.login_feedback_other)
					+ (respText == null ? "" : String.format("(%s)", respText));
		} else if (parts[0].contains("-1")) {
			result = context.getResources().getString(
					R.string.login_feedback_1_);
		} else if (parts[0].contains("-2")) {
			result = context.getResources().getString(
					R.string.login_feedback_2_);
		} else if (parts[0].contains("0")) {
			result = context.getResources().getString(
					R.string.login_feedback_0);
		} else if (parts[0].contains("1")) {
			// Indexes 1 to 16 are read without length checks, so a success line must have at least
			// 17 fields; later fields fall back to "" or 0 when absent.
			tmpUser.account = parts[1];
			tmpUser.password = parts[2];
			tmpUser.idc = parts[3];
			tmpUser.carType = parts[4];
			tmpUser.carModel = parts[16];
			tmpUser.serialNum = parts[12];
			tmpUser.mac = parts[10];// 是否升级?
			
			tmpUser.wxzID = parts.length > 17 ? parts[17] : "";
			tmpUser.wxzName = parts.length > 18 ? parts[18] : "";
			
			tmpUser.conPhone = parts.length > 19 ? parts[19] : "";
			tmpUser.regTime = parts.length > 20 ? Long.parseLong(parts[20])
					: 0;
			// Numeric optional fields are parsed directly. isNewCar alone also tolerates an empty
			// field, which gives 0.
			tmpUser.isAudio = parts.length > 21 ? Integer.parseInt(parts[21])
					: 0;
			tmpUser.devModeName = parts.length > 22 ? parts[22] : "";
			tmpUser.devModeFlag = parts.length > 23 ? parts[23] : "";
			tmpUser.isNewCar = parts.length > 24
					&& !StringUtil.checkEmpty(parts[24]) ? Integer
					.parseInt(parts[24]) : 0;
					
			tmpUser.modifiedTime = parts.length > 25 ? Long
					.parseLong(parts[25]) : 0;
			tmpUser.callbackData = parts.length > 26 ? parts[26] : "";
			tmpUser.name = parts.length > 27 ? parts[27] : "";

			tmpUser.lastMaintainTime = parts[9];
			tmpUser.lastMaintainMileage = parts.length > 28 ? parts[28] : "";
			tmpUser.lastInsureTime = parts.length > 29 ? parts[29] : "";
			tmpUser.gender = parts.length > 30 ? parts[30] : "";
			tmpUser.ID = parts.length > 31 ? parts[31] : "";
			tmpUser.orderTime = parts.length > 32 ? parts[32] : "";
			tmpUser.supportcc = parts.length > 33 ? parts[33] : "";
			tmpUser.mt_name = parts.length > 34 ? parts[34] : "";
			tmpUser.supportv = parts.length > 35 ? parts[35] : "";
			// A null largeCustomer keeps whatever value tmpUser already held, for example from the
			// stored record performLogin passes in.
			if (null != largeCustomer) {
				tmpUser.large_customers = largeCustomer;
			}
			
			// Set only when empty, so an account that is already stored keeps its first login
			// time.
			if (StringUtil.checkEmpty(tmpUser.login_time)) {
				tmpUser.login_time = StringUtil.getCurrentTime();
			}

			// The user is saved before the RegisterInfo is built, so it is stored even if a later
			// line fails.
			UserInfoDao.getInstance(context).saveUserInfo(tmpUser);

			tmpReg.phone = parts[6];
			tmpReg.sn = parts[1];
			tmpReg.pwd = parts[2];
			// Register car data uses other positions than the user's: type and model names at 11
			// and 15, their ids at 13 and 14, against carType 4 and carModel 16 on the user.
			tmpReg.carType = parts[11];
			tmpReg.carTypeID = parts[13];
			tmpReg.carModel = parts[15];
			tmpReg.carModelID = parts[14];
			tmpReg.idc = parts[3];
			tmpReg.province = parts[7];
			tmpReg.city = parts[8];
			tmpReg.carNum = parts[5];
			// formatDate turns an 8-character field into dashed form; any other length stores "".
			tmpReg.LatestMT = formatDate(parts[9]);
			// Uses the application instance rather than the passed context for the register DAO.
			RegisterInfoDao.getInstance(JalraRioApp.getInstance()).update(tmpReg);

			result = context.getResources().getString(
					R.string.login_feedback_3);
		} else {
			result = context.getResources().getString(
					R.string.login_feedback_2);
		}
		return result;
	}

	/**
	 * Expects "1" followed by a bracketed body whose brackets are replaced by braces. For example,
	 * 1[\"Hsrcid\":5] becomes {"Hsrcid":5}. Each key is read in its own try, so a missing key
	 * leaves that field unchanged. The user is saved even when the prefix or the JSON is wrong.
	 */
	public static UserInfo parseSourceIds(Context context, String respText, UserInfo tmpUser) {
		if (!StringUtil.checkEmpty(respText) && respText.startsWith("1")) {
			String ids = respText.substring(1);
			if (ids.startsWith("[") && ids.endsWith("]")) {
				// replace swaps every bracket in the text, not only the outer pair.
				ids = ids.replace("[", "{");
				ids = ids.replace("]", "}");
				try {
					JSONObject json = new JSONObject(ids);
					try {
						tmpUser.hsrcid = json.getLong("Hsrcid");
					} catch (JSONException e5) {
						e5.printStackTrace();
					}
					
					try {
						tmpUser.isrcid = json.getLong("ISrcId");
					} catch (JSONException e4) {
						e4.printStackTrace();
					}
					try {
						tmpUser.vsrcid = json.getLong("VSrcId");
					} catch (JSONException e3) {
						e3.printStackTrace();
					}
					try {
						tmpUser.fSolution = json.getLong("FSolution");
					} catch (JSONException ee) {
						ee.printStackTrace();
					}
					try {
						tmpUser.mSolution = json.getLong("MSolution");
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
					try {
						tmpUser.DeviceWarning = json.getLong("DeviceWarning");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		UserInfoDao.getInstance(context).saveUserInfo(tmpUser);
		return tmpUser;
	}

	/**
	 * Example: "12345678" becomes "1234-56-78"; every other length returns "".
	 */
	private static String formatDate(String birthday) {
		return (birthday.length() == 8 ? 
				(birthday.substring(0, 4) + "-" +
				birthday.substring(4, 6) + "-" +
				birthday.substring(6)) : "");
	}

	/**
	 * Stores a welcome entry with typeID -1 and flag 0 in the info table, then broadcasts the
	 * database-changed action so listeners can reload.
	 */
	private void addLoginRecord(String message, String account) {
		WInfo greeting = new WInfo();
		greeting.timestamp = System.currentTimeMillis();
		greeting.typeID = -1;
		greeting.account = account;
		greeting.title = getString(R.string.welcome_title);
		greeting.detail = message;
		greeting.date = StringUtil.formatTime(System.currentTimeMillis());
		greeting.flag = 0;

		InfoDao.getInstance(this).insert(greeting);
		sendBroadcast(new Intent("com.jalrario.database.changed"));
	}

	/**
	 * Shows the result text; called on the UI thread. On success the
	 * activity finishes with the entered account once the dialog is dismissed.
	 * 
	 * @param result text to show
	 * @param success whether the login succeeded
	 */
	private void showResultDialog(final String result, final boolean success) {
		final WDialog dlg = new WDialog(this);
		dlg.setTitle(R.string.delete_title);
		dlg.setMessage(result);
		dlg.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// Finishing is tied to dismissal, so closing a success dialog in any way completes the
		// login and returns the account.
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (success) {
					Intent i = new Intent();
					// The sn is read from the account field at dismissal time, not from the login
					// result.
					i.putExtra("sn", accountInput.getText().toString());
					setResult(RESULT_OK, i);
					finish();
				}
			}
		});
		
		dlg.show();
	}
	
	// Asks to clear local data for another large customer; mode 0 repeats the verification, mode 1 the login.
	private void showChoiceDialog(final String title, final String account, final int mode) {
		final WDialog dlg = new WDialog(this);
		dlg.setTitle(R.string.delete_title);
		dlg.setMessage(title);
		// Cancel also finishes with RESULT_OK, but without an sn extra.
		dlg.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				setResult(RESULT_OK);
				finish();
			}
		});
		dlg.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// While the update service is busy, nothing is wiped; only the progress text is
				// changed.
				if (!SoftUpdateService.isIdle(LoginActivity.this)) {
					messageHandler
							.sendMessage(messageHandler
									.obtainMessage(
											MESSAGE_UPDATE_PROGRESS_DIALOG,
											getString(R.string.login_feedback_9)));
					return;
				}
				
				// Deletes every stored user plus all fault, info and alarm records on the UI
				// thread before the new customer's data is loaded.
				List<UserInfo> users = UserInfoDao.getInstance(LoginActivity.this).getAllUsers();
				if (null != users && users.size() != 0) {
					for (UserInfo user : users) {
						UserInfoDao.getInstance(LoginActivity.this).deleteUser(user.account);
					}
				}
				
				FaultInfoDao.getInstance(LoginActivity.this).deleteAll();
				InfoDao.getInstance(LoginActivity.this).deleteAll();
				AlarmDao.getInstance(LoginActivity.this).deleteAll();
				
				// Runs on a new thread because loadAddressInfo does network I/O. After the wipe,
				// the repeated verifySn or performLogin finds no users, skips the switch prompt
				// and loads the address info again itself.
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (loadAddressInfo(LoginActivity.this,account)) {
							if (0 == mode) {
								verifySn();
							} else if (1 == mode) {
								performLogin();
							}
						}
					}
				}).start();
			}
		});
		
		dlg.show();
	}
	
	/**
	 * Posts grade "0", the customer and terminal type "A" to the resource URL. Only a parsed
	 * result of "1" stores an AddressInfo for that customer and makes it the current customer
	 * flag, both in preferences and in AppConfig. It returns true only in that case. A non-"1"
	 * result posts its own message; the other false cases leave the message to the caller.
	 */
	private boolean loadAddressInfo(final Context context,String largeCustomer) {
		boolean result = false;

		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(LoginActivity.this);
		} else {
			try {
				HashMap<String, String> args;
				String url;
				HttpResponse2 resp;
				url = AppConfig.getResourcesDownloadUrl();
				args = new HashMap<String, String>();
				args.put("grade", "0");
				args.put("largeCustomers", largeCustomer);
				args.put("terminalType", "A");
				resp = HttpHelper.postFormRetry(context, url, args, 2);
				if (resp.success
						&& !StringUtil
								.checkEmpty((String) resp.body)) {
					AddressInfo addressInfo = StringUtil
							.parseAddressInfo((String) resp.body);
					if (null == addressInfo) {
						return false;
					}
					if (!"1".equals(addressInfo.result)) {
						messageHandler.sendMessage(messageHandler
								.obtainMessage(
										MESSAGE_SHOW_RESULT_DIALOG2,
										addressInfo.message));
						return false;
					}
					// Only the listed fields are copied, and largeCustomer comes from the
					// argument, not the response.
					AddressInfo oldAddressInfo = new AddressInfo();
					oldAddressInfo.largeCustomer = largeCustomer;
					oldAddressInfo.ip = addressInfo.ip;
					oldAddressInfo.tcpIp = addressInfo.tcpIp;
					oldAddressInfo.fileName = addressInfo.fileName;
					oldAddressInfo.imgUrl = addressInfo.imgUrl;
					oldAddressInfo.imgUrl2 = addressInfo.imgUrl2;
					oldAddressInfo.hotLine = addressInfo.hotLine;
					AddressInfoDao.getInstance(this).save(oldAddressInfo);

					// commit writes synchronously, so the flag is stored before AppConfig and
					// later callers read it.
					PreferenceManager
							.getDefaultSharedPreferences(context)
							.edit()
							.putString(
									"CustomerFlag",
									largeCustomer)
							.commit();
					AppConfig
							.setCustomerFlag(largeCustomer);
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Icons are cached as "<customer flag>_icon1.png" and "_icon2.png" and downloaded
	 * asynchronously only when no cached file exists and the URL is non-empty.
	 */
	private void downloadIcons(Context context) {
		String filenameIcon1 = AppConfig.getCustomerFlag()
				+ "_icon1.png";
		String filenameIcon2 = AppConfig.getCustomerFlag()
				+ "_icon2.png";
		String url1 = AddressInfoDao.getInstance(context).findByCustomer(AppConfig.getCustomerFlag()).imgUrl;
		String url2 = AddressInfoDao.getInstance(context).findByCustomer(AppConfig.getCustomerFlag()).imgUrl2;
		if (!ImageUtils.hasCachedFile(
				context, filenameIcon1)
				&& !StringUtil.checkEmpty(url1)) {
			ImageUtils.downloadImageAsync(context,url1,filenameIcon1);
		}
		if (!ImageUtils.hasCachedFile(
				context, filenameIcon2)
				&& !StringUtil.checkEmpty(url2)) {
			ImageUtils.downloadImageAsync(context,url2,filenameIcon2);
		}
	}
	
	/**
	 * Login pipeline on a worker thread: verify with type "1", handle a customer switch or
	 * first-time address load, log in with the verification's pas as "erpdata", parse and save the
	 * user, refresh source ids, check firmware, reset service timestamps, fetch the OBD image,
	 * send callback data and start services. Each failure posts a result dialog and returns.
	 */
	public void performLogin() {
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(LoginActivity.this);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				loginInProgress = true;
				final Context context = LoginActivity.this;
				PowerLock screenLock = new PowerLock(context, true, true);
				
				try {
					messageHandler.sendMessage(messageHandler.obtainMessage(
							MESSAGE_PROGRESS_DIALOG,
							context.getString(R.string.register_commit_logining)));
					
					String account = accountInput.getText().toString();
					String password = passwordView.getText().toString();
					HashMap<String, String> args = new HashMap<String, String>();
					args.put("sn", account);
					args.put("pwd", password);
					args.put("type", "1");
					
					HttpResponse2 resp = HttpHelper.postFormRetry(context, AppConfig.getCouldVerificationUrl(), args, 2);
					VerifySNInfo snInfo = null;
					if(resp.success && !StringUtil.checkEmpty((String) resp.body)) {
						snInfo = StringUtil.parseVerifySNInfo((String) resp.body);
						if (null == snInfo) {
							messageHandler.sendMessage(messageHandler.obtainMessage(
									MESSAGE_SHOW_RESULT_DIALOG2,
									context.getString(R.string.login_feedback_other)));
							return;
						}
						
						if(!"0".equals(snInfo.result)) {
							messageHandler.sendMessage(messageHandler.obtainMessage(
									MESSAGE_SHOW_RESULT_DIALOG2,
									snInfo.message));
							return;
						}
					}
					// snInfo is still null only when the verification request failed or returned
					// an empty body.
					if (null == snInfo) {
						messageHandler.sendMessage(messageHandler.obtainMessage(
								MESSAGE_SHOW_RESULT_DIALOG2,
								context.getString(R.string.login_feedback_2)));
						return;
					}
					
					List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
					if (null != users && users.size() > 0) {
						// A different customer asks for confirmation with mode 1, so confirming
						// re-runs this login after the wipe.
						if (null != snInfo.largeCustomers
								&& !snInfo.largeCustomers
										.equals(JalraRioApp.getCurrentUser(context).large_customers)) {
							messageHandler
									.sendMessage(messageHandler
											.obtainMessage(
													MESSAGE_CONFIRM_SWITCH_USER,
													snInfo.largeCustomers));
							return;
							
						}
					}
					
					if (null == users || 0 == users.size()) {
						if (!loadAddressInfo(context, snInfo.largeCustomers)) {
							messageHandler
									.sendMessage(messageHandler
											.obtainMessage(
													MESSAGE_SHOW_RESULT_DIALOG2,
													context.getString(
															R.string.down_address_feedback_other_4)));
							return;
						}
					}
					
					downloadIcons(context);
					
					//login
					args.put("erpdata", snInfo.pas);
					resp = HttpHelper.postFormRetry(context, AppConfig.getLoginUrl(), args, 2);
					
					String message = null;
					if(resp.success && !StringUtil.checkEmpty((String) resp.body)) {
						// Starting from the stored record keeps fields the response does not
						// carry, such as login_time and the source ids.
						currentUser = UserInfoDao.getInstance(context).getUserByAccount(account);
						if (currentUser == null) {
							currentUser = new UserInfo();
						}
						registerData = new RegisterInfo();
						message = parseLoginResponse(context, (String) resp.body, currentUser, registerData,snInfo.largeCustomers);
						// An empty account means parseLoginResponse took a failure branch; its
						// text becomes the dialog message.
						if (StringUtil.checkEmpty(currentUser.account)) {
							messageHandler.sendMessage(messageHandler
									.obtainMessage(MESSAGE_SHOW_RESULT_DIALOG2,
											message));
							return;
						}
						
						HashMap<String, String> ps = new HashMap<String, String>();
						ps.put("idc", currentUser.idc);
						resp = HttpHelper.postFormRetry(context, AppConfig.getMaxIdUrl(), ps, 2);
						if(resp.success && !StringUtil.checkEmpty((String) resp.body)) {
							parseSourceIds(context, (String) resp.body, currentUser);
						}

						// Any stored user still holding -1 in one of the three source ids gets its
						// own max-id request.
						List<UserInfo> userList = UserInfoDao.getInstance(context).getAllUsers();
						for(UserInfo user : userList) {
							if(user.hsrcid == -1 || user.isrcid == -1 || user.vsrcid == -1) {
								HashMap<String, String> psx = new HashMap<String, String>();
								psx.put("idc", user.idc);
								resp = HttpHelper.postFormRetry(context, AppConfig.getMaxIdUrl(), psx, 2);
								if(resp.success && !StringUtil.checkEmpty((String) resp.body)) {
									parseSourceIds(context, (String) resp.body, user);
								}
							}
						}
						// Cancellation checkpoint: a cancelled dialog ends the thread silently
						// here, after the user and ids are already saved.
						if (!loginInProgress) {
							return;
						}
					} else {
						messageHandler.sendMessage(messageHandler
								.obtainMessage(MESSAGE_SHOW_RESULT_DIALOG2,
										context.getString(R.string.login_feedback_2)));
						return;
					}

					String downBinResult = null;
					// The firmware query runs only when both mac and devModeFlag are set. It
					// passes the first characters of carType and devModeFlag as bytes.
					if (!StringUtil.checkEmpty(currentUser.mac)
							&& !StringUtil.checkEmpty(currentUser.devModeFlag)) {
						messageHandler.sendMessage(messageHandler.obtainMessage(
								MESSAGE_UPDATE_PROGRESS_DIALOG,
								context.getString(R.string.register_commit_checkbin)));
						downBinResult = SoftUpdateService.queryBinByIdcs(context,
								currentUser.idc,
								(byte) currentUser.carType.charAt(0),
								(byte) currentUser.devModeFlag.charAt(0));
						// null means the query failed and "NONE" means no file exists. Both remove
						// the user saved above and post a warning instead of completing the login.
						if (null == downBinResult || downBinResult.equals("NONE")) {
							UserInfoDao.getInstance(LoginActivity.this)
											.deleteUser(currentUser.account);
							messageHandler.sendMessage(messageHandler
									.obtainMessage(
											MESSAGE_SHOW_WARNING_DIALOG,
											context.getString(downBinResult == null ? R.string.login_feedback_downbin_error
													: R.string.login_feedback_downbin_nofile)));
							return;
						}
					}

					// Zeroes both stored timestamps before the services below are started.
					PreferenceManager.getDefaultSharedPreferences(context)
							.edit()
							.putLong("key_service_last_check", 0)
							.putLong("key_alarm_noti_time", 0)
							.commit();

					WService.startWorkService(context, new Intent("com.jalrario.action.request.winfo"));
					// The message suffix depends on downBinResult: null (query skipped) adds
					// nothing, "" adds login_feedback_32, and any other value adds
					// login_feedback_31 with the firmware name.
					message = context.getString(R.string.login_feedback_3)
							+ (downBinResult == null ? ""
									: (downBinResult.length() == 0 ? context
											.getString(R.string.login_feedback_32)
											: String.format(
													context.getString(R.string.login_feedback_31),
													AppUtils.getFirmwareName(context,(byte) currentUser.carType
																	.charAt(0),(byte) currentUser
																	.devModeFlag.charAt(0)))));
					addLoginRecord(message, currentUser.account);
					messageHandler.sendMessage(messageHandler.obtainMessage(
							MESSAGE_UPDATE_PROGRESS_DIALOG,
							context.getString(R.string.require_obdimage)));
					
					{
						HashMap<String, String> params = new HashMap<String, String>();
						params.clear();
						// registerData was filled by parseLoginResponse. JSON errors in the reply
						// are ignored, and only result 1 saves the picture URL.
						params.put("carType", registerData.carType);
						params.put("carModel", registerData.carModel);
						resp = HttpHelper.getRequest(context, AppConfig.getObdImgUrl(), params, 2);
						if(resp.success && !StringUtil.checkEmpty((String) resp.body)) {
							try {
								JSONObject json = new JSONObject((String) resp.body);
								int result = json.getInt("result");
								if(result == 1) {
									String obdImgUrl = json.getString("picUrl");
									RegisterActivity.saveRegisterMessage(context, registerData.carType, registerData.carModel, obdImgUrl);
								}
			
							} catch (JSONException e) {
							}
						}
					}
					
					// Sends the callback data with the user-agent text; the response is not
					// checked.
					if (!StringUtil.checkEmpty(currentUser.callbackData)) {
						HashMap<String, String> params = new HashMap<String, String>();
						params.clear();
						params.put("ssData",currentUser.callbackData);
						params.put("phoneType",AppUtils.getUserAgentInfo(context));
						HttpHelper.postFormRetry(context,AppConfig.getSettingTipHoursUrl(), params,2);
					}
				
					//notification service
					WinfoService.scheduleDefault(context);
					TroubleService.resetScanState(context);
					MQTTService.start2(context);
					messageHandler.sendMessage(messageHandler.obtainMessage(
							MESSAGE_LOGIN_DONE,
							message));
				} finally {
					screenLock.releaseLock();
				}
			}
		}).start();
		
	}

	/**
	 * Codes posted to messageHandler. From MESSAGE_UPDATE_PROGRESS_DIALOG on, the progress dialog
	 * cannot be cancelled, so cancelling can only stop a login before that point.
	 */
	private static final int MESSAGE_PROGRESS_DIALOG = 0;
	private static final int MESSAGE_UPDATE_PROGRESS_DIALOG = 1;
	private static final int MESSAGE_LOGIN_DONE = 2;
	private static final int MESSAGE_VERIFY_DONE = 3;
	private static final int MESSAGE_SHOW_RESULT_DIALOG2 = 4;
	private static final int MESSAGE_CONFIRM_DOWNLOAD_ADDRESS_LIST = 5;
	private static final int MESSAGE_CONFIRM_SWITCH_USER = 6;
	private static final int MESSAGE_SHOW_WARNING_DIALOG = 7;
	
	/**
	 * Built without a Looper argument, so it binds to the thread that creates the activity, the
	 * main thread. All dialog work from the worker threads goes through it.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MESSAGE_PROGRESS_DIALOG) {
				progressDialog.setMessage((String) msg.obj);
				progressDialog.setCancelable(true);
				progressDialog.show();
			} else if (msg.what == MESSAGE_UPDATE_PROGRESS_DIALOG) {
				progressDialog.setCancelable(false);
				progressDialog.setMessage((String) msg.obj);
			} else if (msg.what == MESSAGE_LOGIN_DONE) {
				progressDialog.setCancelable(true);
				progressDialog.dismiss();
				showResultDialog((String) msg.obj, true);
			} else if (msg.what == MESSAGE_SHOW_RESULT_DIALOG2) {
				// Every failure dialog first restores the default customer flag when no users are
				// stored.
				applyDefaultCustomer();
				progressDialog.setCancelable(true);
				progressDialog.dismiss();
				showResultDialog((String) msg.obj, false);
			} else if (msg.what == MESSAGE_VERIFY_DONE) {
				progressDialog.dismiss();
				Intent toRegister = new Intent();
				toRegister.setClass(LoginActivity.this, RegisterActivity.class);
				toRegister.putExtra("intent_verify", (VerifySNInfo)msg.obj);
				toRegister.putExtra("action_type", 1);
				// RegisterActivity receives the verification data and action_type 1; its result is
				// handled in onActivityResult.
				startActivityForResult(toRegister, THE_REQUEST_REGISTER);
			} else if(msg.what == MESSAGE_CONFIRM_DOWNLOAD_ADDRESS_LIST){
				progressDialog.setCancelable(true);
				progressDialog.dismiss();
				showChoiceDialog(
						getResources().getString(R.string.login_feedback_5),
						(String) msg.obj, 0);
			} else if(msg.what == MESSAGE_CONFIRM_SWITCH_USER){
				progressDialog.setCancelable(true);
				progressDialog.dismiss();
				showChoiceDialog(
						getResources().getString(R.string.login_feedback_5),
						(String) msg.obj, 1);
			}
			super.handleMessage(msg);
		}
	};

	
	/**
	 * When the user table is empty, resets the customer flag to the fixed default in both
	 * preferences and AppConfig. This undoes a flag set by loadAddressInfo during an attempt that
	 * then failed.
	 */
	private void applyDefaultCustomer() {
		if(UserInfoDao.getInstance(getApplicationContext()).hasNoUsers()) {
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("CustomerFlag", "1700").commit();
			AppConfig.setCustomerFlag("1700");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses and resumes the analytics session together with the activity lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
