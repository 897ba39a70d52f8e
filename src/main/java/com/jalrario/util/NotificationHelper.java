/*
 * Builds and posts the app's status-bar notifications for vehicle checks, alerts, messages,
 * updates and similar events, and cancels them by id. Each show method follows the same steps: get
 * the NotificationManager, fill a field-based Notification with icon, ticker, sound, vibration and
 * auto-cancel, build a launch Intent, wrap it in a PendingIntent, set title and body with
 * setLatestEventInfo, and post it under an id. Most taps start MainPageActivity, with the wanted
 * screen named as a class-name string under EXTRA_ACTIVITY_NAME plus extras such as idc; a few
 * start a screen class directly. No state is kept between calls. What ties the methods together is
 * the notification id and PendingIntent request code each one picks: a post replaces any earlier
 * notice with the same id, and the request code decides which PendingIntent holds a tap's extras.
 */
package com.jalrario.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cnshipping.zhonghainew.R;
import com.jalrario.MainPageActivity;
import com.jalrario.MaintainManageActivity;
import com.jalrario.TodayNewsActivity;
import com.jalrario.TroubleInfoActivity;
import com.jalrario.WInfoActivity;
import com.jalrario.bean.WInfo;

import java.util.ArrayList;

/**
 * Holds no instance state; every method is static and reaches resources and the
 * NotificationManager through the Context it is given.
 */
public class NotificationHelper {
	/**
	 * Notification ids, which most newer methods also use as PendingIntent request codes. They run
	 * from 0x65 to 0x70 (101 to 112) and do not overlap the literal ids 0, 0x1, 0x3 to 0x8 and
	 * 0x1e used by other methods here. 0x65 is also written as a literal in
	 * showNoFaultNotification and showFaultFailedNotification. Posting again under one id replaces
	 * the earlier notice instead of adding a second one.
	 */
	public final static int NOTIFY_ID_FAULT = 0x65;
	public final static int NOTIFY_ID_MAINTAIN = 0x66;
	public final static int NOTIFY_ID_WINFO = 0x68;
	public final static int NOTIFY_ID_WARNING_STATE = 0x69;
	public final static int NOTIFY_ID_WARNING_CTR_RESULT = 0x6a;
	public final static int NOTIFY_ID_REFUEL = 0x6b;
	public final static int NOTIFY_ID_INSURE = 0x6c;
	public final static int NOTIFY_ID_REFUND = 0x6d;
	public final static int NOTIFY_ID_SNATCH = 0x6e;
	public final static int NOTIFY_ID_MESSAGE = 0x6f;
	public final static int NOTIFY_ID_CALL_BACK = 0x70;
	/**
	 * Intent extra key whose value is a fully qualified class name. The intents that carry it
	 * start MainPageActivity, so that activity receives the screen's name only as a plain string.
	 */
	public final static String EXTRA_ACTIVITY_NAME = "ACTIVITY_NAME";
	
	/**
	 * Passed to Class.forName in several methods. It names the same class as the imported
	 * MainPageActivity, so intents built either way have the same component and compare equal when
	 * PendingIntents are matched.
	 */
	private static final String MAIN_PAGE_CLASS_NAME = "com.jalrario.MainPageActivity";
	
