/*
 * Lists one car's stored repair plans and lets the user open or clear them. onCreate first picks
 * the car in loadCurrentUser, then builds the title bar and the adapter, and only then calls
 * loadPlans, because loadPlans refreshes the adapter. The adapter and the click handler both work
 * from the shared plans list, so each change to it is followed by notifyDataSetChanged. Opening a
 * plan starts RepairePlanActivity for a result, and any return reloads the list so the read marker
 * is current.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MaintainProDataInfo;
import com.jalrario.bean.MaintainProDataList;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.AppUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/*
 * 维修方案列表 (保养计划)
 *
 * The stored repair plans (MaintainProDataList, one per fault report) of one car, newest first.
 * A row opens RepairePlanActivity for that report; the title button clears the car's plans.
 */
public class RepairePlanListActivity extends BaseActivity {

	private ListView planListView;
	/**
	 * Changed in place by loadPlans and the clear action; the row click looks up
	 * plans.get(position), so it relies on rows appearing in the order of this list.
	 */
	private final List<MaintainProDataList> plans = new ArrayList<MaintainProDataList>();
	private BaseListAdapter<MaintainProDataList> adapter;
	/**
	 * May be null; onCreate and onActivityResult then skip loading, and openPlan and the clear
	 * action fall back to an empty idc.
	 */
	private UserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_program_list);

		loadCurrentUser();
		initTitleBar();
		initList();
		if (user != null) {
			loadPlans(user.idc);
		}
	}

	/**
	 * A "msg_idc" extra selects that car; without it the current car is used.
	 */
	private void loadCurrentUser() {
		String idc = getIntent().getStringExtra("msg_idc");
		if (!JalraRioDataUtil.isEmptyString(idc)) {
			user = UserInfoDao.getInstance(this).getUserByIdc(idc);
		} else {
			user = mCurUser;
		}
	}

	private void initTitleBar() {
		title.setText(R.string.maintenance_plan1);
		// Outside Chinese locales the English title is wrapped onto two lines at 80% line spacing.
		if (!AppUtils.isChineseLanguage(mContext)) {
			title.setLineSpacing(0.0f, 0.8f);
			title.setText(R.string.maintenance_plan1_en);
			title.setLines(2);
		}

		TextView clearBtn = (TextView) findViewById(R.id.title3);
		clearBtn.setVisibility(View.VISIBLE);
		clearBtn.setText(R.string.f_clear);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showClearConfirm();
			}
		});
	}

	private void initList() {
		// The list view id is shared with other list layouts; this layout reuses it for plans.
		planListView = (ListView) findViewById(R.id.action_track_list);
		adapter = new BaseListAdapter<MaintainProDataList>(this, plans, R.layout.maintenance_program_list_item) {
			@Override
			public void bindViewHolder(ViewHolder holder, MaintainProDataList item, int position) {
				holder.setText2(R.id.textCenter, item.getCreateTime());
				// RepairePlanActivity stores "1" once a plan was opened; anything else is unread.
				if ("1".equals(item.getReadOrUnread())) {
					holder.setBackgroundRes(R.id.imageIcon, R.drawable.icon_car_msg_read);
					holder.setTextColor2(R.id.textCenter, getResources().getColor(R.color.alpha_50_percent_white));
				} else {
					holder.setBackgroundRes(R.id.imageIcon, R.drawable.icon_car_msg_unread);
					holder.setTextColor2(R.id.textCenter, getResources().getColor(R.color.white));
				}
			}
		};
		planListView.setAdapter(adapter);
		planListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position maps straight into plans, which is also the list the adapter was built
				// on.
				openPlan(plans.get(position));
			}
		});
	}

	private void openPlan(MaintainProDataList plan) {
		Intent intent = new Intent(this, RepairePlanActivity.class);
		// The creation time and currTime (as a string) let RepairePlanActivity find the same
		// report.
		intent.putExtra(RepairePlanActivity.TROUBLE_TIME_KEY, plan.getCreateTime());
		intent.putExtra("currentTime", String.valueOf(plan.getCurrTime()));
		intent.putExtra("msg_idc", user == null ? "" : user.idc);
		// The list is reloaded on return so the row shows as read.
		startActivityForResult(intent, 1);
	}

	/**
	 * The ten newest plans of the car.
	 */
	private void loadPlans(String idc) {
		// Cleared first so a reload never doubles the rows; when nothing is found, a toast shows
		// and the list stays empty.
		plans.clear();
		// Newest first by currTime and capped at ten, so older plans stay stored but are not
		// listed.
		List<MaintainProDataList> list = DataSupport.where("idc = ?", idc)
				.order("currTime desc").limit(10).find(MaintainProDataList.class);
		if (list == null || list.isEmpty()) {
			ToastUtils.show(mContext, getString(R.string.no_data));
		} else {
			plans.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on any request or result code, including a back press, because opening a plan is
		// what marks it read.
		if (user != null) {
			loadPlans(user.idc);
		}
	}

	private void showClearConfirm() {
		WDialog dialog = new WDialog(this);
		dialog.setTitleText(getString(R.string.delete_title));
		dialog.setMessageText(getString(R.string.is_clear_maintain_log));
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String idc = user == null ? "" : user.idc;
				// The plans, their items and the unread counter of this car's plan entry go.
				DataSupport.deleteAll(MaintainProDataList.class, "idc = ?", idc);
				DataSupport.deleteAll(MaintainProDataInfo.class, "idc = ?", idc);
				// The plan entry is matched by name, using the same maintenance_plan1 string that
				// serves as the Chinese title.
				DataSupport.deleteAll(MainMsgData.class, "idc = ? and name = ?", idc,
						getString(R.string.maintenance_plan1));
				// The in-memory list is emptied too, so the screen matches the database without a
				// reload.
				plans.clear();
				adapter.notifyDataSetChanged();
				// Listeners for this action learn that stored messages changed.
				sendBroadcast(new Intent("com.jalrario.msg.changed"));
			}
		});
		// Cancel only closes the dialog.
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.show();
	}
}
