/*
 * Manages the phone numbers authorized for the current user: it loads them from the server into
 * simNumbers, and lets the user delete one or go on to add another. Every return from a child
 * screen reloads the list. Adding and deleting both first fetch the control password from the
 * server and cache it locally and on mCurUser. The user is then asked to re-enter that password,
 * unless needVerify was already cleared by a correct entry. Deletion sends the full list of
 * remaining numbers, not the removed one. All requests reuse one params map and show
 * loadingDialog, and dismissing that dialog cancels every request tag used here.
 */
package com.jalrario;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.PhoneCode;
import com.jalrario.bean.PhoneCodeAccreditDataList;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneCodeAccreditActivity extends BaseActivity implements AdapterView.OnItemClickListener
		,LoadingDialog.DismissListener{

	/**
	 * phoneAdapter holds this same instance, so it is changed in place and followed by
	 * notifyDataSetChanged; reassigning it would leave the adapter showing the old list.
	 */
	private List<String> simNumbers = new ArrayList<>();
	private ListView listView;
	private PhoneListAdapter phoneAdapter;
	private LoadingDialog loadingDialog;
	/**
	 * Reused for every request; each request method clears it first so keys such as phone or
	 * ProductID from an earlier call don't carry over.
	 */
	private HashMap<String,String> params;
	private WDialog tipsDialog;
	/**
	 * Set in onActionSelected and read when the delete response arrives, to drop that number from
	 * simNumbers.
	 */
	private String selectedPhone;
	/**
	 * Position picked in the action dialog, used to look up the action in choiceItems once the
	 * password fetch returns.
	 */
	private int selectedIndex;
	/**
	 * String resource ids of the offered actions; ActionAdapter fills it and dialog positions
	 * index into it.
	 */
	private ArrayList<Integer> choiceItems = new ArrayList<>();
	// 是否需要验证
	private boolean needVerify = true;

	/**
	 * Each request kind has its own tag so onDismiss can cancel all three.
	 */
	private String accreditTag = "PhoneCodeAccreditActivity";
	private String removeTag = "RemoteControlPhone";
	private String queryTag = "RemoteControlPhoneHash";
	private String inputPwd = "";
	private InputDialog inputDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_code_accredit);
		initViews();
		// loadPhoneList reads mCurUser.idc, so with no current user the list stays empty.
		if ( null != mCurUser ){
			loadPhoneList(mCurUser.idc);
		}
	}

	@OnClick(R.id.tv_add)
	void setViewClick(){
		if ( null == mCurUser ){
			ToastUtils.show(this,R.string.maintain_no_sn);
		}else{
			tryAddPhone();
		}
	}

	private void tryAddPhone() {
		if ( !LocationHelper.isNetworkAvailable(this) ) {
			AppUtils.showNoNetwork(this);
		} else {
			// At most five numbers can be authorized; at five or more the add flow stops here.
			if (simNumbers.size()>=5){
				ToastUtils.show(mContext,R.string.zhineng_num_5);

			}else{
				// An empty phone with verify false marks the add path, which opens
				// PhoneCodeAccreditCheckActivity after the password step instead of deleting.
				fetchAccreditData("",false);
			}
		}
	}

	private void initViews(){
		if ( null == loadingDialog ){
			loadingDialog = new LoadingDialog(this);
			// Registering this activity means a dismissal of the spinner cancels outstanding
			// requests through onDismiss.
			loadingDialog.setDismissListener(this);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		if ( null == params ){
			params = new HashMap<String, String>();
		}
		if ( null == tipsDialog ){
			tipsDialog = new WDialog(this);
			tipsDialog.setTitle(R.string.title_tips);
		}
		title.setText(R.string.phone_code_accredit);
		if (!AppUtils.isChinese(mContext)){
			title.setLineSpacing(0,(float) 0.8);
			title.setText(R.string.phone_code_accredit_en);
			title.setLines(2);
		}
		listView = (ListView)findViewById(R.id.action_track_list);
		phoneAdapter = new PhoneListAdapter(this,simNumbers);
		listView.setAdapter(phoneAdapter);
		listView.setOnItemClickListener(this);
	}

	// 加载已授权号码
	public void loadPhoneList( String idc ){
		// Only a result of "1" touches simNumbers, so a failed or rejected load leaves the
		// previous entries on screen.
		if ( !LocationHelper.isNetworkAvailable(this) ) {
			AppUtils.showNoNetwork(this);
		} else {
			if ( !loadingDialog.isShowing() ) {
				loadingDialog.show();
			}
			params.clear();
			params.put("IDC", idc);
			RequestManager.getInstance(this).get(AppConfig.getRemoteControlPhoneUrl(), PhoneCode.class,
					accreditTag , params, new RequestManager.ResultCallback() {

				@Override
				public <T> void onResult(boolean flag, T result, VolleyError error, String tag) {
					if (flag) {
						if (result instanceof PhoneCode) {
							final PhoneCode phoneCode = (PhoneCode) result;
							if (loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
							}
							if (null != phoneCode.result && phoneCode.result.equals("1")) {
								// Clearing first keeps reloads from duplicating rows, e.g. two
								// numbers from the server give exactly two rows however often the
								// list is reloaded.
								simNumbers.clear();
								if (!phoneCode.value.getSimList().isEmpty()) {
									int size = phoneCode.value.getSimList().size();
									for (int i = 0; i < size; i++) {
										simNumbers.add(phoneCode.value.getSimList().get(i).getSimNum());
									}
								}
								phoneAdapter.notifyDataSetChanged();
							} else {
								if (!JalraRioDataUtil.isEmptyString(phoneCode.message)
										&& !loadingDialog.isShowing()) {
									// The server message is posted 500 ms later, and only when the
									// spinner is no longer showing.
									new Handler().postDelayed(new Runnable() {
										public void run() {
											ToastUtils.show(mContext, phoneCode.message);
										}
									}, 500);
								}
							}
						}
					} else {
						// A failed request only closes the spinner; no message is shown.
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}
				}
			});
		}
	}

	// 提交删除后的号码列表
	public void deletePhone( String idc, String phones ){
		// phones carries the numbers that remain, built by onActionSelected, not the removed one.
		if ( !LocationHelper.isNetworkAvailable(this) ) {
			AppUtils.showNoNetwork(this);
		} else {
			if ( !loadingDialog.isShowing() ) {
				loadingDialog.show();
			}
			params.clear();
			params.put("IDC", idc );
			params.put("phone", phones.trim());
			RequestManager.getInstance(this).get(AppConfig.setRemoteControlPhoneUrl(),
					PhoneCodeAccreditDataList.class, removeTag, params
					, new RequestManager.ResultCallback() {

				@Override
				public <T> void onResult(boolean flag, T result, VolleyError error, String tag) {
					// Dismissed before the flag is checked, so the spinner closes on every
					// outcome.
					loadingDialog.dismiss();
					if (flag) {
						if (result instanceof PhoneCodeAccreditDataList) {
							PhoneCodeAccreditDataList dataList = (PhoneCodeAccreditDataList) result;
							if (null != dataList.result && dataList.result.equals("1")) {
								// The local list drops selectedPhone directly instead of
								// reloading, so no second request is needed.
								if (simNumbers.contains(selectedPhone)) {
									simNumbers.remove(selectedPhone);
								}
								phoneAdapter.notifyDataSetChanged();
								ToastUtils.show(mContext, dataList.message);
							} else if (!JalraRioDataUtil.isEmptyString(dataList.message)) {
								ToastUtils.show(mContext, dataList.message);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Position 0 is preselected; a choice records its position and then either verifies offline
	 * against the cached password or refetches it from the server.
	 */
	private void showPhoneActions( final String phone ){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(new ActionAdapter(PhoneCodeAccreditActivity.this), 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedIndex = which;
						if ( !LocationHelper.isNetworkAvailable(PhoneCodeAccreditActivity.this) ) {
							// Offline with no cached password the user is pointed to set one, and
							// the return skips dialog.dismiss.
							if ( JalraRioDataUtil.isEmptyString(mCurUser.ctrlPwd) ){
								showNoPwdDialog();
								return;
							} else {
								if ( needVerify ) {
									showPwdInputDialog(phone,true);
								}else{
									// Already verified: run the action at the chosen position
									// straight away.
									onActionSelected(choiceItems.get(which), phone);
								}
							}
						} else {
							// Online, the password is always refetched so the check uses the
							// server's current value.
							fetchAccreditData(phone,true);
						}
						dialog.dismiss();
					}
				});
		builder.show();
	}

	private void onActionSelected( int actionStringId, String phone){
		// Only the delete action is handled; any other id does nothing.
		if ( actionStringId == R.string.delete_phone_code ){
			selectedPhone = phone;
			// Joins the kept numbers with commas: with [A, B, C] and B chosen, i=0 adds "A,", i=1
			// is skipped, and i=2 is last and adds "C", giving "A,C".
			StringBuffer buffer = new StringBuffer();
			int size = simNumbers.size();
			for ( int i = 0; i < size; i ++ ){
				if (!simNumbers.get(i).equals(phone)){
					buffer.append(i != size-1 ? simNumbers.get(i)+ "," : simNumbers.get(i));
				}
			}
			deletePhone(mCurUser.idc,buffer.toString());
		}
	}

	class ActionAdapter extends BaseAdapter {

		Context context;
		public ActionAdapter ( Context context){
			this.context = context;
			// Reset on every dialog open so the list holds exactly the delete action and position
			// 0 maps to R.string.delete_phone_code.
			choiceItems.clear();
			choiceItems.add(R.string.delete_phone_code);
		}
		@Override
		public int getCount() {
			return choiceItems.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.icon_select_item, null);
			}
			((TextView) convertView.findViewById(R.id.icon_select_text)).setText(context.getResources().getString(choiceItems.get(position)));
			return convertView;
		}

	}

	/**
	 * Caches the row label so getView avoids findViewById on reuse, and lets onItemClick read the
	 * number from the tapped row's tag.
	 */
	private static class ViewHolder {
		TextView label;
	}

	private class PhoneListAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		private List<String> items;

		private PhoneListAdapter( Context context, List<String> items ) {
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if ( null == convertView ) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.phone_code_list_item, null);
				viewHolder.label = (TextView) convertView.findViewById(R.id.textCenter);
				// onItemClick reads this tag back, so every row carries a ViewHolder.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.label.setText(items.get(position));
			return convertView;
		}
	}

	// 查询控制密码
	public void fetchAccreditData( final String phone, final boolean verify){
		// phone and verify pass unchanged to onAccreditDataLoaded; verify is true when acting on
		// an existing number and false when adding one.
		params.clear();
		params.put("ProductID", mCurUser.ID);
		if ( !loadingDialog.isShowing() ){
			loadingDialog.show();
		}
		RequestManager.getInstance(this).get(AppConfig.getControlPwdPasswordUrl(),
				PhoneCodeAccreditDataList.class, queryTag, params, new RequestManager.ResultCallback() {
			@Override
			public <T> void onResult(boolean flag, T result, VolleyError error, String tag) {
				if ( flag ){
					if ( result instanceof PhoneCodeAccreditDataList ){
						PhoneCodeAccreditDataList dataList = (PhoneCodeAccreditDataList)result;
						if ( dataList.getResult().equals("1"))
						{
							// While verification is still needed, the spinner closes here before
							// the password dialog appears.
							if ( needVerify ){
								loadingDialog.dismiss();
							}
							// An empty password value means none is set, so the user is sent to
							// set one instead.
							if ( !JalraRioDataUtil.isEmptyString(dataList.value) ){
								onAccreditDataLoaded(dataList,phone,verify);
							}else {
								showNoPwdDialog();
							}
						}else {
							// Any result other than "1" closes the spinner and shows the server
							// message.
							loadingDialog.dismiss();
							ToastUtils.show(PhoneCodeAccreditActivity.this,dataList.message);
						}

					}else{
						loadingDialog.dismiss();
					}
				} else {
					loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Caches the fetched password in the local store under the user's IDC and on mCurUser, which
	 * the offline branch in showPhoneActions later relies on; then either asks for the password
	 * or, if already verified, deletes or opens the add screen.
	 */
	public void onAccreditDataLoaded(PhoneCodeAccreditDataList dataList,
									 String phone, boolean verify) {
		// 缓存控制密码
		UserInfoDao.getInstance(this).updateCtrlPwd(mCurUser.idc, dataList.value.toString());
		mCurUser.ctrlPwd = dataList.value.toString();

		if ( needVerify ){
			// The add path passes an empty phone; the verify flag alone decides which branch runs
			// after a match.
			showPwdInputDialog(!verify ? "" : phone, verify);
		}else{
			if (verify) {
				onActionSelected(choiceItems.get(selectedIndex), phone);
			}else {
				// 跳转界面
				StringBuffer buffer = new StringBuffer();
				// Every number gets a trailing comma, e.g. [A, B] gives "A,B,", so the check
				// screen can append the new number directly.
				for ( int i = 0; i < simNumbers.size(); i++ ) {
					buffer.append(simNumbers.get(i) + ",");
				}
				// Request code 1; onActivityResult reloads the list whatever the code or result.
				startActivityForResult(new Intent(this, PhoneCodeAccreditCheckActivity.class)
						.putExtra("sim", buffer.toString()), 1);
			}
		}
	}

	/**
	 * tipsDialog is reused, so each call sets its message and both buttons again.
	 */
	protected void showNoPwdDialog(){
		tipsDialog.setMessage(R.string.ctrl_remote_no_pwd);
		tipsDialog.setPositiveButton(R.string.xianzaiqu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int v) {
				// Request code 0; returning from there also reloads the list through
				// onActivityResult.
				startActivityForResult(new Intent(PhoneCodeAccreditActivity.this, CheckUserPwdActivity.class), 0);
			}

		});
		tipsDialog.setNegativeButton(R.string.zhidaole, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int v) {
			}

		});
		tipsDialog.show();
	}

	/**
	 * ctrlPwd is set before every call, either by onAccreditDataLoaded or checked non-empty in the
	 * offline branch, so the equals below has a value to compare against.
	 */
	private void showPwdInputDialog(final String phone, final boolean verify){
		inputDialog = new InputDialog(this);
		inputDialog.setTitleText(getString(R.string.delete_title));
		inputDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				inputPwd = inputDialog.getInputText();
				String newPwd = DigestUtils.computeDigest(inputPwd);
				if (JalraRioDataUtil.isEmptyString(inputPwd) ) {
					// Auto-dismiss is turned off and a toast is shown when the input is empty.
					inputDialog.setAutoDismiss(false);
					ToastUtils.show(mContext, R.string.remote_pwd_null);
				} else {
					if ( mCurUser.ctrlPwd.equals(newPwd) ){
						// A match clears needVerify for the rest of this activity's life, so later
						// actions skip this dialog.
						needVerify = false;
						if ( verify ){
							if ( !JalraRioDataUtil.isEmptyString(phone) ) {
								// Index 0 is always the delete action, since ActionAdapter puts
								// only that entry in choiceItems.
								onActionSelected(choiceItems.get(0),phone);
							}
						}else{
							// Same comma-terminated list as in onAccreditDataLoaded.
							StringBuffer buffer = new StringBuffer();
							for ( int i = 0; i < simNumbers.size(); i ++ ){
								buffer.append(simNumbers.get(i) + ",");
							}
							startActivityForResult(new Intent(PhoneCodeAccreditActivity.this,
									PhoneCodeAccreditCheckActivity.class)
									.putExtra("sim", buffer.toString()), 1);

						}
					}else {
						inputDialog.setAutoDismiss(false);
						ToastUtils.show(mContext, R.string.remo_pwd_error);
					}
				}
			}
		});
		inputDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		inputDialog.show();
	}

	@Override
	protected void onSNChanged(String sn) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The number comes from the row's ViewHolder, relying on the tag set in getView.
		ViewHolder viewHolder = (ViewHolder)view.getTag();
		String phone = viewHolder.label.getText().toString();
		showPhoneActions(phone);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return, from the add screen or the password screen, reloads the list.
		loadPhoneList(mCurUser.idc);
	}

	@Override
	public void onDismiss() {
		// Cancels every request kind this activity may have pending, whichever one started the
		// spinner.
		RequestManager.getInstance(this).cancelAll(accreditTag);
		RequestManager.getInstance(this).cancelAll(removeTag);
		RequestManager.getInstance(this).cancelAll(queryTag);
	}
}
