/*
 * Builds and posts the app's status-bar notifications through the platform NotificationManager,
 * with one static method per kind of event, plus a lookup from remote-control result codes to text
 * and a cancel by id. Each show method runs the same steps: it gets the manager, fills a
 * Notification with icon, ticker, default sound, vibration and auto-cancel, and builds an explicit
 * Intent with the extras the target screen reads. It then wraps that Intent in a PendingIntent
 * with a fixed request code, sets title and text with setLatestEventInfo, and calls notify under a
 * fixed id. Those ids decide which notices replace each other, because posting again under an id
 * already on screen replaces that notice. The class keeps no state besides constants, and each
 * method looks the manager up from the Context it is given.
 */
package com.jalrario.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cnshipping.zhonghainew.R;
import com.jalrario.AlarmActivity;
import com.jalrario.MainPageActivity;
import com.jalrario.MaintainManageActivity;
import com.jalrario.ServiceTrackActivity;
import com.jalrario.TodayNewsActivity;
import com.jalrario.TroubleInfoActivity;
import com.jalrario.WInfoActivity;
import com.jalrario.bean.WInfo;

import java.util.ArrayList;

/**
 * Static helper holding notification ids and one method per notice type. Callers need only a
 * Context, and cancelNotice must be given the same id the matching show method passed to notify.
 */
public class NotificationHelper2 {

	/**
	 * Notification id 101 is shared by showNoFaultNotice, showFaultFailedNotice and the fault
	 * branch of showWInfoNotices, so whichever of them posts last replaces the others on screen.
	 * It is also their PendingIntent request code.
	 */
	public static final int notifyIdFault = 101;

	/**
	 * Id 102 is used only by the maintenance branch of showWInfoNotices.
	 */
	public static final int notifyIdNoFault = 102;

	/**
	 * Id 104 is used only by the other-types branch of showWInfoNotices, not by
	 * showFaultFailedNotice, which posts under notifyIdFault.
	 */
	public static final int notifyIdFaultFailed = 104;

	/**
	 * Used by showStatusWarningNotice both as PendingIntent request code and as notification id.
	 */
	public static final int notifyIdStatusWarning = 105;

	/**
	 * Serves as both request code and notification id in showControlResultNotice.
	 */
	public static final int notifyIdControlResult = 106; // 远程控制结果通知

	/**
	 * Serves as both request code and notification id in showRefuelNotice.
	 */
	public static final int notifyIdRefuel = 107; // 加油通知

	/**
	 * showInsureNotice writes the literal 108 instead of this constant, so changing the value here
	 * does not move that notification.
	 */
	public static final int notifyIdInsure = 108; // 保险通知

	/**
	 * Serves as both request code and notification id in showRefundNotice.
	 */
	public static final int notifyIdRefund = 109; // 退款通知

	/**
	 * Besides showSnatchNotice, this value is the PendingIntent request code in showMessageNotice
	 * and showRecallNotice. Those intents still differ because each targets a different activity
	 * class.
	 */
	public static final int notifyIdSnatch = 110; // 抢单通知
	
	/**
	 * Only the notification id of showMessageNotice; its request code is notifyIdSnatch.
	 */
	public static final int notifyIdMessage = 111; // message通知
	
	/**
	 * Only the notification id of showRecallNotice; its request code is notifyIdSnatch.
	 */
	public static final int notifyIdRecall = 112; // 召回通知

