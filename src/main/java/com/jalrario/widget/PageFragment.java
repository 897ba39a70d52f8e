/*
 * Shows one tab of a car history screen, chosen by an int type given to newInstance: type 0 lists
 * fault groups read from the local fault database for the user's account, while types 1 and 2
 * fetch maintenance or fault calendar entries over the network. onCreateView inflates the view
 * once and keeps it. loadDataIfReady then loads only when that view exists, the visible flag from
 * the base class is set and nothing has been loaded yet. Network loads show a loading dialog whose
 * dismissal cancels requests tagged with the type, and each result refills the list its adapter
 * was built on. Tapping a row or the input button opens a detail or input screen, and most results
 * returned from those screens trigger a reload.
 */
package com.jalrario.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.MaintainInputActivity;
import com.jalrario.RepaireInputActivity;
import com.jalrario.TroubleInfoActivity2;
import com.jalrario.JalraRioApp;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.carcalendar.CarCalendar;
import com.jalrario.bean.carcalendar.CarCalendarInfo;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoadingDialog.DismissListener {
	/**
	 * TAG also serves as the argument key for the tab type in newInstance and onCreate.
	 */
	public static final String TAG = "PageFragment";
	/**
	 * Extra key under which onItemClick passes the tapped FaultGroup or CarCalendar to the next
	 * activity.
	 */
	public static final String ACTION_DATA = "ACTION_DATA";
    private boolean viewCreated;//视图是否被创建
    /**
     * Set to true only after a non-empty result; an empty result leaves it false, so the next
     * loadDataIfReady call tries again.
     */
    private boolean dataLoaded;//数据是否被加载
    /**
     * 0 for current fault groups, 1 for maintenance records, 2 for fault records; also used as the
     * network request tag and as the activity request code.
     */
    private int fragmentType;//tab类型
	private View fragmentView;
	private TextView inputButton;
    private ListView listView;
    private LoadingDialog loadingDialog;//加载对话框
    /**
     * Reused across requests; buildRequestParams empties and refills it.
     */
    private HashMap<String, String> requestParams;
    private TextView emptyView;
    private List<FaultGroup> faultGroups = new ArrayList<FaultGroup>();
    /**
     * Holds the entries of the last successful network load; onItemClick indexes it by list
     * position.
     */
    private List<CarCalendar> calendars = new ArrayList<CarCalendar>();
    private UserInfo userInfo;
    private LinearLayout leftLineLayout;//左侧的线
    private BaseListAdapter<CarCalendar> calendarAdapter;
    private BaseListAdapter<FaultGroup> faultAdapter;


    /**
     * Stores the tab type under TAG and the user under "obj"; a null user is allowed and later
     * yields an empty fault list or an unbind toast.
     */
    public static PageFragment newInstance(int type, UserInfo userInfo) {
		PageFragment fragment = new PageFragment();
		Bundle args = new Bundle();
		args.putInt(PageFragment.TAG, type);
        args.putSerializable("obj",userInfo);
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // A missing type defaults to 0, the fault group tab.
        fragmentType = data.getInt(TAG, 0);
        // instanceof is false for a missing or null entry, so userInfo then stays null.
        if (data.getSerializable("obj") instanceof UserInfo)
        {
            userInfo = (UserInfo)data.getSerializable("obj");
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// The view is inflated and bound only once; later calls return the same view with its list
		// already filled.
		if (fragmentView == null) {
            switch (fragmentType) {
                case 0:
                    fragmentView = inflater.inflate(R.layout.view_fragment_car_calendar_physical, container, false);
                    break;
                case 1:
                case 2:
                    fragmentView = inflater.inflate(R.layout.view_fragment_car_calendar, container, false);
            }
			bindViews();
            // Set before loadDataIfReady so that its view check passes on the first creation.
            viewCreated = true;
			loadDataIfReady();
		}
        // A reused view may still be attached to its previous container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
	}

	private void bindViews() {
        leftLineLayout = (LinearLayout) fragmentView.findViewById(R.id.ll_left_line);
        listView = (ListView) fragmentView.findViewById(R.id.listview);
        emptyView = (TextView) fragmentView.findViewById(R.id.empty);
        // Only the maintenance and fault tabs have an input button; its text names which record it
        // adds, and it is hidden when no user is bound.
        if (fragmentType == 1) {
            inputButton = (TextView) fragmentView.findViewById(R.id.btn_input);
            inputButton.setOnClickListener(this);
            inputButton.setText(getActivity().getResources().getString(R.string.car_calendar_maintain_input));
            if (userInfo == null)
            {
                inputButton.setVisibility(View.GONE);
            }
        }
        if (fragmentType == 2) {
            inputButton = (TextView) fragmentView.findViewById(R.id.btn_input);
            inputButton.setOnClickListener(this);
            inputButton.setText(getActivity().getResources().getString(R.string.car_calendar_repaire_input));
            if (userInfo == null)
            {
                inputButton.setVisibility(View.GONE);
            }
        }
        listView.setOnItemClickListener(this);
	}

    //请求数据
    @Override
    protected void loadDataIfReady() {
        // Returns unless the view exists, the fragment is marked visible and no data is loaded
        // yet, so repeated visibility changes do not reload a filled tab.
        if (!viewCreated || !visible || dataLoaded) {
            return;
        }
        switch (fragmentType)
        {
            case 0:
                loadFaultGroups();
                break;
            case 1:
                String maintainUrl = AppConfig.getCalendarMaintainsUrl();
                requestCalendar(maintainUrl);
                break;
            case 2:
                String fautUrl = AppConfig.getCalendarFaultUrl();
                requestCalendar(fautUrl);
                break;
            default:
                break;
        }
    }

    //目前车况---from Database
    private void loadFaultGroups() {
        // With no user the list is empty and the empty view is shown.
        // faultGroups is the list the adapter holds, so it is cleared and refilled in place.
        List<FaultGroup> loaded = userInfo==null?new ArrayList<FaultGroup>():FaultInfoDao.getInstance(getActivity()).queryGroupsByAccount(userInfo.account);
        faultGroups.clear();
        faultGroups.addAll(loaded);
        if (faultGroups.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            leftLineLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            // An empty result leaves dataLoaded false, so the database is queried again on the
            // next loadDataIfReady.
            dataLoaded = false;
        } else {
            dataLoaded = true;
            emptyView.setVisibility(View.GONE);
            leftLineLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            showFaultGroups(faultGroups);
        }
    }

    //目前车况---from Database
    private void showFaultGroups(List<FaultGroup> list) {
        // The adapter is built once around the given list and later calls only notify it, so the
        // list passed must stay the same faultGroups instance.
        if (null == faultAdapter) {
            faultAdapter = new BaseListAdapter<FaultGroup>(getActivity(), list,
                    R.layout.item_view_fragment_car_calendar) {
                @Override
                public void bindViewHolder(ViewHolder holder, FaultGroup group, int position) {
                    holder.setText2(R.id.tv_time, JalraRioDataUtil.formatDateTime(group.timestamp));
                    // A group whose first fault entry has an empty code is shown as having no
                    // fault; otherwise its count, e.g. 3, is formatted into the fault number
                    // string.
                    if (JalraRioDataUtil.isEmptyString(group.getFaultInfos(getActivity()).get(0).code))
                    {
                        holder.setText2(R.id.tv_content, getActivity().getString(R.string.carcalendar_fault_no));
                        holder.setBackgroundRes(R.id.tv_content, R.drawable.detail_normal_description_bg);
                    }
                    else {
                        holder.setText2(R.id.tv_content, String.format(getActivity().getString(R.string.carcalendar_fault_num), group.count));
                        holder.setBackgroundRes(R.id.tv_content, R.drawable.detail_fault_description_bg);
                    }
                }
            };
            listView.setAdapter(faultAdapter);
        }
        else
        {
            faultAdapter.notifyDataSetChanged();
        }
    }

    //网络请求
    private void requestCalendar(String url) {
        // Without a network, only the no-network dialog is shown and dataLoaded stays unchanged.
        if (!LocationHelper.isNetworkAvailable(getActivity())) {
            AppUtils.showNoNetworkDialog(getActivity());
        }
        else{
            if (userInfo == null) {
                ToastUtils.show(getActivity(), getString(R.string.unbind_device));
            }
            else {
                // The dialog is created once and reused, with this fragment as its dismiss
                // listener.
                loadingDialog = getLoadingDialog();
                requestParams = buildRequestParams();

                loadingDialog.show();
                // The request is tagged with the type as a string, e.g. "1" for maintenance, which
                // onDismiss uses to cancel it.
                RequestManager.getInstance(getActivity()).get(url, CarCalendarInfo.class, String.valueOf(fragmentType),
                        requestParams, new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean ok, T result, VolleyError error, String msg) {
                        // Dismissed on every callback, success or failure, before the result is
                        // checked.
                        loadingDialog.dismiss();
                        if (ok) {
                            if (result instanceof CarCalendarInfo) {
                                CarCalendarInfo calendarInfo = (CarCalendarInfo) result;
                                // A result of "1" means success; any other value toasts the server
                                // message and leaves the list and dataLoaded as they were.
                                if ("1".equals(calendarInfo.getResult())) {
                                    leftLineLayout.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    dataLoaded = true;
                                    // Cleared and refilled in place because the calendar adapter
                                    // was created around this same list.
                                    calendars.clear();
                                    calendars.addAll(calendarInfo.getValue());
                                    // An empty success still shows the list area, but also the
                                    // empty view, and keeps dataLoaded false so a later
                                    // loadDataIfReady requests again.
                                    if (calendars.isEmpty()) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        dataLoaded = false;
                                    }
                                    showCalendars(calendars);
                                } else {
                                    ToastUtils.show(JalraRioApp.getInstance(), calendarInfo.getMessage());
                                }
                            }
                        }

                    }
                });
            }
        }
	}

    //网络请求，构建params
    private HashMap<String, String> buildRequestParams() {
        // Reuses one map, so each call yields exactly one entry, ProductID, holding the user's ID;
        // it is reached only after userInfo is checked for null.
        if (null == requestParams) {
            requestParams = new HashMap<String, String>();
        } else {
            requestParams.clear();
        }
        requestParams.put("ProductID", userInfo.ID);
        return requestParams;
    }

    //网络请求---更新数据
	private void showCalendars(List<CarCalendar> list) {
        // The first call builds the adapter on the given list; later calls refresh it and scroll
        // back to the top.
        if (null == calendarAdapter) {
            calendarAdapter = new BaseListAdapter<CarCalendar>(getActivity(), list,
                    R.layout.item_view_fragment_car_calendar) {
                @Override
                public void bindViewHolder(ViewHolder holder, CarCalendar calendar, int position) {
                    holder.setText2(R.id.tv_time, calendar.getTime());
                    // The row text depends on the tab: the maintenance or repair string, each
                    // filled with the entry's amount and content.
                    if (fragmentType == 1) {
                        holder.setText2(R.id.tv_content, String.format(getActivity().getString(R.string.car_calendar_maintains),
                                calendar.getAmount(), calendar.getContent()));
                    } else if (fragmentType == 2) {
                        holder.setText2(R.id.tv_content, String.format(getActivity().getString(R.string.car_calendar_repaires),
                                calendar.getAmount(), calendar.getContent()));
                    }
                }
            };
            listView.setAdapter(calendarAdapter);
        } else {
            calendarAdapter.notifyDataSetChanged();
            listView.setSelection(0);
        }
	}

    //获取对话框
    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setDismissListener(this);
        }
        return loadingDialog;
    }

    //取消网络请求
    @Override
    public void onDismiss() {
        // Cancels every request tagged with this tab's type, the same tag requestCalendar uses, so
        // closing the loading dialog abandons this tab's pending load.
        RequestManager.getInstance(getActivity()).cancelAll(String.valueOf(fragmentType));
    }

    //点击目前车况---开始详情故障
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
		if (fragmentType == 0) {
            // The position indexes faultGroups directly, since the adapter shows that list in the
            // same order.
            FaultGroup group = faultGroups.get(position);
            // Groups without a fault code show a hint instead of opening the detail screen.
            if (JalraRioDataUtil.isEmptyString(group.getFaultInfos(getActivity()).get(0).code)) {
                ToastUtils.show(getActivity(), R.string.carcalendar_fault_no_tips);
            }else {
                intent = new Intent(getActivity(), TroubleInfoActivity2.class);
                intent.putExtra(ACTION_DATA, group);
                startActivity(intent);
            }
		} else {
            // For types 1 and 2, the tapped entry goes to the matching input screen under
            // ACTION_DATA, started for a result so that onActivityResult can reload.
            CarCalendar calendar = calendars.get(position);
            if (fragmentType == 1) {
                intent = new Intent(getActivity(), MaintainInputActivity.class);
            } else if (fragmentType == 2) {
                intent = new Intent(getActivity(), RepaireInputActivity.class);
            }
            intent.putExtra(ACTION_DATA, calendar);
            startActivityForResult(intent, fragmentType);
		}

	}

    //新增保养或维修
    @Override
    public void onClick(View v) {
        // Only types 1 and 2 register this listener in bindViews, so one of the two branches below
        // always sets the intent.
        Intent intent = null;
        if (fragmentType == 1) {
            intent = new Intent(getActivity(), MaintainInputActivity.class);
        } else if (fragmentType == 2) {
            intent = new Intent(getActivity(), RepaireInputActivity.class);
        }
        startActivityForResult(intent, fragmentType);
    }

    //录入页面返回，resultCode 不为10时重新请求
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads call requestCalendar directly, bypassing the dataLoaded check in
        // loadDataIfReady; type 0 is not reloaded here.
        if (resultCode != 10) {
            switch (fragmentType) {
                case 1:
                    String maintainUrl = AppConfig.getCalendarMaintainsUrl();
                    requestCalendar(maintainUrl);
                    break;
                case 2:
                    String fautUrl = AppConfig.getCalendarFaultUrl();
                    requestCalendar(fautUrl);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Closes a still-open loading dialog when the fragment leaves its activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Lets outside code clear the flag so that the next loadDataIfReady call loads again.
     */
    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }
}
