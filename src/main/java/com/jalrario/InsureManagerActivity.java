/*
 * Shows a product's last and next insurance-service times and a message. It first shows the
 * ManagerMessage stored locally for the idc, then asks the server. Loading the local copy marks it
 * read, recomputes the unread counts and broadcasts a main-page refresh. fetchMessage queries by
 * the current user's ID and stores the first returned message for that user's idc, marked as read,
 * deleting any existing row first. onSNChanged switches idc to the current user and runs both
 * steps again.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.InsureMsg;
import com.jalrario.bean.ManagerMessage;
import com.jalrario.data.ManagerMessageReturnData;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.JalraRioDataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class InsureManagerActivity extends BaseActivity {

	private TextView lastManagerTimeText;
	private TextView nextManagerTimeText;
	private TextView msgText;

	private String idc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insure_manager);
		// The idc extra keys the local message lookup in loadLocalMessage and in the fetch
		// callback.
		idc = getIntent().getStringExtra("idc");
		initViews();
		loadLocalMessage();
		fetchMessage();
	}

	@Override
	protected void onSNChanged(String sn) {
		idc = mCurUser.idc;
		loadLocalMessage();
		fetchMessage();
	}

	private void initViews() {
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.insure_manager);

		lastManagerTimeText = (TextView) findViewById(R.id.tv_last_manager_time);
		nextManagerTimeText = (TextView) findViewById(R.id.tv_next_manager_time);
		msgText = (TextView) findViewById(R.id.tv_msg);


	}

	private void loadLocalMessage() {
		List<ManagerMessage> lm = DataSupport.where("idc = ?", idc).find(
				ManagerMessage.class);
		if (lm != null && lm.size() > 0) {
			// Only the first matching row is shown.
			ManagerMessage message = lm.get(0);
			showMessage(message);
			message.setIsRead(1);
			// Sets isRead to 1 on every stored row with this idc. The unread counts are recomputed
			// before the main page is told to refresh.
			message.updateAll("idc = ?", idc);
			JalraRioDataUtil.updateUnreadCounts(idc);
			sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
		}
	}

	private void fetchMessage() {
		getCurrentUserInfo("");
		// No request is made when mCurUser is null after getCurrentUserInfo.
		if (mCurUser != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("ProductID", mCurUser.ID);
			RequestManager.getInstance(this).get(AppConfig.getMessageUrl(),
					ManagerMessageReturnData.class, "GetMessage", params,
					false, new RequestManager.ResultCallback() {

						@Override
						public <T> void onResult(boolean success, T result,
								VolleyError error, String msg) {
							if (success && result instanceof ManagerMessageReturnData) {
								ManagerMessageReturnData messageResult = (ManagerMessageReturnData) result;
								if (messageResult.getResult() == 1) {
									List<InsureMsg> messageList = messageResult
											.getValue();
									if (messageList != null
											&& messageList.size() > 0) {
										// Only the first returned message is used. A null or empty
										// list leaves the screen as it was.
										InsureMsg message = messageList.get(0);
										if (message != null) {
											List<ManagerMessage> lm = DataSupport
													.where("idc = ?", idc)
													.find(ManagerMessage.class);
											// Both branches build the same read-marked row from
											// the message, show it and save it. When rows already
											// exist for the idc, the rows with mCurUser.idc are
											// deleted first, so the new row replaces them.
											if (lm != null && lm.size() > 0) {
												ManagerMessage localMessage = new ManagerMessage();
												DataSupport
														.deleteAll(
																ManagerMessage.class,
																"idc = ?",
																mCurUser.idc);
												localMessage
														.setIdc(mCurUser.idc);
												localMessage
														.setMsgID(message
																.getID());
												localMessage
														.setProductID(message
																.getProductID());
												localMessage
														.setInsureDate(message
																.getInsureDate());
												localMessage
														.setNextTime(message
																.getNextTime());
												localMessage
														.setMSG(message
																.getMSG());
												localMessage.setIsRead(1);
												showMessage(localMessage);
												localMessage.save();
											} else {
												ManagerMessage localMessage = new ManagerMessage();
												localMessage
														.setMsgID(message
																.getID());
												localMessage
														.setProductID(message
																.getProductID());
												localMessage
														.setInsureDate(message
																.getInsureDate());
												localMessage
														.setNextTime(message
																.getNextTime());
												localMessage
														.setMSG(message
																.getMSG());
												localMessage
														.setIdc(mCurUser.idc);
												localMessage.setIsRead(1);
												showMessage(localMessage);
												localMessage.save();
											}
										}
									}
								}else{
									// A result other than 1 blanks all three fields by showing an
									// empty message.
									ManagerMessage mm = new ManagerMessage();
									showMessage(mm);
								}
							}
						}
					});
		}
	}

	/**
	 * Empty values show as empty text. The try covers only the two dates; if it fails, both date
	 * fields are blanked and the error is logged, while the message text is always set afterwards.
	 */
	private void showMessage(ManagerMessage message) {
		try {
			if (!JalraRioDataUtil.isEmptyString(message.getInsureDate())) {
				lastManagerTimeText.setText(message.getInsureDate());
			} else
				lastManagerTimeText.setText("");
			if (!JalraRioDataUtil.isEmptyString(message.getNextTime())) {
				nextManagerTimeText.setText(message.getNextTime());
			} else
				nextManagerTimeText.setText("");
		} catch (Exception e) {
			lastManagerTimeText.setText("");
			nextManagerTimeText.setText("");
			e.printStackTrace();
		}

		if (!JalraRioDataUtil.isEmptyString(message.getMSG())) {
			msgText.setText(message.getMSG());
		} else
			msgText.setText("");

	}

}