	/**
	 * Posts a "fault found" notice that opens the car-check activity for the given idc. Request
	 * code and notification id are both 0, so this notice sits apart from the ones under id 101.
	 */
	public static void showFaultNotice(Context context,String idc) {
		// The manager is fetched on every call; nothing is cached between methods.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.noti_have_fault);
		// OR-ing the defaults keeps any bits already set and asks for the system default sound and
		// vibration.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// FLAG_AUTO_CANCEL removes the notice from the shade once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			// The activity class is resolved by name at runtime through Class.forName, so this
			// file compiles without a direct reference to it.
			intent = new Intent(context, Class.forName("com.jalrario.JalraRioCheckCarActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Action and category take part in PendingIntent matching together with the component.
		// Intents that differ only in extras count as the same, so the request code separates
		// them.
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// device_type 2 and from_type 1 are extras read by the opened activity; their meaning
		// lives there.
		intent.putExtra("device_type", 2);
		
		 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		 Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		intent.putExtra("idc", idc);
		intent.putExtra("from_type", 1);

		// With FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps its identity but
		// takes this intent's extras. A second call with idc "B" therefore makes an earlier tap
		// open "B" too.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.noti_have_fault);
		CharSequence contentText = context
				.getString(R.string.noti_have_fault);
		// setLatestEventInfo fills the expanded view's title and text and attaches the same
		// contentIntent. Here title, text and ticker all use one string.
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		// Id 0 is not shared with any other method in this class.
		notimanager.notify(0, notification);

	}

	/**
	 * Posts a "no fault" notice that opens the same car-check activity with the same extras as
	 * showFaultNotice, but under id 101.
	 */
	public static void showNoFaultNotice(Context context,String idc) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.noti_no_fault);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.JalraRioCheckCarActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("device_type", 2);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("idc", idc);
		intent.putExtra("from_type", 1);

		// Request code 101 differs from showFaultNotice's 0, so the two notices hold separate
		// PendingIntents even though their intents are equal.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notifyIdFault, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context.getString(R.string.noti_no_fault);
		CharSequence contentText = context.getString(R.string.noti_no_fault);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		// Shares id 101 with showFaultFailedNotice and the fault branch of showWInfoNotices;
		// posting here replaces any of them still shown.
		notimanager.notify(notifyIdFault, notification);
	}