	/**
	 * 显示是否有车辆故障的通知
	 */
	public static void showFaultNotification(Context context, String idc) {
		// Posted under id 0 with request code 0. showNoFaultNotification and
		// showFaultFailedNotification use 0x65 instead, so a fault notice stands beside theirs
		// rather than replacing them, and cancelNotification needs 0 to clear it.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		// A new Notification has its fields written directly and its text set through
		// setLatestEventInfo; every show method in this class builds its notice this way.
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.noti_have_fault);
		// The sound and vibrate bits are OR-ed in, so each one adds to the field instead of
		// overwriting what was set before.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;  //自动删除
		Intent faultIntent = null;
		try {
			// The intent always starts MainPageActivity; the check screen is named only by the
			// string under EXTRA_ACTIVITY_NAME below.
			faultIntent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// The component, ACTION_MAIN and CATEGORY_LAUNCHER are what PendingIntent matching
		// compares. Extras are not compared.
		faultIntent.setAction(Intent.ACTION_MAIN);
		faultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// showNoFaultNotification sends the same four extras: device_type 2, the screen name, idc
		// and from_type 1.
		faultIntent.putExtra("device_type", 2);
		faultIntent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.JalraRioCheckCarActivity");
		faultIntent.putExtra("idc", idc);
		faultIntent.putExtra("from_type", 1);
		// FLAG_UPDATE_CURRENT keeps an existing PendingIntent that has the same request code and
		// an equal intent, but swaps in this intent's extras. A tap therefore delivers the idc of
		// the latest call.
		notification.contentIntent= PendingIntent.getActivity(context, 0, faultIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(R.string.noti_have_fault),
				context.getString(R.string.noti_have_fault), notification.contentIntent);
		notificationManager.notify(0, notification); 
	}
	
