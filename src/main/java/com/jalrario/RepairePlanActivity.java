/*
 * Shows a car's fault codes as an expandable list in which each code is a group whose single child
 * holds its description, phenomenon and repair advice. onCreate reads the trouble time and current
 * time from the intent and picks the user. When login data is missing, it fills one demo entry.
 * Otherwise it loads matching MaintainProDataInfo rows from the local LitePal store, shows the car
 * logo and model, marks the related MaintainProDataList rows read and sends a change broadcast.
 * planItems is the same list object the adapter reads, so every loader fills it in place,
 * including onResult for the network path started by requestPlans.
 */
package com.jalrario;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.MaintainProDataInfo;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 保养计划
 */
public class RepairePlanActivity extends BaseActivity implements
		RequestManager.ResultCallback {

	/**
	 * Intent extra key for the trouble time, which serves both as the inID used to look up plans
	 * and as the CreateTime used to mark records read.
	 */
	public static final String TROUBLE_TIME_KEY = "TROUBLE_TIME";

	private RepairePlanActivity.PlanAdapter planAdapter;
	@Nullable
	@Bind(R.id.image_demo)
	ImageView imageDemo;
	@Nullable
	@Bind(R.id.car_text)
	TextView carText;
	@Nullable
	@Bind(R.id.car_logo)
	ImageView carLogo;
	@Nullable
	@Bind(R.id.expandlist)
	ExpandableListView expandableListView;

	private LoadingDialog loadingDialog;

	/**
	 * The same instance is handed to PlanAdapter; loaders clear and add to it instead of replacing
	 * it, since the adapter keeps its own reference.
	 */
	private List<MaintainProDataInfo> planItems;

	// 故障发生的时间
	private String troubleTime;
	@SuppressWarnings("unused")
	private String lastTroubleTime;

	private UserInfo userInfo;

	@Nullable
	@Bind(R.id.car_context_weixiu)
	TextView conentTitle;

	/**
	 * Fallback inID taken from the currentTime extra, used when nothing matches the trouble time
	 * and user.
	 */
	private String currentTime;
	@Nullable
	@Bind(R.id.wiexiu)
	TextView repairView;

	/**
	 * Tag for requests from requestPlans, used to cancel them on dialog dismissal and in
	 * onDestroy.
	 */
	private String TAG = "RepairePlanActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_plan);

		this.troubleTime = getIntent().getStringExtra(TROUBLE_TIME_KEY);
		this.currentTime = getIntent().getStringExtra("currentTime");

		// The user must be resolved and the views initialised before either loader runs, since
		// both read userInfo and write through planItems and planAdapter.
		loadUserInfo();

		initViews();

		// Demo mode applies when either the chosen user or the login data is missing; the return
		// skips the database load, read marking and broadcast.
		if (userInfo == null || softInfo == null
				|| softInfo.userInfos == null || softInfo.userInfos.isEmpty()) {// 无登录
			showDemoPlan();
			return;
		}

		loadPlans(troubleTime);

		if (userInfo != null) {

			Glide.with(this).load(userInfo.CarSerialUrl)
			.placeholder(R.drawable.logo_demo).into(carLogo);
			carText.setText(userInfo.CarModelName);
		} else {
			Glide.with(this).load(R.drawable.logo_demo).into(carLogo);
		}

		// Marks the records of this trouble time read, then sends com.jalrario.msg.changed to
		// registered receivers.
		markRead(troubleTime);

		Intent intent = new Intent("com.jalrario.msg.changed");
		sendBroadcast(intent);
		refreshRepairVisibility();
	}

	/**
	 * 有 msg_idc 时按 idc 获取用户信息，否则使用当前用户
	 */
	private void loadUserInfo() {

		// A non-empty msg_idc selects that stored user; otherwise the logged-in user is used,
		// which may be null.
		final String idc = getIntent().getStringExtra("msg_idc");
		if (!JalraRioDataUtil.isEmptyString(idc)) {
			userInfo = UserInfoDao.getInstance(this).getUserByIdc(idc);
		} else {
			userInfo = mCurUser;
		}
	}

	/**
	 * 刷新原车维修按钮
	 */
	private void refreshRepairVisibility() {

		if (userInfo != null) {
			// The repair button stays visible only if the user's child config contains the number
			// 13; with no user, it is left as laid out.
			if (!JalraRioDataUtil.containsChildNum(new ChildConfigDao()
					.queryByUserId(userInfo.idc),
					String.valueOf(13))) {
				repairView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 初始化UI的
	 */
	private void initViews() {

		title.setText(R.string.maintenance_plan1);

		planItems = new ArrayList<MaintainProDataInfo>();
		planAdapter = new RepairePlanActivity.PlanAdapter(this, planItems);
		expandableListView.setAdapter(planAdapter);

	}

	/**
	 * 原车维修
	 */
	@OnClick(R.id.wiexiu)
	void onViewClick() {
		// Without login data, the login page opens; a login without IdsName gets a toast;
		// otherwise an order page opens with service_type 1 and the user's idc, or an empty idc
		// when there is no user.
		if (softInfo == null) {
			startActivity(new Intent(this, SoftLoginActivity.class));
		} else if (JalraRioDataUtil.isEmptyString(softInfo.IdsName)) {
			ToastUtils.showToast(mContext, R.string.unbind_service2);
		} else {
			startActivity(new Intent(this, InstantlyOrderActivity.class)
			.putExtra("service_type", "1").putExtra("msg_idc", userInfo == null ? "" : userInfo.idc));
		}
	}

	/**
	 * 加载界面数据
	 * 
	 * @param troubleTime2
	 */
	public void loadPlans(String troubleTime2) {
		planItems.clear();

		// The first query matches both the trouble time and the user's idc, with an absent user
		// matching an empty idc.
		List<MaintainProDataInfo> models = DataSupport
				.where("inID = ? and idc = ?", troubleTime2,
						userInfo == null ? "" : userInfo.idc)
						.find(MaintainProDataInfo.class);

		if (models == null || models.isEmpty()) {
			// The fallback ignores the user and matches only on currentTime, which is an empty
			// string when the extra is missing.
			models = DataSupport
					.where("inID = ?",
							JalraRioDataUtil.isEmptyString(currentTime) ? ""
									: currentTime)
									.find(MaintainProDataInfo.class);
		}

		if (models == null || models.isEmpty()) {
			// With no rows from either query, the page shows a data error toast and finishes
			// instead of displaying an empty list.
			ToastUtils.showToast(this, JalraRioApp.getInstance().getResources()
					.getString(R.string.data_error));
			this.finish();
			return;
		} else {
			planItems.addAll(models);
		}

		// The first group is opened and selected so the first code's details show without a tap.
		if (planAdapter.getGroupCount() > 0) {
			expandableListView.expandGroup(0);
			expandableListView.setSelectedGroup(0);
		}
		updateCountTitle(planItems.size());
	}

	public void showDemoPlan() {
		planItems.clear();

		// A single fixed sample entry; phenomenon and solution use the same string, so both detail
		// rows show.
		MaintainProDataInfo model = new MaintainProDataInfo();
		model.setCode("P010220");
		model.setCodeDescription(getString(R.string.maintain_code_description));
		model.setFaultPhenomenon(getString(R.string.check_matching));
		model.setRepairSolution(getString(R.string.check_matching));
		planItems.add(model);

		if (planAdapter.getGroupCount() > 0) {
			expandableListView.expandGroup(0);
			expandableListView.setSelectedGroup(0);
		}

		updateCountTitle(planItems.size());
		// The demo view also reveals the demo image, shows a generic model label and hides the
		// repair button.
		imageDemo.setVisibility(View.VISIBLE);
		Glide.with(this).load(R.drawable.logo_demo).into(carLogo);
		carText.setText("车型");
		repairView.setVisibility(View.GONE);
	}

	/**
	 * 根据传递的参数请求 故障现象 处理方案
	 * 
	 * @param defaultTime2
	 * @param idc
	 * @param fSolution
	 */
	public void requestPlans(String defaultTime2, String idc, String fSolution) {
		// Offline, only the no-network dialog appears and no request is sent.
		if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
			AppUtils.showNoNetworkDialog(this);
		} else {
			// A fresh dialog is created on each call; dismissing it cancels every request tagged
			// TAG.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setTitle(getString(R.string.track_loading));
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {

				@Override
				public void onDismiss() {
					RequestManager.getInstance(JalraRioApp.getInstance())
					.cancelAll(TAG);
				}
			});

			HashMap<String, String> params = new HashMap<String, String>();
			// The ID parameter carries the time value passed in; Type is fixed at 1 and MSolution
			// is always sent empty.
			params.put("ID", defaultTime2);
			params.put("IDC", idc);
			params.put("Type", "1");
			params.put("FSolution", fSolution);
			params.put("MSolution", "");

			loadingDialog.show();
			RequestManager.getInstance(JalraRioApp.getInstance()).get(
					AppConfig.getSolutionDetailedUrl(),
					MaintainProDataList.class, TAG, params, this);

		}
	}

	/**
	 * 请求处理方案和处理现象 网络回调
	 */
	@Override
	public <T> void onResult(boolean result, T data, VolleyError error,
			String tag) {
		// After the dialog closes, a failed or wrongly typed response leaves the list unchanged
		// without a message.
		loadingDialog.dismiss();

		if (result && data instanceof MaintainProDataList) {
			MaintainProDataList model = (MaintainProDataList) data;
			// Server items are appended to the current list rather than replacing it, and the
			// title is given the count of this response's value list.
			if (model.getResult() != null && model.getResult().equals("1")) {
				planItems.addAll(model.value);
				if (planAdapter.getGroupCount() > 0) {
					expandableListView.expandGroup(0);
					expandableListView.setSelectedGroup(0);
				}
				updateCountTitle(model.value.size());
			} else {
				ToastUtils.showToast(mContext, model.message);
			}
		}
	}

	/**
	 * 更新标题信息
	 * 
	 * @param size
	 */
	public void updateCountTitle(int size) {
		// The resource string is used as a String.format pattern with size as its argument, so a
		// size of 3 fills the placeholder with 3.
		String str = getResources().getString(R.string.car_context1);
		conentTitle.setText(String.format(str, size));
	}

	@Override
	protected void onSNChanged(String sn) {

	}

	/**
	 * 将故障标记为已读消息 携带参数 故障发生的时间 用户的idc
	 */
	private void markRead(String troubleTime) {
		ContentValues values = new ContentValues();
		// The read flag is stored as the text "1"; the update hits every MaintainProDataList row
		// whose CreateTime equals the trouble time for this user's idc.
		values.put("readOrUnread", 1 + "");

		DataSupport.updateAll(MaintainProDataList.class, values,
				"CreateTime = ? and idc = ?", troubleTime,
				userInfo == null ? "" : userInfo.idc);
	}

	/**
	 * 物理键盘监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not auto-repeats, returns RESULT_OK with an empty intent and
		// finishes; returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(RESULT_OK, new Intent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 销毁时取消请求并关闭加载框
	 */
	@Override
	protected void onDestroy() {

		// Pending tagged requests are cancelled before teardown, and a still-showing dialog is
		// then closed.
		RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);

		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Adapter over the shared item list: one group per item, each with exactly one child, and
	 * getChild returns the group's own item whatever childPosition is.
	 */
	private class PlanAdapter extends BaseExpandableListAdapter {

		private Context context;
		private List<MaintainProDataInfo> items;

		public PlanAdapter(Context context, List<MaintainProDataInfo> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return items.get(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder holder = null;

			MaintainProDataInfo dataInfo = (MaintainProDataInfo) getChild(
					groupPosition, childPosition);

			// A new row is inflated only when no recycled view is given, and its holder is stored
			// as the tag so recycled rows skip the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.maintenance_plan_list_item, null);

				holder = new ChildViewHolder();

				holder.diagnosisText = (TextView) convertView
						.findViewById(R.id.diagnosis_text);

				holder.faultAnalysisText = (TextView) convertView
						.findViewById(R.id.fault_analysis_text);
				holder.maintenanceAdviceText = (TextView) convertView
						.findViewById(R.id.maintenance_advice_text);

				convertView.setTag(holder);

				holder.diagnosisLabel = (TextView) convertView
						.findViewById(R.id.diagnosis);
				holder.faultAnalysisLabel = (TextView) convertView
						.findViewById(R.id.fault_analysis);
				holder.maintenanceAdviceLabel = (TextView) convertView
						.findViewById(R.id.maintenance_advice);

				convertView.setTag(holder);

			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}

			// An empty code description falls back to fault_nodesc, while an empty phenomenon or
			// solution hides both the text and its label; each branch sets visibility explicitly
			// because a recycled row may carry the previous item's state.
			if (!JalraRioDataUtil.isEmptyString(dataInfo.getCodeDescription())) {
				holder.diagnosisText.setText(dataInfo.getCodeDescription());
			} else {
				holder.diagnosisText.setText(getResources().getString(
						R.string.fault_nodesc));
			}

			if (!JalraRioDataUtil.isEmptyString(dataInfo.getFaultPhenomenon())) {
				holder.faultAnalysisText.setVisibility(View.VISIBLE);
				holder.faultAnalysisLabel.setVisibility(View.VISIBLE);
				holder.faultAnalysisText
				.setText(dataInfo.getFaultPhenomenon());
			} else {
				holder.faultAnalysisText.setVisibility(View.GONE);
				holder.faultAnalysisLabel.setVisibility(View.GONE);
			}

			if (!JalraRioDataUtil.isEmptyString(dataInfo.getRepairSolution())) {
				holder.maintenanceAdviceText.setVisibility(View.VISIBLE);
				holder.maintenanceAdviceLabel.setVisibility(View.VISIBLE);
				holder.maintenanceAdviceText.setText(dataInfo
						.getRepairSolution());
			} else {
				holder.maintenanceAdviceText.setVisibility(View.GONE);
				holder.maintenanceAdviceLabel.setVisibility(View.GONE);
			}

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return items.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return items.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder holder = null;
			MaintainProDataInfo plan = items.get(groupPosition);

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.maintenance_plan_list, null);
				holder = new GroupViewHolder();
				holder.arrowImage = (ImageView) convertView
						.findViewById(R.id.imageMorep);
				holder.codeText = (TextView) convertView
						.findViewById(R.id.guzhang);
				holder.background = convertView.findViewById(R.id.rl_bg);

				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}

			// The group header shows the fault_code label, a space and the item's code.
			holder.codeText.setText(getString(R.string.fault_code) + " "
					+ plan.getCode());

			// Arrow and background switch with isExpanded, so a recycled header always matches its
			// current group state.
			holder.arrowImage
					.setBackgroundResource(isExpanded ? R.drawable.more_in
							: R.drawable.more_out);
			holder.background
					.setBackgroundResource(isExpanded ? R.drawable.bg_alpha_25_black_top_4_corner_corner
							: R.drawable.bg_alpha_35_black_4_corner_corner);

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Cached view references for a child row, kept in the row's tag by getChildView.
	 */
	private class ChildViewHolder {
		/*
		 * 故障解释
		 */
		TextView diagnosisText;

		/*
		 * 故障原因
		 */
		TextView faultAnalysisText;

		/*
		 * 保养建议
		 */
		TextView maintenanceAdviceText;

		/*
		 * 故障解释
		 */
		TextView diagnosisLabel;
		/*
		 * 故障原因
		 */
		TextView faultAnalysisLabel;
		/*
		 * 保养建议
		 */
		TextView maintenanceAdviceLabel;
	}

	/**
	 * Cached view references for a group header, kept in its tag by getGroupView.
	 */
	private class GroupViewHolder {
		/*
		 * 更多按钮
		 */
		ImageView arrowImage;
		/*
		 * 故障代码
		 */
		TextView codeText;

		/*
		 * 背景
		 */
		View background;
	}

}