	/**
	 * Posts a "fault check failed" notice that opens MainPageActivity with the idc extra, under
	 * the shared id 101.
	 */
	public static void showFaultFailedNotice(Context context,String idc) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.noti_fault_failed);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		intent = new Intent(context, MainPageActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("idc", idc);

		// Request code 101 matches showNoFaultNotice, but the target class differs, so the two
		// PendingIntents do not collide.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notifyIdFault, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.noti_fault_failed);
		CharSequence contentText = context
				.getString(R.string.noti_fault_failed);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notimanager.notify(notifyIdFault, notification);
	}

	/**
	 * 长时间未启动
	 * 
	 * @param context
	 */
	public static void showLongUnusedNotice(Context context) {
		// Posts the "not started for a long time" notice. It carries no extras, and request code
		// and id are both 1.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context
				.getString(R.string.longtime_nouse_ticker);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		intent = new Intent(context, MainPageActivity.class);
		// Unlike the other methods, this intent uses SINGLE_TOP alone rather than NEW_TASK with
		// CLEAR_TOP.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.longtime_nouse_contentTitle);
		CharSequence contentText = context
				.getString(R.string.longtime_nouse_contentText);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notimanager.notify(1, notification);

	}

	/**
	 * 显示 故障 维护 通知
	 */
	public static void showWInfoNotices(Context context, ArrayList<WInfo> temp, String idc) {
		// A non-empty list is required for anything to be posted; an empty list returns silently,
		// and a null list throws NullPointerException on isEmpty.
		if (!temp.isEmpty()) {
			String notificationTitle = context
					.getString(R.string.noti_have_winfo);
			String notificationText = context
					.getString(R.string.noti_have_winfo);

			NotificationManager notimanager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// create the notification
			Notification notification = new Notification();
			notification.icon = R.mipmap.icon;
			notification.tickerText = notificationTitle;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// Counts items by typeID: 1 is fault, 2 is maintenance, and 3 through 9 or -1 is
			// other. Any other value, such as 0 or 10, is counted nowhere. For types [1, 1, 2, 12]
			// the counts are 2, 1 and 0, so only the fault and maintenance notices are posted.
			int faultCount = 0;
			int maintainCount = 0;
			int otherCount = 0;
			for (WInfo info : temp) {
					if (info.typeID == 1) {
						faultCount++;
					} else if (info.typeID == 2) {
						maintainCount++;
					} else if ( (info.typeID >= 3 &&info.typeID <=9) || info.typeID == -1){
						otherCount++;
					}
			}

			// 1 故障
			PendingIntent contentIntent = null;
			// Only whether a count is non-zero matters; the number itself never reaches the notice
			// text.
			if (faultCount != 0) {
				Intent intent = new Intent(context, TroubleInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				// All three branches use request code -1 with different target activities, so
				// their PendingIntents are distinct. FLAG_CANCEL_CURRENT drops any earlier
				// matching PendingIntent and makes a fresh one.
				contentIntent = PendingIntent.getActivity(context, -1, intent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				notification.contentIntent = contentIntent;

				CharSequence contentTitle = context.getString(R.string.noti_have_fault);
				CharSequence contentText = context.getString(R.string.noti_have_fault);
				notification.tickerText = contentTitle;
				notification.setLatestEventInfo(context, contentTitle, contentText,
						contentIntent);

				// Posts under 101, the id also used by showNoFaultNotice and
				// showFaultFailedNotice, replacing either of them.
				notimanager.notify(notifyIdFault, notification);
			}
			// 2 维护
			if (maintainCount != 0) {
				Intent intent = new Intent(context,
						MaintainManageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// Only the maintenance branch passes idc to its activity.
				intent.putExtra("idc", idc);

				contentIntent = PendingIntent.getActivity(context, -1, intent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				notification.contentIntent = contentIntent;

				CharSequence contentTitle = context.getString(R.string.noti_have_maintain);
				CharSequence contentText = context.getString(R.string.noti_have_maintain);
				notification.tickerText = contentTitle;
				notification.setLatestEventInfo(context, contentTitle, contentText,
						contentIntent);

				// Maintenance notices use id 102, so they coexist with the fault notice posted
				// just above.
				notimanager.notify(notifyIdNoFault, notification);
			}

			// 其他类型
			if (otherCount != 0) {
				Intent intent = new Intent(context, WInfoActivity.class);
				// TYPE_WARNING tells WInfoActivity which list to show; showWInfoAlert sends the
				// same value.
				intent.putExtra("type", WInfoActivity.TYPE_WARNING);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				contentIntent = PendingIntent.getActivity(context, -1, intent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				notification.contentIntent = contentIntent;

				CharSequence contentTitle = context.getString(R.string.noti_have_winfo);
				CharSequence contentText = context.getString(R.string.noti_have_winfo);
				notification.tickerText = contentTitle;
				notification.setLatestEventInfo(context, contentTitle, contentText,
						contentIntent);

				// Other-type notices use id 104, so a single call can leave up to three separate
				// notices on screen.
				notimanager.notify(notifyIdFaultFailed, notification);
				
			}
		}
	}

	/**
	 * 显示软件更新通知
	 * 
	 * @param context
	 * @param url
	 */
	public static void showSoftUpdateNotice(Context context, String url) {
		// Posts a software-update notice that hands the url to MainPageActivity. Request code and
		// id are both 3.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.soft_ticker);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		intent = new Intent(context, MainPageActivity.class);
		// Because of FLAG_UPDATE_CURRENT below, a later call with a new url rewrites this extra in
		// the existing PendingIntent, so a tap opens the newest url.
		intent.putExtra("url", url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		PendingIntent contentIntent = PendingIntent.getActivity(context, 3,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.soft_contentTitle);
		CharSequence contentText = context
				.getString(R.string.soft_contentText);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notimanager.notify(3, notification);
	}

	/**
	 * 发出业务相关信息的通知 ID:30
	 * 
	 * @param context
	 * @param notificationContent
	 */
	public static void showNewInfoNotice(Context context,
			String notificationContent) {

		// Posts a business-info notice whose expanded text is the caller's string, while ticker
		// and title come from resources. Request code and id are both 30.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.new_info_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		intent = new Intent(context, MainPageActivity.class);
		// The boolean extra lets MainPageActivity tell this launch apart from a normal one.
		intent.putExtra("isFromNotificationOfNewBizInfo", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK | 0x34000000);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Request code 30 matches the notification id, and cancelNotice with 30 clears this
		// notice.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 30,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context.getString(R.string.new_info_title);
		CharSequence contentText = notificationContent;
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notimanager.notify(30, notification);
	}

	/**
	 * 发送 信息中心 通知
	 * @param context
	 * @param title
	 * @param content
	 */
	public static void showWInfoAlert(Context context, String title,
			String content) {

		// Posts an info-center alert whose ticker and title are the caller's title and whose text
		// is the caller's content. It opens WInfoActivity, and request code and id are both 4.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = title;

		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(context, WInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// TYPE_WARNING is the same value the other-types branch of showWInfoNotices sends to
		// WInfoActivity. The fromnoti extra is added only on this path.
		intent.putExtra("type", WInfoActivity.TYPE_WARNING);
		intent.putExtra("fromnoti", 1);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// 发出通知
		PendingIntent contentIntent = PendingIntent.getActivity(context, 4,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		notification.setLatestEventInfo(context, title, content, contentIntent);
		// Id 4 is not used elsewhere, so this alert is replaced only by another call to
		// showWInfoAlert.
		notimanager.notify(4, notification);

	}

	/**
	 * 信息中心下的 今日新闻通知
	 * 
	 * @param context
	 * @param string 今日新闻
	 * @param content 新闻内容首页
	 */
	public static void showTodayNewsNotice(Context context, String string,
			String content) {
		// Posts a today's-news notice with caller-supplied ticker, title and text. It opens
		// TodayNewsActivity with fromnoti 1, and request code and id are both 5.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = string;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(context, TodayNewsActivity.class);
		intent.putExtra("fromnoti", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// 发出通知
		PendingIntent contentIntent = PendingIntent.getActivity(context, 5,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		notification.setLatestEventInfo(context, string, content, contentIntent);
		notimanager.notify(5, notification);
	}

	/**
	 * 显示报警通知
	 * @param context
	 * @param string
	 * @param content
	 */
	public static void showAlarmNotice(Context context, String string,
			String content) {
		// Posts an alarm notice with the caller's string as ticker and title. The expanded text
		// always comes from the noti_alarm resource.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = string;
		CharSequence contentText = context.getString(R.string.noti_alarm);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(context, AlarmActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// 发出通知
		PendingIntent contentIntent = PendingIntent.getActivity(context, 6,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		notification.setLatestEventInfo(context, string, contentText,
				contentIntent);
		// Request code and id are both 6, so a newer alarm replaces the one shown.
		notimanager.notify(6, notification);
	}

	/**
	 * 服务跟踪通知
	 * @param context
	 * @param string
	 * @param content
	 * @param idc
	 */
	public static void showServiceTrackNotice(Context context, String string,
			String content, String idc) {
		// Posts a service-tracking notice with caller-supplied ticker, title and text. It opens
		// ServiceTrackActivity for the given idc, and request code and id are both 7.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = string;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(context, ServiceTrackActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("idc", idc);
		
		PendingIntent contentIntent = PendingIntent.getActivity(context, 7,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		notification.setLatestEventInfo(context, string, content,
				contentIntent);
		notimanager.notify(7, notification);
	}

	/**
	 * 
	 * @param context
	 * @param string
	 * @param content
	 * @param messageType
	 * @param start_date
	 */
	public static void showGenericNotice(Context context, String string,
			String content, String messageType, long start_date) {
		// Posts a notice with caller-supplied ticker, title and text under request code and id 8.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = string;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// This intent names no component, action, category or extras.
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(context, 8,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		notification.setLatestEventInfo(context, string, content,
				contentIntent);
		notimanager.notify(8, notification);
	}

	/**
	 * 仅获取通知管理器
	 * @param context
	 */
	public static void initNotificationManager(Context context) {
		// Only looks the manager up; the result is not stored or returned.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	
	/**
	 * Removes the notice posted under notifyID. Cancelling 101 clears whichever of the no-fault,
	 * fault-failed or list-fault notices holds that id, and an id with no notice on screen changes
	 * nothing.
	 */
	public static void cancelNotice(Context context,int notifyID) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notimanager.cancel(notifyID);
	}
	
	/**
	 * Posts a status-warning notice with a resource title and caller content. It opens the
	 * status-warning activity, found by name at runtime, for the given idc.
	 */
	public static void showStatusWarningNotice(Context context, String idc,
			String content) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context
				.getString(R.string.warning_state_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.StatusWarningActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("idc", idc);

		// Request code and notification id are both notifyIdStatusWarning (105), so a new warning
		// replaces the shown one and updates its idc extra.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notifyIdStatusWarning, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.warning_state_notice_title);
		CharSequence contentText = content;
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notimanager.notify(notifyIdStatusWarning, notification);
	}

	/**
	 * Posts the remote-control result, with the text chosen by getControlResultText from
	 * resultCode. Request code and id are both 106.
	 */
	public static void showControlResultNotice(Context context, String idc,
			String resultCode) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context
				.getString(R.string.warning_ctr_result_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The content intent has only CLEAR_TOP set and names no target activity.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notifyIdControlResult, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.warning_ctr_result_notice_title);
		CharSequence contentText = getControlResultText(context, resultCode);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notimanager.notify(notifyIdControlResult, notification);
	}

	/**
	 * Maps a numeric result-code string to a localized message by exact string match. Codes "0"
	 * through "23" are covered, and "4" and "5" both give the timeout text. Any other value,
	 * including null or " 5" with a space, returns the empty string, and because equals is called
	 * on the literal, a null code does not throw.
	 */
	public static String getControlResultText(Context context,
			String resultCode) {
		String text = "";
		// Example: resultCode "3" skips the first three checks and returns the unauthorized text.
		if ("0".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_sucess);
		} else if ("1".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_busy);
		} else if ("2".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_not_support);
		} else if ("3".equals(resultCode)) {
			text = context
					.getString(R.string.warning_ctr_result_failed_unauthorized);
		} else if ("4".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_timeout);
		} else if ("5".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_timeout);
		} else if ("6".equals(resultCode)) {
			text = context
					.getString(R.string.warning_ctr_result_failed_authorization);
		} else if ("7".equals(resultCode)) {
			text = context
					.getString(R.string.warning_ctr_result_failed_identification);
		} else if ("8".equals(resultCode)) {
			text = context
					.getString(R.string.warning_ctr_result_failed_nosupport);
		} else if ("9".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_9);
		} else if ("10".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_10);
		} else if ("11".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_11);
		} else if ("12".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_12);
		} else if ("13".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_13);
		} else if ("14".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_14);
		} else if ("15".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_15);
		} else if ("16".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_16);
		} else if ("17".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_17);
		} else if ("18".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_18);
		} else if ("19".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_19);
		} else if ("20".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_20);
		} else if ("21".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_21);
		} else if ("22".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_22);
		} else if ("23".equals(resultCode)) {
			text = context.getString(R.string.warning_ctr_result_failed_23);
		}
		return text;
	}

	/**
	 * Posts a refuel notice that opens the refuel-history activity for idc, with text chosen by
	 * resultCode. Request code and id are both 107.
	 */
	public static void showRefuelNotice(Context context, String idc,
			String resultCode) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.refuel_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.RefuelHistoryActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("idc", idc);

		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyIdRefuel, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.refuel_notice_title);
		// "0" gives the no-record text and "1" the could-not-fetch text. Any other code, or null,
		// leaves the text empty while the notice is still posted.
		CharSequence contentText = "";
		if ("0".equals(resultCode)) {
			contentText = context.getString(R.string.oil_no_oil_recode);
		} else if ("1".equals(resultCode)) {
			contentText = context.getString(R.string.oil_can_not_get_sucess);
		}
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		notimanager.notify(notifyIdRefuel, notification);
	}

	/**
	 * Posts an insurance notice that opens the car-message activity with idc and an info-center
	 * title extra. Request code and id are the literal 108.
	 */
	public static void showInsureNotice(Context context,String idc) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.insure_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.CarMessageActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("idc", idc);
		intent.putExtra("title", context.getString(R.string.info_center));

		// Request code 108 differs from the refund notice's 109, though both open the same
		// activity, so their PendingIntents and extras stay separate.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 108, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.insure_notice_title);
		CharSequence contentText = context.getString(R.string.insure_notice_content);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notimanager.notify(108, notification);
	}

	/**
	 * Posts a refund notice to the same car-message activity as the insurance notice, with request
	 * code and id both notifyIdRefund (109).
	 */
	public static void showRefundNotice(Context context,String idc) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.refund_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.CarMessageActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("idc", idc);
		intent.putExtra("title", context.getString(R.string.info_center));

		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyIdRefund, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.refund_notice_title);
		CharSequence contentText = context.getString(R.string.refund_notice_content);
		notification.setLatestEventInfo(context, contentTitle, contentText,contentIntent);

		notimanager.notify(notifyIdRefund, notification);
	}

	/**
	 * Posts an order-grab notice that opens the QDResources activity for idc, with a fixed "click
	 * for more" text. Request code and id are both 110.
	 */
	public static void showSnatchNotice(Context context,String idc,String title) {
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.snatch_notice_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.QDResources"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("idc", idc);

		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyIdSnatch, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.snatch_notice_title);
		notification.setLatestEventInfo(context, contentTitle, context.getString(R.string.click_for_more), contentIntent);

		notimanager.notify(notifyIdSnatch, notification);
	}

	/**
	 * 消息通知
	 * @param context
	 */
	public static void showMessageNotice(Context context) {
		// Posts a message notice that opens the car-message activity with the info-center title
		// and no idc, under id 111.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.msg_notic_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.CarMessageActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("title", context.getString(R.string.info_center));

		// Request code 110 matches the snatch notice, but the target class differs, so the
		// PendingIntents stay apart.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyIdSnatch, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.msg_notic_title);
		notification.setLatestEventInfo(context, contentTitle, context.getString(R.string.click_for_more), contentIntent);

		notimanager.notify(notifyIdMessage, notification);
	}
	
	
	/**
	 * 召回信息
	 * @param context
	 */
	public static void showRecallNotice(Context context) {
		// Posts a recall notice that opens the recall-info activity with a recall title extra,
		// under id 112.
		NotificationManager notimanager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// create the notification
		Notification notification = new Notification();
		notification.icon = R.mipmap.icon;
		notification.tickerText = context.getString(R.string.call_back_notic_title);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = null;
		try {
			intent = new Intent(context, Class.forName("com.jalrario.RecallInfoActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("title", context.getString(R.string.recall_info));

		// Uses request code 110 like the snatch and message notices; the different target class
		// keeps this PendingIntent separate.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyIdSnatch, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;

		CharSequence contentTitle = context
				.getString(R.string.call_back_notic_title);
		notification.setLatestEventInfo(context, contentTitle, context.getString(R.string.click_for_more), contentIntent);

		// Id 112 is not used by any other method, so only a later recall notice replaces this one.
		notimanager.notify(notifyIdRecall, notification);
	}


}
