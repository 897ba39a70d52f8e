/*
 * Shows a list of phone numbers the user can tap to dial. On creation it draws a placeholder list
 * from the locally stored idcs string. It then requests contact details for those idcs and redraws
 * the list when the reply arrives. Every redraw goes through refreshPhoneList, which rebuilds the
 * container from scratch and always ends with the company hotline row. Tapping any number row
 * reads the number back from that row's text and starts a dial intent.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.bean.IdsInfo;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PhonesActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_select);
		
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.titlebar).setVisibility(View.GONE);
		
		// The idcs string is read once here and captured by both the first render and the network
		// request, so the reply is drawn against the same value.
		UserInfoDao userInfoDao = UserInfoDao.getInstance(PhonesActivity.this);
		String idcs = userInfoDao.getIdcList(PhonesActivity.this);
		// Passing null json draws the waiting state at once: a title plus a placeholder when idcs
		// is non-empty, then the hotline. The user sees this before the request in loadPhoneList
		// returns.
		refreshPhoneList(idcs, null);
		loadPhoneList(idcs);
	}
	
	/**
	 * Rebuilds the whole list each call; json, when present, is the reply body with its leading
	 * status digit already stripped by onSuccess.
	 */
	private void refreshPhoneList(final String idcs, String json) {
		ViewGroup parent = (ViewGroup) findViewById(R.id.select);
		// Clearing first keeps repeated calls (initial render, then reply or failure) from
		// stacking duplicate sections.
		parent.removeAllViews();
		
		if (!JalraRioDataUtil.isEmptyString(json)) {
			ArrayList<IdsInfo> infos = JalraRioDataUtil.parseIdsInfoList(json);
			// The section title appears only when the parsed list is non-empty, so an empty reply
			// leaves just the hotline section.
			if (infos.size() > 0) {
				View itemView = View.inflate(PhonesActivity.this, R.layout.phone_select_titlebar, null);
				TextView titleTv = (TextView) itemView.findViewById(R.id.select_title);
				titleTv.setText(R.string.jalrario_wxz_customer_name);
				parent.addView(itemView);
			}
			// Each entry yields up to three rows, one per non-empty phone field, all labelled with
			// the entry's name. For example, an entry with phoneNumber1 and phoneNumber3 set
			// produces two rows.
			for (IdsInfo info : infos) {
				if (!JalraRioDataUtil.isEmptyString(info.phoneNumber1)) {
					View itemView = View.inflate(PhonesActivity.this, R.layout.phone_select_item, null);
					TextView industryTv = (TextView) itemView.findViewById(R.id.phone_company);
					industryTv.setText(info.name);
					TextView phoneTv = (TextView) itemView.findViewById(R.id.phone_number);
					phoneTv.setText(info.phoneNumber1);
					itemView.setOnClickListener(this);
					parent.addView(itemView);
				}
				if (!JalraRioDataUtil.isEmptyString(info.phoneNumber2)) {
					View itemView = View.inflate(PhonesActivity.this, R.layout.phone_select_item, null);
					TextView industryTv = (TextView) itemView.findViewById(R.id.phone_company);
					industryTv.setText(info.name);
					TextView phoneTv = (TextView) itemView.findViewById(R.id.phone_number);
					phoneTv.setText(info.phoneNumber2);
					itemView.setOnClickListener(this);
					parent.addView(itemView);
				}
				if (!JalraRioDataUtil.isEmptyString(info.phoneNumber3)) {
					View itemView = View.inflate(PhonesActivity.this, R.layout.phone_select_item, null);
					TextView industryTv = (TextView) itemView.findViewById(R.id.phone_company);
					industryTv.setText(info.name);
					TextView phoneTv = (TextView) itemView.findViewById(R.id.phone_number);
					phoneTv.setText(info.phoneNumber3);
					itemView.setOnClickListener(this);
					parent.addView(itemView);
				}
			}
		} else {
			// Without json, the placeholder section is shown only when there are idcs to wait for;
			// the failure and cancel callbacks pass null for both, so they drop the placeholder.
			if (!JalraRioDataUtil.isEmptyString(idcs)) {
				View itemView = View.inflate(PhonesActivity.this, R.layout.phone_select_titlebar, null);
				TextView titleTv = (TextView) itemView.findViewById(R.id.select_title);
				titleTv.setText(R.string.jalrario_wxz_customer_name);
				parent.addView(itemView);

				View itemView2 = View.inflate(PhonesActivity.this, R.layout.phone_select_waiting, null);
				parent.addView(itemView2);
			}
		}
		
		// The hotline section is appended on every path, after any contact rows.
		View itemView = View.inflate(PhonesActivity.this, R.layout.phone_select_titlebar, null);
		TextView titleTv = (TextView) itemView.findViewById(R.id.select_title);
		titleTv.setText(R.string.jalrario_customer_name);
		parent.addView(itemView);
		
		View itemView2 = View.inflate(PhonesActivity.this, R.layout.phone_select_item, null);
		TextView industryTv = (TextView) itemView2.findViewById(R.id.phone_company);
		industryTv.setText(R.string.jalrario_company);
		TextView phoneTv = (TextView) itemView2.findViewById(R.id.phone_number);
		// The hotline comes from the address record matched to the configured customer flag, read
		// on every rebuild.
		phoneTv.setText(AddressInfoDao.getInstance(PhonesActivity.this).findByCustomer(AppConfig.getCustomerFlag()).hotLine);
		// Unlike the contact rows, the hotline row carries a view id; onClick still reads its
		// number from the phone_number text like any other row.
		itemView2.setId(R.id.phone_select_titlebar);
		itemView2.setOnClickListener(this);
		parent.addView(itemView2);
	}
	
	private void loadPhoneList(final String idcs) {
		new HashMap<String, String>();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("idcs", idcs);
		HttpTask task = new HttpTask(PhonesActivity.this, 
				new HttpTask.Callback() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(Object result) {
						refreshPhoneList(null, null);
					}

					@Override
					public void onSuccess(Object result) {
						String content = (String) result;
    	    	    	// Only replies whose first character is "1" are drawn; that digit is
    	    	    	// removed before parsing. Any other content leaves the list as it was.
    	    	    	if (!JalraRioDataUtil.isEmptyString(content) && content.startsWith("1")) {
    	    	    		content = content.substring(1);
    	    	    		refreshPhoneList(idcs, content);
    	    	    	}
					}

					@Override
					public void onCancel2() {
						refreshPhoneList(null, null);
					}
		}, AppConfig.getIdsPhoneUrl(), params);
		task.execute((Void) null);
	}
	
	@Override
	protected void onSNChanged(String sn) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only item rows have this listener, and each item layout holds a phone_number TextView,
		// so the lookup is made on the clicked row itself.
		TextView phoneTv = (TextView) v.findViewById(R.id.phone_number);
		String phoneNumberStr = phoneTv.getText().toString();
		if (!JalraRioDataUtil.isEmptyString(phoneNumberStr)) {
			// Any exception from starting the dial activity, such as no handler being installed,
			// is printed rather than ending the activity.
			try {
				startActivity(PhoneUtils.dialIntent(phoneNumberStr));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics SDK can record the time spent on this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
