/*
 * Runs an Android background service that keeps an MQTT connection open through the client built
 * by k.a, and relays what it receives. onStartCommand queues each start or ping intent on a
 * private HandlerThread, where handleCommand turns it into connect or ping. Both end in
 * attemptConnect, which connects, subscribes to the broadcast and per-user topics, and arms an
 * AlarmManager alarm that sends ACTION_PING_ALARM back to the service every keepAliveSeconds.
 * Payloads passed to a(String, byte[], int, boolean) are rebroadcast to the app and handed to
 * processMessage on the handler thread, which starts WService actions and publishes
 * acknowledgements. The handler thread and the ag methods share the client, state and
 * keepAliveSeconds fields.
 */
package com.jalrario.apn;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;

import com.a.a.ag;
import com.a.a.k;
import com.a.a.p;
import com.a.a.s;
import com.a.a.u;
import com.a.a.v;
import com.cnshipping.zhonghainew.R;
import com.jalrario.RegisterActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.log.AppLog;
import com.jalrario.service.WService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.NotificationHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/***********************************************************************************************
 * MQTT service class
 **********************************************************************************************/
public class MQTTService extends Service implements ag {

	public static final String PACKAGE_PREFIX = "com.jalrario.mqtt";

	// broadcast received messages to the application
	public static final String ACTION_MSG_RECEIVED = PACKAGE_PREFIX
			+ ".MSGRECVD";
	public static final String EXTRA_TOPIC = ACTION_MSG_RECEIVED + "_TOPIC";
	public static final String EXTRA_MSG_BODY = ACTION_MSG_RECEIVED + "_MSGBODY";
	// broadcast status messages to the application
	public static final String ACTION_STATUS = PACKAGE_PREFIX + ".STATUS";
	public static final String EXTRA_STATUS_MSG = ACTION_STATUS + "_MSG";

	public static final String ACTION_PING = PACKAGE_PREFIX + ".PING";
	/**
	 * START_STICKY makes the system recreate the service with a null intent, and handleCommand
	 * treats a null action as a start.
	 */
	public static final int RESTART_MODE = START_STICKY;
	public static final int CODE_TWO = 2;

	/**
	 * handleCommand acts only on ACTION_START (or a null action) and ACTION_PING_ALARM; intents
	 * with any other action reach the handler and are ignored.
	 */
	public static final String ACTION_START = "com.wiselin.apn.actionstart";
	public static final String ACTION_STOP = "com.wiselin.apn.actionstop";
	public static final String ACTION_PING_ALARM = "com.wiselin.apn.actionping";
	public static final String ACTION_PUBLISH = "com.wiselin.apn.actionpublish";
	public static final String ACTION_SUBSCRIBE = "com.wiselin.apn.actionsubscribe";
	public static final String ACTION_KEEPALIVE_SECONDS = "com.wiselin.apn.action.set.keepaliveseconds";

	private ConnectionState state = ConnectionState.INITIAL;

	private Looper looper;

	/**
	 * Read once when the instance is created and passed to createClient in onCreate.
	 */
	private String brokerUrl = AppConfig.getNoticeUrl();
	private int port = 1883;
	private u persistence = null;
	private boolean cleanSession = true;
	/**
	 * Used both as the keep-alive passed to client.a on connect and as the delay before the next
	 * ping alarm, so 180 means a wake-up about three minutes later.
	 */
	private int keepAliveSeconds = 60 * 3;
	public static final int MAX_CLIENT_ID_LENGTH = 22;
	/**
	 * Built lazily by getClientId and then reused for every reconnect of this service instance.
	 */
	private String uniqueClientId = null;

	private com.a.a.a_2 client = null;

	private WeakBinder<MQTTService> binder;

	/**
	 * Uses an explicit, package-bound intent; any exception from startService is printed and
	 * logged rather than thrown to the caller.
	 */
	public static void start2(Context context) {
		try {
			Intent intent = new Intent(context, MQTTService.class);
			intent.setPackage(JalraRioApp.getInstance().getPackageName());
			intent.setAction(ACTION_START);
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.log("startService报错");
		}
	}

