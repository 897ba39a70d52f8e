/*
 * Runs the maintenance screen, with three tabs switched by a radio group: a list of locally stored
 * messages of type 3 for the current account, a form for the last maintenance date and mileage
 * that is read from and sent to a server, and a page of maintenance text for the account's
 * registered car model. Each tab loads only when shown, and the settingLoaded and knowledgeLoaded
 * flags stop repeat fetches until onSNChanged clears them for a new account. Network work runs
 * through HttpTask callbacks, and the setting and knowledge responses are passed through Handlers
 * before they reach the views. onCreate must call initViews before any loading, because the
 * loaders use the list, adapter and views it assigns.
 */
package com.jalrario;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.bean.MaintainHistory;
import com.jalrario.bean.MaintainHistoryInfo;
import com.jalrario.bean.MaintanceKnowledgeInfo;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.network.HttpTask;
import com.jalrario.service.WService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 维修保养管理
 */
public class MaintainManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra key read in onCreate; the value actionInfo (-1) opens on the message list and
     * loads it, and actionSetting (0) checks the setting tab instead.
     */
    public static String actionTypeExtra = "action_type";
    public static int actionInfo = -1;
    public static int actionSetting = 0;

    /**
     * Starts as actionInfo and is replaced in onCreate by the extra, which also falls back to
     * actionInfo when it is absent.
     */
    private int actionType = actionInfo;
    private LinearLayout maintainInfoLayout, maintainLayout, knowledgeLayout;
    private RadioGroup radioGroup;
    private RadioButton infoRadio, settingRadio, knowledgeRadio;
    private ListView listView;

    /**
     * Backing list of WInfoAdapter; loadWInfos empties and refills this same instance, so the
     * adapter never needs a new list reference.
     */
    private ArrayList<WInfo> winfoList;
    private WInfoAdapter adapter;

    private TextView lastMtTime;
    private TextView lastMtMileage;
    private TextView nextMtTime;
    private TextView nextMtMileage;
    private TextView curMtMileage;

    /**
     * Written by the long-click listener and read by onContextItemSelected, which gets no row
     * position of its own here.
     */
    private int longClickPosition;

    /**
     * Shows the date as year/month/day, written either by the date picker or by a loaded setting,
     * and read as-is when saving.
     */
    private TextView editLastMaintainTime;
    private EditText editLastMileage;
    private Button bookingButton, contactButton, saveButton;
    private RelativeLayout layoutMaintainTime, layoutMileage, lastLayoutMaintainTime, lastLayoutMileage;

    private TextView detailTitle, detailContent;

    /**
     * Becomes true only after a setting response with a success status has been applied to the
     * form.
     */
    private boolean settingLoaded = false;

    /**
     * Shared by showDatePicker: the picker opens on this date and onDateSet writes the choice
     * back, so reopening starts from the last pick (today at first).
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * Set only when a knowledge response reports result "1"; a failed load leaves it false so the
     * tab retries next time.
     */
    private boolean knowledgeLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.maintain_manage_list_activity);
        final Intent intent = getIntent();
        actionType = intent.getIntExtra(actionTypeExtra, actionInfo);

        // Must run before the user checks below, since loadWInfos needs winfoList and adapter and
        // radioGroup.check needs the listener set here.
        initViews();
        if (mCurUser != null) {
            // Clears the maintained mark both in the database and on the in-memory user so the two
            // stay in step.
            UserInfoDao.getInstance(mContext).markNotMaintained(mCurUser.idc);
            mCurUser.has_mt = 0;
            if (actionType == actionInfo) {
                loadWInfos(mCurUser.account);
            } else if (actionType == actionSetting) {
                // Checking the button fires the OnCheckedChangeListener, which shows the setting
                // tab and starts loadSetting.
                radioGroup.check(settingRadio.getId());
            }
        } else {
            // With no current user there is nothing to upload, so saving is turned off for the
            // life of the screen.
            saveButton.setEnabled(false);
        }

        // Asks WService to fetch messages, with the isRequire flag set to true, whether or not a
        // user is present.
        final Intent requestIntent = new Intent("com.jalrario.action.request.winfo");
        requestIntent.putExtra("isRequire", true);
        WService.startWorkService(this, requestIntent);

        final List<UserInfo> userList = UserInfoDao.getInstance(mContext).getAllUsers();
        // The first argument is always false here; the second is true only when at least one user
        // is stored in the database.
        if (null != userList && userList.size() > 0)
            mSlidingMenu.setSlideEnabled(false, true);
        else
            mSlidingMenu.setSlideEnabled(false, false);
    }

    @Override
    public void refreshData() {
        // Reloads the message list from the database before the base refresh; the context-menu
        // delete and clear actions rely on this to redraw.
        if (mCurUser != null) {
            loadWInfos(mCurUser.account);
        }
        super.refreshData();
    }

    public void initViews() {
        ((TextView) findViewById(R.id.title1)).setText(R.string.maintain_manage);
        findViewById(R.id.vip_line).setVisibility(View.GONE);
        findViewById(R.id.title_line).setVisibility(View.GONE);

        lastMtTime = (TextView) findViewById(R.id.last_mt_time);
        lastMtMileage = (TextView) findViewById(R.id.last_mt_mil);
        nextMtTime = (TextView) findViewById(R.id.next_mt_time);
        nextMtMileage = (TextView) findViewById(R.id.next_mt_mil);
        curMtMileage = (TextView) findViewById(R.id.cur_mt_mil);

        layoutMaintainTime = (RelativeLayout) findViewById(R.id.layout_last_maintain_time);
        layoutMileage = (RelativeLayout) findViewById(R.id.layout_last_mileage);
        lastLayoutMaintainTime = (RelativeLayout) findViewById(R.id.last_layout_last_maintain_time);
        lastLayoutMileage = (RelativeLayout) findViewById(R.id.last_layout_last_mileage);

        maintainInfoLayout = (LinearLayout) findViewById(R.id.maintain_info_layout);
        maintainLayout = (LinearLayout) findViewById(R.id.layout_maintain);
        editLastMileage = (EditText) findViewById(R.id.edit_last_mileage);
        editLastMaintainTime = (TextView) findViewById(R.id.edit_last_maintain_time);
        knowledgeLayout = (LinearLayout) findViewById(R.id.knowledge_layout);

        listView = (ListView) findViewById(android.R.id.list);
        // Returning false leaves the long press unconsumed, so the context menu registered below
        // still opens after the position is saved.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                longClickPosition = position;
                return false;
            }
        });
        registerForContextMenu(listView);

        findViewById(R.id.layout_last_maintain_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        editLastMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mileage field moves the cursor to the end of its text instead of
                // where the tap landed.
                CharSequence text = editLastMileage.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });

        detailTitle = (TextView) findViewById(R.id.detail_title);
        detailContent = (TextView) findViewById(R.id.detail_content);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurUser != null) {
                    String latestMt = editLastMaintainTime.getText().toString();
                    String mileage = editLastMileage.getText().toString();

                    String sn = mCurUser.account;
                    String pwd = mCurUser.password;
                    // When mileage is not supported the field holds the placeholder string, which
                    // is sent as an empty mileage instead.
                    if (mileage != null && mileage.equals(getString(R.string.mt_not_suppose))) {
                        mileage = "";
                    }
                    // The response comes back through requestCallback, which shows the upload
                    // progress and then a toast from getFeedbackMessage.
                    uploadSetting(sn, pwd, 1, latestMt, mileage);
                }
            }
        });


        // The list must exist before setAdapter, because the adapter's getCount reads winfoList
        // directly.
        winfoList = new ArrayList<WInfo>();
        adapter = new WInfoAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.group);
        infoRadio = (RadioButton) radioGroup.findViewById(R.id.info);
        settingRadio = (RadioButton) radioGroup.findViewById(R.id.setting);
        knowledgeRadio = (RadioButton) radioGroup.findViewById(R.id.knowledge);
        // Each change hides the other two layouts, recolours the buttons and runs that tab's lazy
        // load.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.info:
                        showInfoTab();
                        break;
                    case R.id.setting:
                        showSettingTab();
                        break;
                    case R.id.knowledge:
                        showKnowledgeTab();
                        break;
                }
            }
        });

        bookingButton = (Button) findViewById(R.id.booking_btn);
        bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBooking();
            }
        });

        contactButton = (Button) findViewById(R.id.contact_btn);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a contact route: no softInfo gives a not-logged-in alert; an empty IDSID
                // dials the hot line; during working hours, or outside them with no rescue number,
                // the contact dialog opens; otherwise the rescue number is dialled.
                if (softInfo != null) {
                    if (JalraRioDataUtil.isEmptyString(softInfo.IDSID)) {
                        showDialDialog(getString(R.string.instantly_order_hot_line), AppUtils.getHotLine(mContext), null, AppConfig.statusCode0);
                    } else if (DateTimeUtils.isWorkingHours()) {
                        showContactMaintainDialog(AppConfig.statusCode0);
                    } else if (JalraRioDataUtil.isEmptyString(softInfo.rescueTele)) {
                        showContactMaintainDialog(AppConfig.statusCode0);
                    } else {
                        showDialDialog(null, softInfo.rescueTele, null, AppConfig.statusCode0);
                    }
                } else {
                    showAlartDialog(R.string.title_tips, R.string.maintain_no_login);
                }
            }
        });

    }

    private void showInfoTab() {
        // The selected tab text is drawn in the darker blue and the other two in the lighter blue;
        // the other tab methods follow the same scheme.
        infoRadio.setTextColor(Color.parseColor("#065da5"));
        settingRadio.setTextColor(Color.parseColor("#409ce1"));
        knowledgeRadio.setTextColor(Color.parseColor("#409ce1"));

        maintainInfoLayout.setVisibility(View.VISIBLE);
        maintainLayout.setVisibility(View.GONE);
        knowledgeLayout.setVisibility(View.GONE);

        // Reloads only when the list is empty, so returning to this tab keeps rows already shown.
        if ((winfoList == null || winfoList.size() == 0) && mCurUser != null) {
            loadWInfos(mCurUser.account);
        }
    }

    private void showSettingTab() {
        infoRadio.setTextColor(Color.parseColor("#409ce1"));
        settingRadio.setTextColor(Color.parseColor("#065da5"));
        knowledgeRadio.setTextColor(Color.parseColor("#409ce1"));

        maintainInfoLayout.setVisibility(View.GONE);
        maintainLayout.setVisibility(View.VISIBLE);
        knowledgeLayout.setVisibility(View.GONE);

        // Fetches at most once per account until settingLoaded is cleared by onSNChanged.
        if (!settingLoaded && mCurUser != null)
            loadSetting(mCurUser.account, mCurUser.password);
    }

    private void showKnowledgeTab() {
        infoRadio.setTextColor(Color.parseColor("#409ce1"));
        settingRadio.setTextColor(Color.parseColor("#409ce1"));
        knowledgeRadio.setTextColor(Color.parseColor("#065da5"));

        maintainInfoLayout.setVisibility(View.GONE);
        maintainLayout.setVisibility(View.GONE);
        knowledgeLayout.setVisibility(View.VISIBLE);

        if (!knowledgeLoaded && mCurUser != null) {
            // The model ID comes from the locally stored registration of this account; with no
            // stored record the knowledge tab stays blank and no request is made.
            RegisterInfo dbRegInfo = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(mCurUser.account);
            if (dbRegInfo != null) {
                loadKnowledge(dbRegInfo.carModelID);
            }
        }
    }

    /**
     * Shows the first history record: for each of the five fields an empty value hides both its
     * label and value, otherwise both are shown and the value is filled in. showLayout only
     * decides whether the info layout is made visible; false leaves its visibility as it was.
     */
    private void showMaintainHistory(MaintainHistoryInfo maintainInfo, boolean showLayout) {
        if (maintainInfo == null) {
            maintainInfoLayout.setVisibility(View.GONE);
        } else if (showLayout) {
            maintainInfoLayout.setVisibility(View.VISIBLE);
        }
        bookingButton.setVisibility(View.VISIBLE);
        if (JalraRioDataUtil.isEmptyString(maintainInfo.PrevCareTime)) {
            findViewById(R.id.last_mt_time_tv).setVisibility(View.GONE);
            findViewById(R.id.last_mt_time).setVisibility(View.GONE);
        } else {
            findViewById(R.id.last_mt_time_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.last_mt_time).setVisibility(View.VISIBLE);
            lastMtTime.setText(maintainInfo.PrevCareTime);
        }
        if (JalraRioDataUtil.isEmptyString(maintainInfo.NextCareTime)) {
            findViewById(R.id.next_mt_time_tv).setVisibility(View.GONE);
            findViewById(R.id.next_mt_time).setVisibility(View.GONE);
        } else {
            findViewById(R.id.next_mt_time_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.next_mt_time).setVisibility(View.VISIBLE);
            nextMtTime.setText(maintainInfo.NextCareTime);
        }
        if (JalraRioDataUtil.isEmptyString(maintainInfo.PrevCareMileage)) {
            findViewById(R.id.last_mt_mil_tv).setVisibility(View.GONE);
            findViewById(R.id.last_mt_mil).setVisibility(View.GONE);
        } else {
            findViewById(R.id.last_mt_mil_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.last_mt_mil).setVisibility(View.VISIBLE);
            lastMtMileage.setText(maintainInfo.PrevCareMileage);
        }
        if (JalraRioDataUtil.isEmptyString(maintainInfo.NextCareMileage)) {
            findViewById(R.id.next_mt_mil_tv).setVisibility(View.GONE);
            findViewById(R.id.next_mt_mil).setVisibility(View.GONE);
        } else {
            findViewById(R.id.next_mt_mil_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.next_mt_mil).setVisibility(View.VISIBLE);
            nextMtMileage.setText(maintainInfo.NextCareMileage);
        }
        if (JalraRioDataUtil.isEmptyString(maintainInfo.CareMileage)) {
            findViewById(R.id.cur_mt_mil_tv).setVisibility(View.GONE);
            findViewById(R.id.cur_mt_mil).setVisibility(View.GONE);
        } else {
            findViewById(R.id.cur_mt_mil_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.cur_mt_mil).setVisibility(View.VISIBLE);
            curMtMileage.setText(maintainInfo.CareMileage);
        }
    }

    /**
     * Row views cached by MaintainHistoryAdapter so bindView does not look them up again.
     */
    private static class HistoryViewHolder {
        TextView typeText;
        TextView timeText;
        TextView mileageText;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item id 0 deletes one message and id 1 clears all; onContextItemSelected switches on
        // these ids.
        menu.add(0, 0, 0, getResources().getString(R.string.delete));
        menu.add(0, 1, 0, getResources().getString(R.string.clear));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Uses the position saved by the long-click listener to find the row, and deletes
                // it by its database id.
                WInfo wInfo = adapter.getWInfo(longClickPosition);
                InfoDao.getInstance(this).deleteById(wInfo.id);
                refreshData();
                break;
            case 1:
                // Removes every type 3 message for the current account, the same type that
                // loadWInfos shows.
                InfoDao.getInstance(this).deleteByTypeAndAccount(3, mCurUser.account);
                refreshData();
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Reads winfoList directly and uses each row's position as its item id.
     */
    class WInfoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return winfoList.size();
        }

        public WInfo getWInfo(int position) {
            return winfoList.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getWInfo(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class WInfoViewHolder {
            ImageView statusIcon;
            TextView detailText;
            TextView dateText;
            ImageView moreIcon;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row through the holder kept in its tag, so each view is looked up
            // only once when the row is first inflated.
            WInfoViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.winfo_item, null);
                holder = new WInfoViewHolder();
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.info_status);
                holder.detailText = (TextView) convertView.findViewById(R.id.winfo_detail);
                holder.dateText = (TextView) convertView.findViewById(R.id.winfo_date);
                holder.moreIcon = (ImageView) convertView.findViewById(R.id.winfo_more);
                convertView.setTag(holder);
            } else {
                holder = (WInfoViewHolder) convertView.getTag();
            }
            WInfo wInfo = winfoList.get(position);
            holder.detailText.setText(wInfo.detail);
            // A flag of 0 shows the unread icon; any other value shows the read icon.
            if (wInfo.flag == 0)
                holder.statusIcon.setImageResource(R.drawable.unread);
            else
                holder.statusIcon.setImageResource(R.drawable.read);
            holder.dateText.setText(wInfo.date);
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (getCount() == 0) {
                findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
                findViewById(android.R.id.list).setVisibility(View.GONE);
            } else {
                bookingButton.setVisibility(View.VISIBLE);
                findViewById(android.R.id.empty).setVisibility(View.GONE);
                findViewById(android.R.id.list).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the row's text, account, timestamp and date as extras and a
        // fixed maintenance-info title.
        Intent intent = new Intent(this, WInfoDetailActivity.class);
        WInfo wInfo = (WInfo) listView.getAdapter().getItem(position);
        intent.putExtra("title", getString(R.string.maintain_info));
        intent.putExtra("content", wInfo.detail);
        intent.putExtra("account", wInfo.account);
        intent.putExtra("timestamp", wInfo.timestamp);
        intent.putExtra("date", wInfo.date);
        startActivity(intent);
    }

    /**
     * Clears before adding so repeat calls do not duplicate rows; the query runs on the calling
     * thread, then the adapter override updates the empty view.
     */
    private void loadWInfos(String account) {
        winfoList.clear();
        winfoList.addAll(InfoDao.getInstance(mContext).queryByTypeAndAccount(3,
                account));
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds history records to rows; alternate rows get different backgrounds.
     */
    @Deprecated
    private class MaintainHistoryAdapter extends BaseViewAdapter<MaintainHistoryInfo> {

        public MaintainHistoryAdapter(Context context, int resId, List<MaintainHistoryInfo> data) {
            super(context, resId, data);
        }

        @Override
        public Object createHolder(View convertView, MaintainHistoryInfo data) {
            HistoryViewHolder holder = new HistoryViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.type);
            holder.timeText = (TextView) convertView.findViewById(R.id.care_time);
            holder.mileageText = (TextView) convertView.findViewById(R.id.care_mileage);
            return holder;
        }

        @Override
        public void bindView(MaintainHistoryInfo data, int position, View convertView) {
            HistoryViewHolder holder = (HistoryViewHolder) getOrCreateHolder(convertView, data);
            // A Type of "0" is shown with the time-based label, any other value with the kilometre
            // label.
            if (data.Type.equals("0"))
                holder.typeText.setText(R.string.maintain_manage_time);
            else
                holder.typeText.setText(R.string.maintain_manage_km);
            holder.timeText.setText(getString(R.string.carcalendar_maintain_time) + data.CareTime);
            if (JalraRioDataUtil.isEmptyString(data.CareMileage)) {
                holder.mileageText.setVisibility(View.GONE);
            } else {
                holder.mileageText.setVisibility(View.VISIBLE);
                holder.mileageText.setText(getString(R.string.carcalendar_maintain_mile) + data.CareMileage);
            }
            // Position 0 gives (0+1)%2 = 1 and a light row, position 1 gives 2%2 = 0 and a dark
            // row, so the second, fourth and later even-numbered rows are dark.
            if ((position + 1) % 2 == 0) {
                convertView.setBackgroundResource(R.drawable.winfo_item_dark_btn);
            } else {
                convertView.setBackgroundResource(R.drawable.winfo_item_light_btn);
            }
        }

    }

    @Deprecated
    private void loadMaintainHistory(String idc, final boolean showError) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("idc", idc);
        mHttpRequest = new HttpTask(this, new HttpTask.Callback() {
            @Override
            public void onFailure(Object error) {
                mProgressDialog.dismiss();
                if (showError) {
                    showToast((String) error, ToastType.ERROR);
                }
            }

            @Override
            public void onCancel2() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onStart() {
                mProgressDialog.setMessage(getString(R.string.get_maintain_history));
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Object result) {
                if (!JalraRioDataUtil.isEmptyString((String) result)) {
                    MaintainHistory maintainHistory = JalraRioDataUtil.parseMaintainHistory((String) result);
                    if (maintainHistory.history != null && maintainHistory.history.size() > 0) {
                        showMaintainHistory(maintainHistory.history.get(0), showError);
                    }
                    // A result of "1" or "2" is taken as fine; any other result shows the server
                    // message, but only when showError is set.
                    if (!maintainHistory.result.equals("1") && !maintainHistory.result.equals("2") && showError) {
                        ToastUtils.show(mContext, maintainHistory.message);
                    }
                }
                mProgressDialog.dismiss();
            }
        }, AppConfig.getMaintainsUrl(), params);
        mHttpRequest.execute((Void) null);
    }

    public void showDatePicker() {
        // The picker's month is 0-based, so it is raised by one for display: monthOfYear 0 with
        // day 9 is written as year/1/9.
        new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year,
                                          int monthOfYear, int dayOfMonth) {
                        calendar.set(year, monthOfYear, dayOfMonth);
                        editLastMaintainTime.setText(String.valueOf(year) + "/"
                                + String.valueOf(monthOfYear + 1) + "/"
                                + String.valueOf(dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    /**
     * Sends account, password, last maintenance date and mileage to the setting URL; progress and
     * result handling go through requestCallback.
     */
    public void uploadSetting(String sn, String pwd, int careType, String latestMt, String mileage) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", sn);
        params.put("pwd", pwd);
        params.put("LatestMT", latestMt);
        params.put("Mileage", mileage);
        mHttpRequest = new HttpTask(this, requestCallback, AppConfig.getBaoyangUrl(), params);
        mHttpRequest.execute((Void) null);
    }

    /**
     * Fetches the saved setting for the account; success hides the progress dialog and hands the
     * raw text to settingHandler, while failure and cancel only hide the dialog with no message.
     */
    public void loadSetting(String sn, String pwd) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", sn);
        params.put("pwd", pwd);
        mHttpRequest = new HttpTask(this, new HttpTask.Callback() {

            @Override
            public void onStart() {
                mProgressDialog.setMessage(getResources().getString(
                        R.string.maintainsettingrequire));
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Object result) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                Message message = settingHandler.obtainMessage();
                message.obj = result;
                settingHandler.sendMessage(message);
            }

            @Override
            public void onFailure(Object error) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onCancel2() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }, AppConfig.getBaoyangListUrl(), params);
        mHttpRequest.execute((Void) null);
    }

    /**
     * A Handler built with no Looper binds to the thread that creates it, here the one
     * constructing the activity, so handleSettingResult runs there.
     */
    Handler settingHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String settingJson = (String) msg.obj;
            handleSettingResult(settingJson);
        }
    };

    /**
     * On result "1" shows the model name and its maintenance text, or a fallback string when the
     * text is empty; otherwise shows the server message and clears both views.
     */
    Handler knowledgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = (String) msg.obj;
            MaintanceKnowledgeInfo info = JalraRioDataUtil
                    .parseMaintenanceKnowledge(str);
            if (info.result.equals("1")) {
                detailTitle.setText(info.CarModelName);
                detailContent.setText(JalraRioDataUtil
                        .isEmptyString(info.Maintainance) ? getString(R.string.no_cur_car_maintain)
                        : info.Maintainance);
                findViewById(R.id.title_line).setVisibility(View.VISIBLE);
                knowledgeLoaded = true;
            } else {
                ToastUtils.show(mContext, info.message);
                detailTitle.setText("");
                detailContent.setText("");
                findViewById(R.id.title_line).setVisibility(View.GONE);
            }
        }
    };

    /**
     * Splits the response into fields: val[0] holds the status, val[2] the mileage, val[3] the
     * date, and an optional val[4] of "1" keeps mileage editable while any other value locks it
     * behind the placeholder. The status checks are not exclusive, so a later match replaces an
     * earlier message. Any message is toasted and closes the screen; the result is true only when
     * no message was set, and a null split returns false without touching the views.
     */
    private boolean handleSettingResult(String settingJson) {
        boolean isOk = false;
        String[] val = JalraRioDataUtil.splitJsonArray(settingJson);
        String message = null;
        if (val != null) {
            if (val[0].contains("-1")) {
                message = getResources().getString(
                        R.string.register_feedback_1_);
            }
            if (val[0].contains("-2")) {
                message = getResources().getString(
                        R.string.register_feedback_2_);
            }
            if (val[0].contains("0")) {
                message = getResources().getString(
                        R.string.get_maintain_setting_error);
            }
            if (val[0].contains("1")) {
                editLastMileage.setText(val[2]);
                editLastMaintainTime.setText(val[3]);
                if (val.length > 4) {
                    if (val[4].equals("1")) {
                        editLastMileage.setText(val[2]);//里程维护
                        editLastMileage.setTextColor(Color.parseColor("#989898"));
                        editLastMileage.setEnabled(true);
                        findViewById(R.id.tv_unit_mileage).setVisibility(View.VISIBLE);
                    } else {
                        editLastMileage.setText(R.string.mt_not_suppose); //不提供此维护
                        editLastMileage.setTextColor(Color.parseColor("#f34539"));
                        editLastMileage.setEnabled(false);
                        findViewById(R.id.tv_unit_mileage).setVisibility(View.GONE);
                    }
                }
                // Marks the form as filled so showSettingTab does not fetch again for this
                // account.
                settingLoaded = true;
            }
            if (message != null) {
                ToastUtils.show(this, message);
                finish();
            }
            isOk = message == null ? true : false;
        }
        return isOk;
    }

    /** Forwards the request events to this screen, whose own onStart is the lifecycle one. */
    private final HttpTask.Callback requestCallback = new HttpTask.Callback() {
        @Override
        public void onStart() {
            onRequestStart();
        }

        @Override
        public void onSuccess(Object data) {
            MaintainManageActivity.this.onSuccess(data);
        }

        @Override
        public void onCancel2() {
            // The HttpTask cancel event is mapped to the activity's own onCancel.
            MaintainManageActivity.this.onCancel();
        }

        @Override
        public void onFailure(Object data) {
            MaintainManageActivity.this.onFailure(data);
        }
    };

    /**
     * Shows the upload progress message; called through requestCallback when an upload starts.
     */
    public void onRequestStart() {
        mProgressDialog.setMessage(getResources().getString(
                R.string.maintainsettingupload));
        mProgressDialog.show();
    }

    public void onSuccess(Object result) {
        String feedbackMessage = (String) result;
        // The raw response is turned into a readable message before the progress dialog is closed.
        ToastUtils.show(MaintainManageActivity.this, getFeedbackMessage(feedbackMessage));
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void onFailure(Object error) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void onCancel() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Tests substrings in a fixed order and the first match wins; an empty or null reply gives the
     * generic message. For example "-4" matches none of "-1", "-2" or "0", then matches "-4"; a
     * bare "1" falls through to the maintenance success text; a reply matching nothing gets the
     * register_feedback_2_ text.
     */
    public String getFeedbackMessage(String message) {
        if (JalraRioDataUtil.isEmptyString(message))
            return getResources().getString(R.string.register_feedback_other);
        else if (message.contains("-1"))
            return getResources().getString(R.string.register_feedback_1_);
        else if (message.contains("-2"))
            return getResources().getString(R.string.register_feedback_2_);
        else if (message.contains("0"))
            return getResources().getString(
                    R.string.register_info_feedback_0);
        else if (message.contains("-4"))
            return getResources().getString(
                    R.string.register_feedback_maintain_1);
        else if (message.contains("1"))
            return getResources().getString(
                    R.string.register_feedback_maintain);
        else
            return getResources().getString(R.string.register_feedback_2_);
    }

    /**
     * Requests maintenance text for the car model ID; an empty response is dropped without a
     * message, while a failure shows the error as a toast.
     */
    private void loadKnowledge(String carTypeId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CarTypeID", carTypeId);
        mHttpRequest = new HttpTask(this, new HttpTask.Callback() {

            @Override
            public void onStart() {
                mProgressDialog.setMessage(getString(R.string.get_maintance));
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Object result) {
                if (!JalraRioDataUtil.isEmptyString((String) result)) {
                    Message message = knowledgeHandler.obtainMessage();
                    message.obj = result;
                    knowledgeHandler.sendMessage(message);
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Object error) {
                mProgressDialog.dismiss();
                showToast((String) error, ToastType.ERROR);
            }

            @Override
            public void onCancel2() {
                mProgressDialog.dismiss();
            }
        }, AppConfig.getMaintainanceUrl(), params);
        mHttpRequest.execute((Void) null);
    }

    @Override
    public void onSNChanged(String sn) {
        // Clears both load flags and the list so every tab reloads for the new account; only the
        // visible tab is loaded now, and the others load when next shown.
        settingLoaded = false;
        knowledgeLoaded = false;
        winfoList.clear();
        if (mCurUser != null) {
            // Clears the maintained mark for the new current user, as onCreate does for the first
            // one.
            UserInfoDao.getInstance(mContext).markNotMaintained(mCurUser.idc);
        }
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.info:
                if (mCurUser != null)
                    loadWInfos(mCurUser.account);
                break;
            case R.id.setting:
                if (mCurUser != null)
                    loadSetting(mCurUser.account, mCurUser.password);
                break;
            case R.id.knowledge:
                if (mCurUser != null) {
                    RegisterInfo dbRegInfo = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(mCurUser.account);
                    if (dbRegInfo != null) {
                        loadKnowledge(dbRegInfo.carModelID);
                    }
                }
                break;
        }
    }

    private void openBooking() {
        // Booking needs softInfo; without it the same not-logged-in alert as the contact button is
        // shown.
        if (softInfo == null) {
            showAlartDialog(R.string.title_tips, R.string.maintain_no_login);
            return;
        }
        final Intent intent = new Intent(MaintainManageActivity.this,
                InstantlyOrderActivity.class);
        // Opens the order screen with service type "2".
        intent.putExtra("service_type", "2");
        startActivity(intent);
    }

}
