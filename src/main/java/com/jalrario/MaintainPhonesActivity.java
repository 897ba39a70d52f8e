/*
 * Shows a list of phone numbers the user can tap to dial. The list is built from the intent's
 * "type" and "ids" extras plus the registration data held by the session. onCreate picks a service
 * code from the type and assembles a RecomIds list: type "2" filters the list and adds the service
 * phones, and type "3" uses only the call-center phone. It hands the list to showPhones, which
 * inflates a header and one row per entry. Tapping a row reads its number, dials it, reports the
 * call for every type except "3" when the sn maps to a stored user, and closes the screen.
 */
package com.jalrario;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.RecomIds;
import com.jalrario.bean.RecomIdsInfo;
import com.jalrario.bean.ServiceTelePhoneInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MaintainPhonesActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Registration data from the session; its call-center fields feed type "3" and its
	 * ServiceTelephone string feeds type "2".
	 */
	private SoftRegisterInfo softRegister;
	private ViewGroup container;
	/**
	 * Mode taken from the "type" extra. "0" and "1" show each entry's IdsAuthorTel, while "2" and
	 * "3" show RescueTele and also use the title and the no-phone toast.
	 */
	private String type = "0";
	private Context context;
	/**
	 * Sent with the call report; it is set only for types "0", "1" and "2" and stays empty
	 * otherwise.
	 */
	private String serviceCode = "";
	private String devId = "";
	private SharedPreferences prefs;
	private String sn = "";
	private String title;

	private String helpName;
	private String helpTel;
	private String remark;
	/**
	 * Number passed to the call report, picked from the tapped entry according to type.
	 */
	private String callNumber = "";
	private HashMap<String, String> phoneMap;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_select);

		container = (ViewGroup) findViewById(R.id.select);
		// Clears any children the layout placed here, so the container holds only the header, rows
		// and dividers added by showPhones.
		container.removeAllViews();
		softRegister = SessionManager.getInstance(JalraRioApp.getInstance())
				.getRegisterInfo();

		prefs = this.getSharedPreferences("onkeyhelp", Activity.MODE_PRIVATE);
		helpName = prefs.getString("helpName", "");
		helpTel = prefs.getString("helpTel", "");
		remark = prefs.getString("remark", "");

		context = this;

		// Each extra may be absent and then reads as null; a null type matches none of the
		// branches below and goes down the else path.
		type = getIntent().getStringExtra("type");
		devId = getIntent().getStringExtra("devid");
		sn = getIntent().getStringExtra("sn");
		title = getIntent().getStringExtra("title");
		RecomIds recomIds = (RecomIds) getIntent().getSerializableExtra("ids");

		// Type "3" gets no service code and ignores any passed list, starting from a new empty
		// one, so only the call-center entry can appear.
		if ("0".equals(type)) {
			serviceCode = AppConfig.statusCode1;
		} else if ("1".equals(type)) {
			serviceCode = AppConfig.statusCode0;
		} else if ("2".equals(type)) {
			serviceCode = AppConfig.statusCode4;
		} else if ("3".equals(type)) {
			recomIds = new RecomIds();
		}


		// For type "3" the list holds at most one entry, added only when the call-center phone is
		// non-empty; its IdsAddress and IdsAuthorTel stay unset.
		if ("3".equals(type)) {
			if (!JalraRioDataUtil.isEmptyString(softRegister.callcenterPhone)) {
				RecomIdsInfo ids = new RecomIdsInfo();
				ids.IdsName = softRegister.callCenterName;
				ids.RescueTele = softRegister.callcenterPhone;
				recomIds.ids.add(ids);

			}
		} else {
			// With no list, an empty one is used, so the screen still fills in or closes below.
			if (recomIds == null) {
				recomIds = new RecomIds();
			}
			if ("2".equals(type)) {
				// Entries are collected first and removed afterwards, because removing inside the
				// for-each loop would throw ConcurrentModificationException. An entry is dropped
				// when RescueTele is the text "null" in any case or IdsName is exactly empty; for
				// example, RescueTele "NULL" is dropped, but a null IdsName is kept.
				ArrayList<RecomIdsInfo> delList = new ArrayList<RecomIdsInfo>();

				for (RecomIdsInfo ids : recomIds.ids) {
					if ("null".equalsIgnoreCase(ids.RescueTele)
							|| "".equals(ids.IdsName)) {
						delList.add(ids);
					}
				}
				recomIds.ids.removeAll(delList);
				if (recomIds.ids.size() == 0) {
				}

				// 添加服务电话
				if (softRegister != null) {
					// Service phones are appended after the filtered entries, so they appear below
					// them, and they bypass the filter above.
					for (ServiceTelePhoneInfo s : JalraRioDataUtil
							.parseServiceTelePhones(softRegister.ServiceTelephone)) {
						RecomIdsInfo ids = new RecomIdsInfo();
						ids.IdsName = s.getTelName();
						ids.RescueTele = s.getTelePhone();
						recomIds.ids.add(ids);
					}
				}
			}
		}

		showPhones(recomIds);
	}

	@Override
	protected void onSNChanged(String sn) {

	}

	/**
	 * Adds the header and then one clickable row per entry in list order, with dividers between
	 * rows; three entries give row, divider, row, divider, row.
	 */
	private void showPhones(RecomIds recomIds) {
		View toolbarHeader = View.inflate(this, R.layout.phone_select_titlebar,
				null);
		if ("1".equals(type) || "0".equals(type)) {
			TextView phone_title = (TextView) toolbarHeader
					.findViewById(R.id.select_title);
			phone_title.setText(R.string.recomm_phone);
		} else if ("2".equals(type) || "3".equals(type)) {
			TextView phone_title = (TextView) toolbarHeader
					.findViewById(R.id.select_title);
			phone_title
					.setText((JalraRioDataUtil.isEmptyString(title) ? getResources().getString(
							R.string.phone) : title));
		}

		ImageView closeBtn = (ImageView) toolbarHeader
				.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbarHeader.findViewById(R.id.close_btn).setVisibility(View.GONE);
		container.addView(toolbarHeader);

		int size = recomIds.ids.size();

		int i = 0;
		for (RecomIdsInfo id : recomIds.ids) {
			View item = View.inflate(this, R.layout.phone_select_item, null);
			((TextView) item.findViewById(R.id.phone_name))
					.setText(id.IdsName);
			// An empty name or address hides that text view instead of leaving a blank line.
			if (JalraRioDataUtil.isEmptyString(id.IdsName)) {
				((TextView) item.findViewById(R.id.phone_name))
						.setVisibility(View.GONE);
			}
			((TextView) item.findViewById(R.id.phone_company))
					.setText(id.IdsAddress);
			if (JalraRioDataUtil.isEmptyString(id.IdsAddress)) {
				((TextView) item.findViewById(R.id.phone_company))
						.setVisibility(View.GONE);
			}
			// For types "0" and "1" a missing IdsAuthorTel shows as empty text, which onClick
			// treats as having no number.
			if ("1".equals(type) || "0".equals(type)) {
				((TextView) item.findViewById(R.id.phone_number))
						.setText(JalraRioDataUtil.isEmptyString(id.IdsAuthorTel) ? ""
								: id.IdsAuthorTel);
			} else if ("2".equals(type) || "3".equals(type)) {
				((TextView) item.findViewById(R.id.phone_number))
						.setText(id.RescueTele);
			}

			// The entry is kept as the row's tag so onClick can tell which record was tapped.
			item.setTag(id);
			item.setOnClickListener(this);

			container.addView(item);
			// The check (i + 1) < size puts a divider after every row except the last.
			if ((i + 1) < size) {
				ImageView divider = new ImageView(this);
				divider.setBackgroundResource(R.drawable.checking_view_divier_short);
				container.addView(divider);
			}
			i++;
		}

		// With no entries, types "2" and "3" first show a toast naming the title (or the default
		// phone label), and then every type closes the screen.
		if(recomIds.ids.size() == 0){
			if("2".equals(type) || "3".equals(type)){
				ToastUtils.showToast(context, String.format(getResources()
						.getString(R.string.no_service_phone), JalraRioDataUtil.isEmptyString(title) ? getResources().getString(R.string.phone) : title));
			}
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The number comes from the row's text, so it is exactly what the user saw; an empty one
		// shows an alert and keeps the screen open.
		String number = ((TextView) v.findViewById(R.id.phone_number))
				.getText().toString();
		if (JalraRioDataUtil.isEmptyString(number)) {
			AppUtils.showAlertDialog(context, context.getResources().getString(
					R.string.title_tips), context.getResources().getString(
					R.string.key_help_fail_message), null);
		} else {
			// If the call cannot be started, the exception is caught and printed, and the screen
			// stays open with no report sent.
			try {
				RecomIdsInfo recomId = (RecomIdsInfo) v.getTag();
				PhoneUtils.call(context, number);
				if (recomId == null || "3".equals(type)) {

				} else {

					if ("1".equals(type) || "0".equals(type)) {
						callNumber = recomId.IdsAuthorTel;
					} else if ("2".equals(type)) {
						callNumber = recomId.RescueTele;
					}
					// The report needs a stored user for the sn extra; without one the call is
					// still placed but nothing is reported.
					UserInfo userInfo = UserInfoDao.getInstance(context)
							.getUserByAccount(sn);
					if (userInfo != null) {
						AppUtils.reportEvent(context, callNumber,
								userInfo.wxzID, serviceCode, devId, sn);
					}
				}
				finish();
			} catch (ActivityNotFoundException exception) {
				exception.printStackTrace();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		container.removeAllViews();
	}
}