	public static void stop(Context context) {
		Intent intent = new Intent(context, MQTTService.class);
		context.stopService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		HandlerThread thread = new HandlerThread("WSM-APN",
				Process.THREAD_PRIORITY_FOREGROUND);
		thread.start();

		looper = thread.getLooper();
		// All start commands and ReceivedMessageTask runs go through this handler, so they execute
		// one at a time on the WSM-APN thread rather than the main thread.
		mHandler = new ServiceHandler(looper);

		state = ConnectionState.INITIAL;
		binder = new WeakBinder<MQTTService>(this);

		// If creation fails, client stays null and the first connect call stops the service.
		createClient(brokerUrl);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Message msg = mHandler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		mHandler.sendMessage(msg);
	}

	private final class ServiceHandler extends Handler {

		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Intent intent = (Intent) msg.obj;
			handleCommand(intent);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Message msg = mHandler.obtainMessage(); // 获取一个消息对象
		msg.arg1 = startId; // 丢到arg1中
		msg.obj = intent; // 传递过来Intent丢入obj中
		mHandler.sendMessage(msg); // 发送消息
		// The intent travels in msg.obj so handleCommand can read its action on the handler
		// thread.
		return RESTART_MODE; // 服务被回收 会进行重启
	}

	private ServiceHandler mHandler;

	private void handleCommand(Intent intent) {
		String action = intent == null ? null : intent.getAction();

		if (action == null || ACTION_START.equals(action)) {
			connect(intent);
		} else if (ACTION_PING_ALARM.equals(action)) {
			ping(intent);
		}
	}

	void ping(Intent intent) {
		try {
			client.h();
			broadcastStatus("PingSender.");
		} catch (Exception e) {
			AppLog.log("ping failed - MQTT exception");
			try {
				// Any v thrown by client.d() is ignored so that the reconnect below still runs.
				client.d();
			} catch (v e2) {
			}
			if (attemptConnect()) {
			}
		}
		// Runs on every path, so each ping re-arms the alarm and the ping chain keeps going.
		scheduleKeepAlive();
	}

	void connect(Intent intent) {
		// client is null after createClient fails or after closeConnection, so a start request
		// then stops the service instead of reconnecting.
		if (client == null) {
			stopSelf();
		} else if (!isConnected2()) {

			state = ConnectionState.CONNECTING;
			// attemptConnect schedules the next ping alarm on success and failure alike; the
			// no-network branch sets no alarm, so the next attempt comes from a later start or
			// ping command.
			if (isNetworkAvailable(this)) {
				if (attemptConnect()) {
				}
			} else {
				state = ConnectionState.NOTCONNECTED_WAITINGFORINTERNET;
				broadcastStatus("Waiting for network connection");

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Teardown runs on a new thread; it quits the handler looper only after closeConnection,
		// so nothing queued can use the client after it is cleared.
		new Thread(new Runnable() {
			public void run() {
				closeConnection();
				broadcastStatus("Disconnected");
				if (binder != null) {
					binder.clear();
					binder = null;
				}
				looper.quit();

				// Ends by requesting a fresh start, so stopping the service is followed by a new
				// ACTION_START.
				MQTTService.start2(MQTTService.this);
			}
		}).start();
	}

	private void broadcastStatus(String status) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(ACTION_STATUS);
		// setPackage limits delivery to receivers inside this app's own package.
		broadcastIntent.setPackage(getPackageName());
		broadcastIntent.putExtra(EXTRA_STATUS_MSG, status);
		sendBroadcast(broadcastIntent);
	}

	private void broadcastMessage(String topic, String messageBody) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(ACTION_MSG_RECEIVED);
		broadcastIntent.setPackage(getPackageName());
		broadcastIntent.putExtra(EXTRA_TOPIC, topic);
		broadcastIntent.putExtra(EXTRA_MSG_BODY, messageBody);
		sendBroadcast(broadcastIntent);
	}

	private void notifyEvent(String title, String message, String ticker) {
	}