	/**
	 * 显示无故障通知。
	 * @param context
	 */
	public static void showNoFaultNotification(Context context, String idc) {
		// Uses 0x65, the value of NOTIFY_ID_FAULT, as both request code and id. It replaces a
		// notice from showFaultFailedNotification or the fault notice from showWInfoNotifications,
		// and they replace it.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.noti_no_fault);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent noFaultIntent = null;
		try {
			noFaultIntent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		noFaultIntent.setAction(Intent.ACTION_MAIN);
		noFaultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		noFaultIntent.putExtra("device_type", 2);
		noFaultIntent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.JalraRioCheckCarActivity");
		noFaultIntent.putExtra("idc", idc);
		noFaultIntent.putExtra("from_type", 1);
		// Shares request code 0x65 and an equal intent (same component, action and category) with
		// showFaultFailedNotification, so both reuse one PendingIntent. The later call's extras
		// replace the earlier set entirely: after a check-failed notice, only idc is left.
		notification.contentIntent= PendingIntent.getActivity(context, 0x65, noFaultIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(R.string.noti_no_fault),
				context.getString(R.string.noti_no_fault), notification.contentIntent);
		notificationManager.notify(0x65, notification); 
	}
	
	/**
	 * 显示检测失败的通知。
	 * @param context
	 */
	public static void showFaultFailedNotification(Context context, String idc) {
		// Uses the class literal rather than Class.forName, which gives the same component. Its
		// intent carries only the idc, with no device_type, from_type or EXTRA_ACTIVITY_NAME.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.noti_fault_failed);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent noFaultIntent = new Intent(context, MainPageActivity.class);
		noFaultIntent.setAction(Intent.ACTION_MAIN);
		noFaultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		noFaultIntent.putExtra("idc", idc);
		notification.contentIntent= PendingIntent.getActivity(context, 0x65, noFaultIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(R.string.noti_fault_failed),
				context.getString(R.string.noti_fault_failed), notification.contentIntent);
		notificationManager.notify(0x65, notification); 
	}
	
	/**
	 * 显示是否长时间没有启动车辆的通知。
	 * @param context
	 */
	public static void showLongTimeNoUseNotification(Context context) {
		// Takes no idc. Request code and id are both 0x1, so repeated calls keep a single notice.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.longtime_nouse_ticker);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent longNouseIntent = new Intent(context, MainPageActivity.class);
		longNouseIntent.setAction(Intent.ACTION_MAIN);
		longNouseIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notification.contentIntent= PendingIntent.getActivity(context, 0x1, longNouseIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		// Unlike most methods here, the ticker, title and body come from three separate string
		// resources.
		notification.setLatestEventInfo(context, context.getString(R.string.longtime_nouse_contentTitle),
				context.getString(R.string.longtime_nouse_contentText), notification.contentIntent);
		notificationManager.notify(0x1, notification); 
	}
	
	/**
	 * 显示智管推送消息的通知，如果winfo中有多种类型的提示，需要显示三种不同的通知内容。
	 * @param context
	 * @param winfos
	 */
	@Deprecated
	public static void showWInfoNotifications(Context context, ArrayList<WInfo> winfos, String idc) {
		// An empty list returns before anything is built, so no sound or vibration fires.
		if(winfos.isEmpty()) {
			return;
		}
		String wInfoTicker = context.getString(R.string.noti_have_winfo);
		String wInfoDetail = context.getString(R.string.noti_have_winfo);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent;
		PendingIntent pendingIntent;
		// One Notification object serves all three branches below. Each branch overwrites the
		// ticker, contentIntent and event info before its own notify call, while the sound,
		// vibration and auto-cancel set here apply to every post.
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = wInfoTicker;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Only whether each count is zero is used; the numbers themselves are never shown.
		int faultCount = 0;
		int winfoCount = 0;
		int maintainCount = 0;
		int typeID;
		for(WInfo info : winfos) {
			typeID = info.typeID;
			if(typeID == 1) {
				faultCount++;
			} else if(typeID == 2) {
				maintainCount++;
			} else if(typeID >= 3 && typeID <= 9 || typeID == -1) {
				winfoCount++;
			}
		}
		// 故障--》检测通知
		if(faultCount != 0) {
			// These branches open the target screen directly, not through MainPageActivity.
			// NEW_TASK is required for an activity started from a PendingIntent, and CLEAR_TOP
			// closes any activities above an existing instance of the target in its task. The
			// fault intent carries no idc.
			intent = new Intent(context, TroubleInfoActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// All three branches use request code -1 with FLAG_CANCEL_CURRENT. Their intents
			// differ by component, so they are three separate PendingIntents, and each call
			// cancels the matching one from a previous call before creating a new one.
			pendingIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			String title = context.getString(R.string.noti_have_fault);
			String content = context.getString(R.string.noti_have_fault);
			notification.contentIntent = pendingIntent;
			notification.tickerText = title;
			notification.setLatestEventInfo(context, 
					title, content, pendingIntent);
			// NOTIFY_ID_FAULT is 0x65, the id used by showNoFaultNotification and
			// showFaultFailedNotification, so this notice replaces either of theirs.
			notificationManager.notify(NOTIFY_ID_FAULT, notification);
		}
		// 智管提示---》通知
		if(maintainCount != 0) {
			intent = new Intent(context, MaintainManageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// This is the only branch that passes the idc on.
			intent.putExtra("idc", idc);
			pendingIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			String title = context.getString(R.string.noti_have_maintain);
			String content = context.getString(R.string.noti_have_maintain);
			notification.contentIntent = pendingIntent;
			notification.tickerText = title;
			notification.setLatestEventInfo(context, 
					title, content, pendingIntent);
			notificationManager.notify(NOTIFY_ID_MAINTAIN, notification);
		}
		// 智管提示---》通知
		if(winfoCount != 0) {
			intent = new Intent(context, WInfoActivity.class);
			// The same "type" value, TYPE_WARNING, is sent to WInfoActivity by showXianXingNotification.
			intent.putExtra("type", WInfoActivity.TYPE_WARNING);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			pendingIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			String title = context.getString(R.string.noti_have_winfo);
			String content = context.getString(R.string.noti_have_winfo);
			notification.contentIntent = pendingIntent;
			notification.tickerText = title;
			notification.setLatestEventInfo(context, 
					title, content, pendingIntent);
			// NOTIFY_ID_WINFO (0x68) is used by no other method in this class.
			notificationManager.notify(NOTIFY_ID_WINFO, notification);
		}
	}
	
	/**
	 * 软件更新提示通知
	 * @param context	
	 * @param ip
	 */
	public static void showSoftUpdateNotification(Context context, String ip) {
		// The ip argument reaches the opened screen under the key "url". EXTRA_ACTIVITY_NAME here
		// names MainPageActivity itself, the same class the intent starts.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.soft_ticker);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent updateIntent = new Intent(context, MainPageActivity.class);
		updateIntent.putExtra("url", ip);
		updateIntent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.MainPageActivity");
		updateIntent.setAction(Intent.ACTION_MAIN);
		updateIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code and id are both 0x3, so a second update notice replaces the first and its
		// url extra overwrites the old one.
		notification.contentIntent= PendingIntent.getActivity(context, 0x3, updateIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(R.string.soft_contentTitle),
				context.getString(R.string.soft_contentText), notification.contentIntent);
		notificationManager.notify(0x3, notification);
	}
	
	/**
	 * 显示业务推送消息，采用智管推送的通知
	 * @param context
	 * @param text
	 */
	@Deprecated
	public static void showServerMessage(Context context, String text) {
		// The NotificationManager is fetched only after the notice is built, unlike in the other
		// methods; it is used only at the final notify call either way.
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.new_info_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent newInfoIntent = new Intent(context, MainPageActivity.class);
		newInfoIntent.putExtra("isFromNotificationOfNewBizInfo", true);
		// CLEAR_TOP with SINGLE_TOP lets a MainPageActivity already at the top of its task receive
		// the intent through onNewIntent instead of being recreated. The boolean extra goes along
		// with it.
		newInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		newInfoIntent.setAction(Intent.ACTION_MAIN);
		newInfoIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notification.contentIntent= PendingIntent.getActivity(context, 0x1e, newInfoIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		// The ticker and title are the fixed new_info_title string; only the body carries the text
		// argument.
		notification.setLatestEventInfo(context, context.getString(R.string.new_info_title),
				text, notification.contentIntent);
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 0x1e is 30 in decimal and matches the request code above.
		notificationManager.notify(0x1e, notification);
	}
	
	/**
	 * 显示智管推送消息，采用智管推送的通知
	 * @param context
	 * @param text
	 */
	@Deprecated
	public static void showXianXingNotification(Context context, String typeName, String text) {
		// typeName serves as both ticker and title, and text as the body. The opened screen also
		// receives fromnoti 1.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = typeName;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent wInfoNotiIntent = new Intent(context, WInfoActivity.class);
		wInfoNotiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		wInfoNotiIntent.putExtra("type", WInfoActivity.TYPE_WARNING);
		wInfoNotiIntent.putExtra("fromnoti", 1);
		wInfoNotiIntent.setAction(Intent.ACTION_MAIN);
		wInfoNotiIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0x4 differs from the -1 used by the winfo branch of showWInfoNotifications.
		// Their WInfoActivity intents compare equal, so the request code is what keeps the two
		// PendingIntents apart.
		notification.contentIntent= PendingIntent.getActivity(context, 0x4, wInfoNotiIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, typeName, text, notification.contentIntent);
		notificationManager.notify(0x4, notification);
	}
	
	/**
	 * 今日新闻通知
	 * @param context
	 * @param typeName
	 * @param text
	 */
	@Deprecated
	public static void showNewsNotification(Context context, String typeName, String text) {
		// Opens TodayNewsActivity directly, with fromnoti 1. typeName is ticker and title, text is
		// the body, and request code and id are both 0x5.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = typeName;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent todayNewsNotiIntent = new Intent(context, TodayNewsActivity.class);
		todayNewsNotiIntent.putExtra("fromnoti", 1);
		todayNewsNotiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		todayNewsNotiIntent.setAction(Intent.ACTION_MAIN);
		todayNewsNotiIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notification.contentIntent= PendingIntent.getActivity(context, 0x5, todayNewsNotiIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, typeName, text, notification.contentIntent);
		notificationManager.notify(0x5, notification);
	}
	
	/**
	 * 显示报警通知
	 * @param context
	 * @param typeName
	 * @param msgCount
	 */
	public static void showAlarmNotification(Context context, String typeName, String msgCount) {
		// typeName is used as ticker and title; the body is always the noti_alarm string.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = typeName;
		String contentText = context.getString(R.string.noti_alarm);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent alarmIntent = new Intent(context, MainPageActivity.class);
		alarmIntent.setAction(Intent.ACTION_MAIN);
		alarmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// AlarmActivity is named only by string, so the intent still starts MainPageActivity.
		// Request code and id are both 0x6.
		alarmIntent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.AlarmActivity");
		notification.contentIntent= PendingIntent.getActivity(context, 0x6, alarmIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, typeName, contentText, notification.contentIntent);
		notificationManager.notify(0x6, notification);
	}
	
	/**
	 * 显示服务跟踪通知消息
	 * @param context
	 * @param typeName
	 * @param msgCount
	 */
	public static void showOrderNotification(Context context, String typeName, String msgCount, String idc) {
		// The msgCount string is shown as the body exactly as given, and typeName is ticker and
		// title.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = typeName;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent serviceTrackIntent = new Intent(context, MainPageActivity.class);
		serviceTrackIntent.setAction(Intent.ACTION_MAIN);
		serviceTrackIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		serviceTrackIntent.putExtra("idc", idc);
		serviceTrackIntent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.ServiceTrackActivity");
		// Request code and id are both 0x7. The idc of the latest call replaces the previous one
		// through FLAG_UPDATE_CURRENT.
		notification.contentIntent= PendingIntent.getActivity(context, 0x7, serviceTrackIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, typeName, msgCount, notification.contentIntent);
		notificationManager.notify(0x7, notification);
	}
	
	/**
	 * The tap intent is empty, with no component, action or extras, and the ticker, title and body
	 * are all supplied by the caller. Request code and id are fixed at 0x8, so each call replaces
	 * the previous simple notice.
	 */
	public static void showSimpleNotification(Context context, String tickerText, String title,
			String text, long when) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = tickerText;
		// A zero or negative when leaves the time set by the Notification constructor. A positive
		// value, in milliseconds since the epoch as from System.currentTimeMillis, replaces it.
		if (when > 0) {
			notification.when = when;
		}
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent();
		int id = 0x8;
		notification.contentIntent= PendingIntent.getActivity(context, id, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		// The shown title is the title argument and the shown body is the text argument.
		notification.setLatestEventInfo(context, title, text, notification.contentIntent);
		notificationManager.notify(id, notification);
	}
	
	/**
	 * 取消所有未消除的通知
	 * @param context
	 */
	public static void cancelAllNotifications(Context context) {
		// Removes every notification this app has posted, not only the ids listed in this class.
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
	
	/**
	 * 取消发出的通知
	 * @param context
	 */
	public static void cancelNotification(Context context, int id) {
		// Cancels only the notice with this exact id; an id with no notice showing does nothing.
		// Use NOTIFY_ID_FAULT (0x65) for a no-fault, check-failed or multi-info fault notice, 0
		// for showFaultNotification, and the literal ids 0x1, 0x3 to 0x8 or 0x1e for the methods
		// that post under them.
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
	}
	
	/**
	 * 预警状态提醒通知
	 * @param context
	 */
	public static void showWarningNotification(Context context, String idc, String warningInfo) {
		// NOTIFY_ID_WARNING_STATE serves as both request code and id. The warningInfo argument is
		// shown unchanged as the body, and StatusWarningActivity is named only by string.
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.warning_state_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL; 
		Intent stateIntent = null;
		try {
			stateIntent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		stateIntent.setAction(Intent.ACTION_MAIN);
		stateIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		stateIntent.putExtra("idc", idc);
		stateIntent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.StatusWarningActivity");
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_WARNING_STATE, stateIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(R.string.warning_state_notice_title),
				warningInfo, notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_WARNING_STATE, notification); 
	}
	
	/**
	 * The tap intent has no component, action or extras, only CLEAR_TOP. The body is the text that
	 * getWarningCtrResultText gives for warningInfo, so an unknown code leaves an empty body under
	 * the fixed title.
	 */
	public static void notifyControlResult(Context context, String idc, String warningInfo) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.warning_ctr_result_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL; 
		
		Intent ctrIntent = new Intent();
		ctrIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_WARNING_CTR_RESULT, ctrIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(R.string.warning_ctr_result_notice_title),
				getWarningCtrResultText(context, warningInfo), notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_WARNING_CTR_RESULT, notification); 
	}

	/**
	 * Maps a result code given as a decimal string, "0" to "23", to its localized text. Matching
	 * is exact string equality: " 5", "05", null and anything above 23 match nothing and give the
	 * empty string. Codes "4" and "5" both give the timeout text. Example: "3" gives
	 * warning_ctr_result_failed_unauthorized, and "24" gives "".
	 */
	public static String getWarningCtrResultText(Context context,
			String warningInfo) {
		// Empty default, returned when no branch matches.
		String commandStateDes = "";
		if("0".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_sucess);
		} else if("1".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_failed_busy);
		} else if("2".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_not_support);
		} else if("3".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_failed_unauthorized);
		} else if("4".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_failed_timeout);
		} else if("5".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_failed_timeout);
		} else if("6".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_failed_authorization);
		} else if("7".equals(warningInfo)) {
			commandStateDes = context.getString(R.string.warning_ctr_result_failed_identification);
		} else if("8".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_nosupport);
		} else if ("9".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_9);
		} else if ("10".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_10);
		} else if ("11".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_11);
		} else if ("12".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_12);
		} else if ("13".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_13);
		} else if ("14".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_14);
		} else if ("15".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_15);
		} else if ("16".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_16);
		} else if ("17".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_17);
		} else if ("18".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_18);
		} else if ("19".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_19);
		} else if ("20".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_20);
		} else if ("21".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_21);
		} else if ("22".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_22);
		} else if ("23".equals(warningInfo)) {
			commandStateDes = context
					.getString(R.string.warning_ctr_result_failed_23);
		}
		return commandStateDes;
	}

	/**
	 * A state of "0" or "1" picks the body text. Any other value, including null, leaves the body
	 * empty under the refuel title.
	 */
	public static void showRefuelNotification(Context context, String idc,
			String state) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.refuel_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("idc", idc);
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.RefuelHistoryActivity");
		// Request code and id are both NOTIFY_ID_REFUEL (0x6b). RefuelHistoryActivity is named by
		// string and receives the idc.
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_REFUEL, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		
		String title = context.getString(R.string.refuel_notice_title);
		String content = "";
		if("0".equals(state)) {
			content = context.getString(R.string.oil_no_oil_recode);
		} else if("1".equals(state)) {
			content = context.getString(R.string.oil_can_not_get_sucess);
		}
		notification.setLatestEventInfo(context, title, content, notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_REFUEL, notification); 
	}
	
	/**
	 * Posted under NOTIFY_ID_INSURE with the insure_notice title and body. The tap reaches
	 * CarMessageActivity by name, with the info_center title and the idc.
	 */
	public static void showManagerMessageNotification(Context context, String idc) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.insure_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("idc", idc);
		intent.putExtra("title", context.getString(R.string.info_center));
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.CarMessageActivity");
		// Same target and an equal intent as showRefundNotification, but the different request
		// code keeps two PendingIntents, so each notice keeps its own idc.
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_INSURE, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		
		String title = context.getString(R.string.insure_notice_title);
		String content = context.getString(R.string.insure_notice_content);
		notification.setLatestEventInfo(context, title, content, notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_INSURE, notification); 
	}
	
	public static void showRefundNotification(Context context, String idc) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.refund_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("idc", idc);
		intent.putExtra("title", context.getString(R.string.info_center));
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.CarMessageActivity");
		// Request code NOTIFY_ID_REFUND (0x6d). Because the id differs from NOTIFY_ID_INSURE, both
		// notices can be shown at once.
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_REFUND, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		
		String title = context.getString(R.string.refund_notice_title);
		String content = context.getString(R.string.refund_notice_content);
		notification.setLatestEventInfo(context, title, content, notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_REFUND, notification); 
	}
	
	/**
	 * The body is the fixed click_for_more string. QDResources is named by string and started
	 * through MainPageActivity with the idc.
	 */
	public static void showSnatchNotification(Context context, String idc, String content) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.snatch_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("idc", idc);
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.QDResources");
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_SNATCH, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		
		String title = context.getString(R.string.snatch_notice_title);
		notification.setLatestEventInfo(context, title, context.getString(R.string.click_for_more), notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_SNATCH, notification); 
	}
	
	/**
	 * Takes no idc. It shares request code and id NOTIFY_ID_MESSAGE with
	 * showInfoCenterNotification, so the two notices replace each other. Their equal intents also
	 * share one PendingIntent whose extras come from whichever call ran last, so after this method
	 * the idc extra is gone.
	 */
	public static void showMessageCenterNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.msg_notic_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("title", context.getString(R.string.info_center));
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.CarMessageActivity");
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_MESSAGE, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		
		String title = context.getString(R.string.msg_notic_title);
		notification.setLatestEventInfo(context, title, context.getString(R.string.click_for_more), notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_MESSAGE, notification); 
	}
	
	/**
	 * Opens RecallInfoActivity by name with the recall_info title and no idc. Request code and id
	 * are both NOTIFY_ID_CALL_BACK (0x70).
	 */
	public static void showRecallNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.call_back_notic_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("title", context.getString(R.string.recall_info));
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.RecallInfoActivity");
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_CALL_BACK, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		
		String title = context.getString(R.string.call_back_notic_title);
		notification.setLatestEventInfo(context, title, context.getString(R.string.click_for_more), notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_CALL_BACK, notification); 
	}
	/**
	 * Feedback on a remote-control command; posted as NotificationHelper2's control-result notice,
	 * whose body is the text for the result code.
	 */
	public static void notifyControlFeedback(Context context, String idc, String resultCode) {
		NotificationHelper2.showControlResultNotice(context, idc, resultCode);
	}

	/**
	 * A car alert pushed by the server; posted as NotificationHelper2's status-warning notice,
	 * which opens StatusWarningActivity for the idc with the alert as its body.
	 */
	public static void notifyCarAlert(Context context, String idc, String alert) {
		NotificationHelper2.showStatusWarningNotice(context, idc, alert);
	}

	/**
	 * Unread info-center messages for one vehicle. Same kind and id as
	 * showMessageCenterNotification, so the newer one replaces the older, but the opened screen
	 * also gets the idc.
	 */
	public static void showInfoCenterNotification(Context context, String idc) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.msg_notic_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("idc", idc);
		intent.putExtra("title", context.getString(R.string.info_center));
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.CarMessageActivity");
		// FLAG_UPDATE_CURRENT makes the shared PendingIntent carry this idc; a later
		// showMessageCenterNotification call removes it again.
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_MESSAGE, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(R.string.msg_notic_title),
				context.getString(R.string.click_for_more), notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_MESSAGE, notification);
	}

	/**
	 * A new maintenance plan for the idc. The tap opens MaintainProgramListActivity (through
	 * MainPageActivity) with the idc as "msg_idc"; when, if positive, is the plan's time shown on
	 * the notification. Posted under NOTIFY_ID_MAINTAIN, so it replaces a maintenance reminder.
	 */
	public static void showMaintainNotification(Context context, String tickerText, String text, String idc, long when) {
		NotificationManager notificationManager = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = tickerText;
		// A zero or negative when keeps the constructor's time, as in showSimpleNotification.
		if (when > 0) {
			notification.when = when;
		}
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName(MAIN_PAGE_CLASS_NAME));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("idc", idc);
		intent.putExtra("msg_idc", idc);
		intent.putExtra(EXTRA_ACTIVITY_NAME, "com.jalrario.MaintainProgramListActivity");
		// The request code NOTIFY_ID_MAINTAIN differs from the -1 used in showWInfoNotifications,
		// whose maintenance branch opens MaintainManageActivity directly. The two PendingIntents
		// therefore stay separate even though the notices share one id.
		notification.contentIntent= PendingIntent.getActivity(context, NOTIFY_ID_MAINTAIN, intent ,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, tickerText, text, notification.contentIntent);
		notificationManager.notify(NOTIFY_ID_MAINTAIN, notification);
	}
}