	private void cancelNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Removes only the notification with id 2; closeConnection cancels all of this app's
		// notifications instead.
		mNotificationManager.cancel(2);
	}

	@Override
	public IBinder onBind(Intent arg0) {

		// Returns null once onDestroy has cleared the field.
		return binder;
	}

	public ConnectionState getState() {
		return state;
	}

	/**
	 * Reports the current state field as a fixed text through broadcastStatus, for callers that
	 * need the status on demand rather than at the moment it changes.
	 */
	public void broadcastState() {
		String statusString = "";
		switch (state) {
		case INITIAL:
			statusString = "Please wait";
			break;
		case CONNECTING:
			statusString = "Connecting...";
			break;
		case CONNECTED:
			statusString = "Connected";
			break;
		case NOTCONNECTED_UNKNOWNREASON:
			statusString = "Not connected - waiting for network connection";
			break;
		case NOTCONNECTED_USERDISCONNECT:
			statusString = "Disconnected";
			break;
		case NOTCONNECTED_DATADISABLED:
			statusString = "Not connected - background data disabled";
			break;
		case NOTCONNECTED_WAITINGFORINTERNET:
			statusString = "Unable to connect";
			break;
		}

		broadcastStatus(statusString);

	}

	/**
	 * Because closeConnection leaves client null, a later start command will stop the service
	 * rather than reconnect.
	 */
	public void disconnect() {
		closeConnection();
		state = ConnectionState.NOTCONNECTED_USERDISCONNECT;
		broadcastStatus("Disconnected");
	}

	@Override
	public void a() throws Exception {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		wl.acquire();

		if (!isNetworkAvailable(this)) {
			state = ConnectionState.NOTCONNECTED_WAITINGFORINTERNET;
			broadcastStatus("Connection lost - no network connection");
			notifyEvent("Connection lost - no network connection", "MQTT",
					"Connection lost - no network connection");
		} else {
			state = ConnectionState.NOTCONNECTED_UNKNOWNREASON;
			broadcastStatus("Connection lost - reconnecting...");
			if (attemptConnect()) {
			}
		}
		wl.release();
	}

	@Override
	public void a(String topic, byte[] payload, int qos, boolean retained) {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		if (wl != null)
			wl.acquire();

		String s = "";
		try {
			// If UTF-8 decoding throws, s stays empty and the empty body is still posted and
			// broadcast.
			s = new String(payload, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Processing is queued on the handler thread, while the raw broadcast below is sent at
		// once from the current thread.
		mHandler.post(new ReceivedMessageTask(topic, s));

		broadcastMessage(topic, s);
		notifyEvent("New data received", topic, s);
		// Each received message pushes the next ping alarm back by a full keepAliveSeconds.
		scheduleKeepAlive();
		if (wl != null)
			wl.release();

	}

	/* Creates a new MQTT client */
	private void createClient(String brokerUrl) {
		try {
			client = k.a(brokerUrl, persistence);

			client.a(this);
		} catch (p e) {
			client = null;
			state = ConnectionState.NOTCONNECTED_UNKNOWNREASON;
			broadcastStatus("Invalid connection parameters");
			notifyEvent("Unable to connect", "MQTT", "Unable to connect");
		}
	}

	/* attempt to connect to the MQTT broker */
	private boolean attemptConnect() {

		try {
			// The cast to short keeps only the low 16 bits, so a keepAliveSeconds above 32767
			// wraps. Subscribing has to come after this call because subscribe returns early when
			// isConnected2 is false.
			client.a(getClientId(), cleanSession, (short) keepAliveSeconds);

			// Update the topic setup if needbe on each connect.
			subscribeTopics();

			broadcastStatus("Connected");
			state = ConnectionState.CONNECTED;

			// Arming the alarm on both success and failure lets the ping action retry a failed
			// connect after keepAliveSeconds.
			scheduleKeepAlive();

			cancelNotification();

			return true;

		} catch (p e) {
			state = ConnectionState.NOTCONNECTED_UNKNOWNREASON;
			broadcastStatus("Unable to connect");
			notifyEvent("Unable to connect", "MQTT",
					"Unable to connect - will retry later");

			// Schedule a reconnect using the alarm manager.
			scheduleKeepAlive();
			return false;
		} catch (Exception e) {
			state = ConnectionState.NOTCONNECTED_UNKNOWNREASON;
			broadcastStatus("Unable to connect");
			notifyEvent("Unable to connect", "MQTT",
					"Unable to connect - will retry later");
			scheduleKeepAlive();
			return false;
		}

	}

	private void subscribeTopics() {

		// For UserID "ABC" the string becomes "broadcast/#;abc/msg/#;"; the trailing ';' is cut
		// before the call, and subscribe splits the result into two topics. The status publish
		// uses UserID unchanged, not lowercased.
		StringBuilder sb = new StringBuilder();
		sb.append("broadcast/#;");
		SoftRegisterInfo info = SessionManager.getInstance(
				JalraRioApp.getInstance()).getRegisterInfo();
		if (info != null) {
			sb.append(info.UserID.toLowerCase() + "/msg/#;");
		}
		subscribe(sb.substring(0, sb.length() - 1));
		AppLog.log("MQTT_initUsersToServer",
				sb.substring(0, sb.length() - 1));

		if (info != null) {
			publish(info.UserID + "/status", "start");
		}
	}

	/**
	 * Carries one decoded message to processMessage on the handler thread and holds a partial wake
	 * lock until it finishes, releasing it in finally even if processing throws.
	 */
	class ReceivedMessageTask implements Runnable {

		String topic;
		String body;

		public ReceivedMessageTask(String topic, String body) {
			this.topic = topic;
			this.body = body;
		}

		@Override
		public void run() {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			WakeLock wl = pm
					.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT-MSG-RECEIVED");
			if (wl != null)
				wl.acquire();

			try {
				processMessage(topic, body);
			} finally {
				if (wl != null)
					wl.release();
			}
		}

	}

	/**
	 * Values compared against the first '|' field in processMessage; codes not tested there, such
	 * as CMD_8 or CMD_1101, go to its final else branch.
	 */
	public class MessageCode {
		public static final int CMD_102 = 102;
		public static final int CMD_101 = 101;
		public static final int CMD_103 = 103;
		public static final int CMD_1000 = 1000;
		public static final int CMD_801 = 801;
		public static final int CMD_802 = 802;

		public static final int CMD_900 = 900;
		public static final int CMD_2 = 2;

		public static final int CMD_901 = 901;
		public static final int CMD_301 = 301;
		public static final int CMD_302 = 302;

		public static final int CMD_701 = 701;
		public static final int CMD_702 = 702;
		public static final int CMD_703 = 703;

		public static final int CMD_8 = 8;

		public static final int CMD_1101 = 1101;
		public static final int CMD_1100 = 1100;
		public static final int CMD_1102 = 1102;
		public static final int CMD_1104 = 1104;

		public static final int CMD_311 = 311;
		public static final int CMD_312 = 312;
		public static final int CMD_1105 = 1105;
		public static final int CMD_1106 = 1106;
	}

	private void processMessage(String topic, String body) {

		if (topic == null || body == null)
			return;

		AppLog.log("MQTT_messageReceived",
				String.format("[%s]%s", topic, body));
		try {

			// '@' commands are handled on every topic before the topic checks, so broadcast topics
			// act only through these commands.
			if (body.startsWith("@")) {
				handleTextCommand(body);
			}

			if (topic.startsWith("broadcast")) // 广播消息
				return;

			SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();

			if (info ==null) // 未注册
				return;

			String selfTopic = info.UserID.toLowerCase();

			if (topic.startsWith(selfTopic)) {

				String[] code = body.split("\\|");
				// split never returns null; the length is 0 only when every field is empty, e.g. a
				// body of "|".
				if (code == null || code.length == 0)
					return;

				// For "801|12345" cmd is 801 and code[1] is "12345"; a non-numeric first field
				// throws NumberFormatException, which the outer catch logs.
				int cmd = Integer.parseInt(code[0]);
				if (cmd == MessageCode.CMD_102 || cmd == MessageCode.CMD_101|| cmd == MessageCode.CMD_103) {

					// Sleeping here blocks the handler thread for three seconds, so queued start
					// and ping commands wait behind it.
					SystemClock.sleep(3000);
					WService.startAction(this, new Intent("com.jalrario.action.request.winfo").putExtra("type", "1"));
					// The ack echoes the whole received body on the "<userid>/ack" topic, as do
					// the other branches.
					publish(selfTopic + "/ack", body); // 发送反馈
				}
				else if (cmd == MessageCode.CMD_1000) {

					// 检查终端版本
					WService.startAction(this, new Intent("com.jalrario.action.checkversion"));
					publish(selfTopic + "/ack", body);

				} else if (cmd == MessageCode.CMD_801|| cmd == MessageCode.CMD_802) {

					if (code.length < 2)
						return;

					String imei = code[1];

					UserInfo user = info.getUserInfoByIDC(imei);
					// No notification and no ack are sent when no user matches the id in the
					// second field.
					if (user != null) {
						String msg = "";
						if (cmd == MessageCode.CMD_801) {
							msg = String.format(getResources().getString(R.string.push_message_binupdate_version), user.account);
						}else if (cmd == MessageCode.CMD_802) {
							msg = String.format(getResources().getString(R.string.push_message_binupdate_cartype), user.account);
						}

						WInfo winfo = RegisterActivity.saveWelcomeMessage(MQTTService.this, msg, "");
						ArrayList<WInfo> list = new ArrayList<WInfo>();
						list.add(winfo);
						NotificationHelper.showWInfoNotifications(this,list, imei);

						publish(selfTopic + "/ack", body); // 发送反馈
					}

				} else if (cmd == MessageCode.CMD_900) {
					// 需求预约
					WService.startAction(this, new Intent("com.jalrario.action.requeset.order").putExtra("type", cmd));
					publish(selfTopic + "/ack", body);

				} else if (cmd == MessageCode.CMD_2) {
					
					WService.startAction(this, new Intent("com.jalrario.action.request.winfo"));
					publish(selfTopic + "/ack", body);
					
				} else if (cmd == MessageCode.CMD_901) {

				} else if (cmd == MessageCode.CMD_301) {

					if (code.length < 2)
						return;
					String imei = code[1];

					WService.startAction(this, new Intent("com.jalrario.action.maintain").putExtra("idc", imei));
					publish(selfTopic + "/ack", body);
				} else {
					// 其他全部同步数据
					WService.startAction(this, new Intent("com.jalrario.action.requeat.other.type").putExtra("newData", body));
					publish(selfTopic + "/ack", body);
				}
			}

		} catch (Exception e) {
			AppLog.error("messageReceived", e);
		}

	}

	/**
	 * 处理命令型指令。<br>
	 * <code><br>
	 * 指令一般以@开头，标出命令主体<br>
	 * </code>
	 */
	private void handleTextCommand(String command) {
		if (command.startsWith("@requireStatus")) {
			// 检查终端状态
			SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp
					.getInstance()).getRegisterInfo();
			if (info != null) {
				publish(info.UserID.toLowerCase() + "/status", "online");
			}
		} else if (command.startsWith("@requireLocation")) {
		} else if (command.startsWith("@setKeepAliveSeconds")) {
			// For "@setKeepAliveSeconds=300" the substring starts at index 21 and yields "300"; a
			// non-number throws and is logged by processMessage. The new value applies to the
			// alarm armed just below and to the next connect.
			keepAliveSeconds = Integer.parseInt(command.substring(
					"@setKeepAliveSeconds=".length(), command.length()));
			scheduleKeepAlive();
		} else if (command.startsWith("@requireLog")) {
			// 更新终端日志
			SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp
					.getInstance()).getRegisterInfo();
			if (info != null) {
				AppUtils.uploadLogFile(this, false);
				publish(info.UserID.toLowerCase() + "/status", "online");
			}
		}
	}

	private void subscribe(String topic) {
		// Any path that does not reach the subscribe call, including the not-connected check,
		// leaves this false and sends "Unable to subscribe".
		boolean subscribed = false;

		if (!isConnected2()) {
			// quick sanity check - don't try and subscribe if we are not connected
			AppLog.log("mqtt", "Unable to subscribe as we are not connected");
		} else {
			try {
				String[] topics = topic.split("\\;");
				int[] qos = new int[topics.length];
				// Every topic is subscribed with QoS 0.
				for (int i = 0; i < qos.length; i++)
					qos[i] = 0;
				client.a(topics, qos);
				subscribed = true;
			} catch (s e) {
				AppLog.log("subscribe failed - MQTT not connected");
			} catch (IllegalArgumentException e) {
				AppLog.log("subscribe failed - illegal argument");
			} catch (p e) {
				AppLog.log("subscribe failed - MQTT exception");
			}
		}

		if (!subscribed) {
			broadcastStatus("Unable to subscribe");
			notifyEvent("Unable to subscribe", "MQTT", "Unable to subscribe");
		}

	}

	public void publish(String topic, String payload) {
		{
			try {
				// Publishes at QoS 0 and not retained. On any failure the client is disconnected
				// with errors ignored and a full reconnect is tried, which subscribes again.
				client.a(topic, payload.getBytes("utf-8"), 0, false);
			} catch (Exception e) {
				AppLog.log("publishTopic failed - MQTT exception");
				try {
					client.d();
				} catch (Exception e2) {

				}
				if (attemptConnect()) {
				}
			}
			// Runs after every publish, so each ack also pushes the ping alarm back.
			scheduleKeepAlive();
		}
	}

	private void closeConnection() {
		try {
			if (client != null)
				client.d();
		} catch (p e) {
			AppLog.log("disconnect failed - persistence exception");
		} finally {
			// client is cleared even when client.d() throws p, so isConnected2 and connect treat
			// the service as having no client.
			client = null;
		}

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

	private boolean isConnected2() {
		return client != null && client.g();
	}

	private void scheduleKeepAlive() {

		// The intent and request code never change, so FLAG_UPDATE_CURRENT returns the same
		// PendingIntent and AlarmManager.set replaces any earlier alarm; only one ping is ever
		// pending.
		Intent intent = new Intent(ACTION_PING_ALARM);
		intent.setClass(MQTTService.this, MQTTService.class);

		PendingIntent p = PendingIntent.getService(MQTTService.this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar t = Calendar.getInstance();
		t.add(Calendar.SECOND, keepAliveSeconds);

		AlarmManager a = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at the wall-clock time keepAliveSeconds from now.
		a.set(AlarmManager.RTC_WAKEUP, t.getTimeInMillis(), p);
	}

	private String getClientId() {

		if (uniqueClientId == null) {
			// The millisecond time is followed by ANDROID_ID. A 13-digit time plus a 16-character
			// id gives 29 characters, which are cut to the first 22, keeping the whole time and 9
			// characters of the id.
			String uniqueID = new Date().getTime() + "";
			String android_id = Settings.System.getString(
					getContentResolver(), Settings.Secure.ANDROID_ID);
			uniqueClientId = uniqueID + android_id;
			if (uniqueClientId.length() > MAX_CLIENT_ID_LENGTH) {
				uniqueClientId = uniqueClientId.substring(0,
						MAX_CLIENT_ID_LENGTH);
			}
		}
		return uniqueClientId;
	}

	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(CONNECTIVITY_SERVICE);
		// True only if there is an active network that is both available and connected.
		return manager.getActiveNetworkInfo() != null
				&& manager.getActiveNetworkInfo().isAvailable()
				&& manager.getActiveNetworkInfo().isConnected();

	}

	/**
	 * Written by connect, attemptConnect, createClient, disconnect and the ag method a(), and read
	 * through getState and broadcastState.
	 */
	public enum ConnectionState {
		INITIAL, CONNECTING, CONNECTED, NOTCONNECTED_WAITINGFORINTERNET, NOTCONNECTED_USERDISCONNECT, NOTCONNECTED_DATADISABLED, NOTCONNECTED_UNKNOWNREASON
	}

	/**
	 * Holds the service only weakly, so an outstanding binder does not keep the service object
	 * reachable; clear drops the reference itself.
	 */
	public class WeakBinder<S> extends Binder {
		private WeakReference<S> mContext;

		public WeakBinder(S mService) {
			this.mContext = new WeakReference<S>(mService);
		}

		public S get() {
			return mContext.get();
		}

		public void clear() {
			mContext = null;
		}
	}

}
