/*
 * Shows the current user's stored fault history as an expandable list: one group per FaultGroup
 * returned by FaultInfoDao for the user's account, with that group's FaultInfo records as its
 * children. onCreate calls initList, which first prunes old fault and check records and then binds
 * the inner FaultAdapter to the faultGroups list. refreshData re-queries and refills that same
 * list object, so the adapter picks up new data without being rebuilt. Tapping a child that has a
 * fault code opens TroubleInfoDetailActivity, and the long-press menu deletes every fault of the
 * account. A separate path posts users' idc and hsrcid values to a remote endpoint and reports how
 * many faults came back.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.CheckResultDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.html5.MakeOrderActivity;
import com.jalrario.network.HttpTask;
import com.jalrario.service.TroubleService;
import com.jalrario.util.AppConfig;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both AdapterView listener interfaces are implemented, but onItemSelected and onNothingSelected
 * do nothing. Child taps on the expandable list go through the OnChildClickListener set in
 * initList.
 */
public class TroubleInfoActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    private ExpandableListView expandList;
    public static final String TROUBLE_TYPE_KEY = "trouble_type";

    private FaultAdapter faultAdapter;

    /**
     * The FaultAdapter holds this exact list reference, and refreshData clears and refills it in
     * place. Reassigning the field after initList would leave the adapter showing the old list.
     */
    private List<FaultGroup> faultGroups;

    private int lastGroup = -1;

    /**
     * loadDialog is created in initList, and checkDialog in checkFaults. Cancelling either dialog
     * cancels its matching HttpTask, but only while that task has not FINISHED.
     */
    ProgressDialog loadDialog, checkDialog;
    HttpTask loadTask = null, checkTask = null;

    public static final int TYPE_NONE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede initList and updateMileage, because both look up views by
        // id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fault_info);
        TextView txtTitle = (TextView) findViewById(R.id.title1);
        txtTitle.setText(R.string.fault_check_history);
        initList();
        updateMileage();
        // setSlideEnabled's second argument is true only when softInfo exists and holds at least
        // one entry in userInfos.
        if (softInfo != null && softInfo.userInfos != null && softInfo.userInfos.size() > 0) {
            mSlidingMenu.setSlideEnabled(false, true);
        } else {
            mSlidingMenu.setSlideEnabled(false, false);
        }
    }

    /**
     * With no current user the mileage layout is hidden. Otherwise initMileage(user, false) runs
     * only when the user's mac is empty, realdataMil is 0 and isSupportNewMileage equals 1. In
     * every other case the layout is left as it is.
     */
    private void updateMileage() {
        View layoutMileage = findViewById(R.id.layout1);
        if (mCurUser == null) {
            layoutMileage.setVisibility(View.GONE);
        } else {
            if (JalraRioDataUtil.isEmptyString(mCurUser.mac) && mCurUser.realdataMil == 0) {
                if (mCurUser.isSupportNewMileage == 1) {
                    initMileage(mCurUser, false);
                }
            }
        }
    }

    /**
     * 实时检查过往历史故障
     */
    @Deprecated
    private void checkFaults() {
        // Only users with an empty mac are collected. With no users, or none of that kind, the
        // method returns before any dialog or request is created.
        final UserInfoDao userDao = UserInfoDao.getInstance(getApplicationContext());
        List<UserInfo> listUsers = userDao.getAllUsers();

        if (listUsers == null || listUsers.size() == 0) {
            return;
        }

        ArrayList<UserInfo> listMacUser = new ArrayList<UserInfo>();
        for (UserInfo ui : listUsers) {
            if (JalraRioDataUtil.isEmptyString(ui.mac)) {
                listMacUser.add(ui);
            }
        }
        if (listMacUser.size() <= 0)
            return;

        checkDialog = new ProgressDialog(TroubleInfoActivity.this);
        checkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (checkTask != null
                        && checkTask.getStatus() != AsyncTask.Status.FINISHED) {
                    checkTask.cancel(true);
                }
            }
        });

        // Both lists get a comma before every entry except the first and are filled in the same
        // loop, so the nth idc and the nth hsrcid belong to the same user. For example, users with
        // idc 7 and 9 give "7,9".
        StringBuilder strIdcs = new StringBuilder();
        StringBuilder strHsrcs = new StringBuilder();
        for (UserInfo ui : listMacUser) {
            if(strIdcs.length() > 0) {
                strIdcs.append(",");
                strHsrcs.append(",");
            }
            strIdcs.append(ui.idc);
            strHsrcs.append(ui.hsrcid);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("idcs", strIdcs.toString());
        params.put("Hsrcid", strHsrcs.toString());

        checkTask = new HttpTask(this, new HttpTask.Callback() {

            @Override
            public void onSuccess(Object result) {
                String strResult = (String) result;
                if (!JalraRioDataUtil.isEmptyString(strResult)) {
                    // A reply starting with "1" is a success: the text after that first character
                    // goes to TroubleService.processDeviceFaultReport, whose returned count picks
                    // the message. For example, "1xyz" passes "xyz", and a count of 0 selects
                    // checkfault_OK_0. A reply starting with "-1" shows http_server_error filled
                    // with "-1". Any other reply shows nothing.
                    if (strResult.startsWith("1")) {
                        int count = TroubleService.processDeviceFaultReport(TroubleInfoActivity.this, strResult.substring(1));
                        String strContent;
                        if (count == 0)
                            strContent = getResources().getString(R.string.checkfault_OK_0);
                        else
                            strContent = String.format(getResources().getString(R.string.checkfault_OK_1), count);
                        showToast(strContent, ToastType.ERROR);
                    } else if (strResult.startsWith("-1")) {
                        String strContent = String.format(getResources().getString(R.string.http_server_error), "-1");
                        showToast(strContent, ToastType.ERROR);
                    }
                }
                // The dialog is dismissed after every successful reply, including empty or
                // unrecognised ones.
                checkDialog.dismiss();
            }

            @Override
            public void onStart() {
                checkDialog.setMessage(getString(R.string.checkfault));
                checkDialog.show();
            }

            @Override
            public void onFailure(Object result) {
                checkDialog.dismiss();
                showToast((String) result, ToastType.ERROR);
            }

            @Override
            public void onCancel2() {
                checkDialog.dismiss();
            }

        }, AppConfig.getHitch5Url(), params);

        checkTask.execute((Void) null);
    }

    private void initList() {
        // 清空3天之前的故障数据
        FaultInfoDao.getInstance(TroubleInfoActivity.this).deleteBeforeTimestamp(System.currentTimeMillis() - 259200000L);
        // 清空3天之前的健康故障数据
        CheckResultDao.getInstance(TroubleInfoActivity.this).deleteOlderThan(System.currentTimeMillis() - 259200000L);

        // The query runs after both deletions, so pruned records never reach the list. With no
        // current user the list starts empty and the adapter shows the empty view instead.
        faultGroups = mCurUser == null ? new ArrayList<FaultGroup>() : FaultInfoDao.getInstance(TroubleInfoActivity.this).queryGroupsByAccount(mCurUser.account);

        expandList = (ExpandableListView) findViewById(R.id.expandlist);
        faultAdapter = new FaultAdapter(TroubleInfoActivity.this, faultGroups);

        // Long-pressing any row, group or child, opens the menu built in onCreateContextMenu.
        registerForContextMenu(expandList);

        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returns true only when a detail screen was started. getChildView tags both row
                // layouts with their FaultInfo. The "no fault" rows have an empty code and so
                // return false, which leaves the click to the list's default handling.
                boolean bResult = false;
                if (v.getTag() != null) {
                    FaultInfo info = (FaultInfo) v.getTag();
                    if (info != null && !JalraRioDataUtil.isEmptyString(info.code)) {
                        Intent detailIntent = new Intent(TroubleInfoActivity.this,
                                TroubleInfoDetailActivity.class);
                        detailIntent.putExtra("code", info.code);
                        detailIntent.putExtra("account", info.account);
                        // Passes the raw long timestamp here, whereas onItemClick passes a
                        // formatted "date" string instead.
                        detailIntent.putExtra("timestamp", info.timestamp);
                        startActivity(detailIntent);
                        bResult = true;
                    }
                }

                return bResult;
            }
        });

        // The adapter is set before notifyDataSetChanged, whose override switches between the
        // empty view and the list. Then the first group returned by the DAO is expanded and
        // selected.
        expandList.setAdapter(faultAdapter);
        faultAdapter.notifyDataSetChanged();
        if (faultAdapter.getGroupCount() > 0) {
            expandList.expandGroup(0);
            expandList.setSelectedGroup(0);
        }

        loadDialog = new ProgressDialog(this);
        loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    loadTask.cancel(true);
                }
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        int groupIndex = ExpandableListView.getPackedPositionGroup(info.packedPosition);
        int childIndex = ExpandableListView.getPackedPositionChild(info.packedPosition);

        // One item, group 1 with id 1, is added whatever row was pressed.
        menu.add(1, 1, 0, getResources().getString(R.string.clear));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item id 1 in group 1 deletes all faults of the current account, and id 0 deletes
        // nothing. Any group-1 item then reloads the list through refreshData.
        switch (item.getGroupId()) {
            case 1: {
                switch (item.getItemId()) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        FaultInfoDao.getInstance(TroubleInfoActivity.this).deleteByAccount(mCurUser.account);
                        break;
                    }
                }

                refreshData();
            }
            break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent detailIntent = new Intent(this, TroubleInfoDetailActivity.class);
        // The FaultInfo comes from the adapter view's own item at that position, and the extras
        // carry its code, account and a formatted date.
        FaultInfo info = (FaultInfo) parent.getItemAtPosition(position);
        detailIntent.putExtra("code", info.code);
        detailIntent.putExtra("account", info.account);
        detailIntent.putExtra("date", DateTimeUtils.formatDateTime(info.timestamp));
        startActivity(detailIntent);
    }

    @Override
    public void refreshData() {
        // With no current user the account is an empty string. The list is cleared and refilled in
        // place so FaultAdapter, which holds the same reference, sees the new rows. The mileage
        // layout is then re-evaluated before the base refresh runs.
        List<FaultGroup> list = FaultInfoDao.getInstance(TroubleInfoActivity.this).queryGroupsByAccount(mCurUser == null ? "" : mCurUser.account);
        faultGroups.clear();
        faultGroups.addAll(list);
        faultAdapter.notifyDataSetChanged();
        if (faultAdapter.getGroupCount() > 0) {
            expandList.expandGroup(0);
            expandList.setSelectedGroup(0);
        }

        updateMileage();
        super.refreshData();
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onSNChanged(String sn) {
        // A change of SN reloads the faults and mileage for the newly selected data.
        refreshData();
    }

    /**
     * Children are fetched from FaultGroup.getFaultInfos(context) on every call rather than
     * cached. Group and child ids are their positions, reported as stable.
     */
    private class FaultAdapter extends BaseExpandableListAdapter {
        private Context context;
        private List<FaultGroup> groups;

        public FaultAdapter(Context ctx, List<FaultGroup> groups) {
            this.context = ctx;
            this.groups = groups;
        }

        public void setGroups(List<FaultGroup> newGroups) {
            groups = newGroups;
        }

        @Override
        public Object getChild(int index, int childPosition) {
            return groups.get(index).getFaultInfos(context).get(childPosition);
        }

        @Override
        public long getChildId(int arg0, int arg1) {
            return arg1;
        }

        @Override
        public View getChildView(int arg0, int latestIndex, boolean isLastChild,
                                 View arg3, ViewGroup arg4) {
            // A position past the end is clamped to the last child. For example, with 3 children a
            // latestIndex of 5 shows child 2.
            int numFault = groups.get(arg0).getFaultInfos(context).size();
            FaultInfo faultInfo = null;

            if (latestIndex < numFault) {
                faultInfo = groups.get(arg0).getFaultInfos(context).get(latestIndex);
            } else {
                faultInfo = groups.get(arg0).getFaultInfos(context).get(numFault - 1);
            }

            /**
             * 如果故障码为空，则表示没有故障
             */
            if (JalraRioDataUtil.isEmptyString(faultInfo.code)) {
                // An empty code marks a "no fault" record and gets the simpler layout. Child views
                // are inflated fresh on every call, not reused.
                arg3 = LayoutInflater.from(context).inflate(
                        R.layout.fault_info_item_ok, null);
                arg3.setTag(faultInfo);

                TextView txtdesc = (TextView) arg3.findViewById(R.id.fault_describe);
                if (!JalraRioDataUtil.isEmptyString(faultInfo.levelDetail))
                    txtdesc.setText(faultInfo.levelDetail);

                // The action layout appears only on the last child of the first group.
                if (arg0 == 0 && isLastChild) {
                    LinearLayout actionLayout = (LinearLayout) arg3.findViewById(R.id.action_layout);
                    actionLayout.setVisibility(View.VISIBLE);
                    bindActions(actionLayout, faultInfo);
                }

                return arg3;
            }

            arg3 = LayoutInflater.from(context).inflate(
                    R.layout.trouble_info_child, null);
            arg3.setTag(faultInfo);

            TextView tv1 = (TextView) arg3.findViewById(R.id.tv1);
            TextView tv2 = (TextView) arg3.findViewById(R.id.tv2);
            TextView tv3 = (TextView) arg3.findViewById(R.id.tv3);
            TextView tv4 = (TextView) arg3.findViewById(R.id.tv4);
            TextView tv5 = (TextView) arg3.findViewById(R.id.tv5);

            String strAnalysis = null;
            // The stored record is looked up by account, code and timestamp, and its describe is
            // split on "|". Only with exactly five fields is the fourth the analysis, shown with
            // its layout and divider when not blank. For example, "a|b|c|d|e" shows "d".
            // String.split drops trailing empty fields, so "a|b|c|d|" yields four and shows none.
            FaultInfo fault2 = FaultInfoDao.getInstance(context).findFault(faultInfo.account,
                    faultInfo.code, faultInfo.timestamp);
            if (fault2.describe != null) {
                String desc = fault2.describe;
                String[] ss = desc.split("\\|");
                if (ss != null && ss.length == 5) {
                    strAnalysis = ss[3];
                    if (strAnalysis != null && strAnalysis.trim().length() > 0) {
                        tv4.setText(strAnalysis);
                        LinearLayout layout3 = (LinearLayout) arg3.findViewById(R.id.layout3);
                        layout3.setVisibility(View.VISIBLE);
                        View devide = arg3.findViewById(R.id.child_devide);
                        devide.setVisibility(View.VISIBLE);
                    }
                }
            }

            tv1.setText(faultInfo.code);
            // A level name shows the level text and warning icon. Without one, both icons get the
            // normal drawable and the code text is recoloured.
            if (!JalraRioDataUtil.isEmptyString(faultInfo.levelName)) {
                tv2.setText(faultInfo.levelName);
                tv2.setVisibility(View.VISIBLE);
                View imageView = arg3.findViewById(R.id.trouble_warning);
                imageView.setVisibility(View.VISIBLE);
            } else {
                View imv1 = arg3.findViewById(R.id.imv1);
                imv1.setBackgroundResource(R.drawable.trouble_icon_normal);
                View imv2 = arg3.findViewById(R.id.imv2);
                imv2.setBackgroundResource(R.drawable.trouble_icon_normal);

                tv1.setTextColor(Color.parseColor("#388ce3"));
            }

            String describe;
            // The description is the text before the first "|". For example, "Low voltage|x|y"
            // gives "Low voltage", while text with no "|" is used whole. An empty value, "|||", or
            // a leading "|" falls back to fault_nodesc.
            if (!JalraRioDataUtil.isEmptyString(faultInfo.describe)
                    && !faultInfo.describe.equals("|||")
                    && !faultInfo.describe.startsWith("|")) {
                int idx = faultInfo.describe.indexOf("|");
                describe = idx > 0 ? faultInfo.describe.substring(0, idx) : faultInfo.describe;
            } else {
                describe = context.getString(R.string.fault_nodesc);
            }

            tv3.setText(describe);

            // On the last child of the first group, levelDetail is shown in tv5 when present, and
            // the action layout is revealed.
            if (arg0 == 0 && isLastChild) {

                if (!JalraRioDataUtil.isEmptyString(faultInfo.levelDetail)) {
                    tv5.setText(faultInfo.levelDetail);
                    tv5.setVisibility(View.VISIBLE);
                }

                LinearLayout actionLayout = (LinearLayout) arg3.findViewById(R.id.action_layout);
                actionLayout.setVisibility(View.VISIBLE);
                bindActions(actionLayout, faultInfo);
            }
            return arg3;
        }

        @Override
        public int getChildrenCount(int arg0) {
            return groups.get(arg0).getFaultInfos(TroubleInfoActivity.this.mContext
            ).size();
        }

        @Override
        public Object getGroup(int arg0) {
            return groups.get(arg0);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int arg0) {
            return arg0;
        }

        @Override
        public View getGroupView(int arg0, boolean arg1, View arg2, ViewGroup arg3) {
            // Group views, unlike child views, reuse the convertView when one is given.
            if (arg2 == null) {
                arg2 = LayoutInflater.from(context).inflate(
                        R.layout.listview_group_item, null);
            }

            ImageView groupImage = (ImageView) arg2.findViewById(R.id.group_image);
            TextView groupText = (TextView) arg2.findViewById(R.id.group_text);
            TextView groupDate = (TextView) arg2.findViewById(R.id.group_date);

            FaultGroup faultGroup = groups.get(arg0);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(faultGroup.timestamp);

            // The title depends only on the group's first child. An empty code there means the
            // no-fault title; otherwise the title is filled with faultGroup.count.
            if (JalraRioDataUtil.isEmptyString(faultGroup.getFaultInfos(context).get(0).code)) {
                groupText.setText(context.getString(R.string.group_title_no));
                groupText.setTextColor(Color.parseColor("#49526f"));

                groupImage.setImageResource(arg1 == false ? R.drawable.list_expandable_arrow_right
                        : R.drawable.list_expandable_arrow_left);
            } else {
                groupText.setText(String.format(context.getString(R.string.group_title_yes), faultGroup.count));
                groupText.setTextColor(Color.parseColor("#f34539"));

                groupImage.setImageResource(arg1 == false ? R.drawable.list_expandable_arrow_right
                        : R.drawable.list_expandable_arrow_left);
            }
            // An expanded group shows the full date and time. Calendar months start at 0, hence
            // the +1, so a March timestamp gives MONTH 2 and shows 3. A collapsed group shows
            // relative time from DateTimeUtils.formatTimeSince.
            groupDate.setText(arg1 == true ? String.format(context.getString(R.string.group_title_date),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND)) : DateTimeUtils.formatTimeSince(context, faultGroup.timestamp));

            return arg2;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * After notifying, this shows the android.R.id.empty view and hides the list when there
         * are no groups, and the reverse otherwise. It needs expandList assigned, which initList
         * does before its first call.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (getGroupCount() == 0) {
                findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
                expandList.setVisibility(View.GONE);
            } else {
                findViewById(android.R.id.empty).setVisibility(View.GONE);
                expandList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindActions(LinearLayout layout, FaultInfo faultInfo) {
        TextView btn1 = (TextView) layout.findViewById(R.id.btn3);
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    private void shareFaultInfo(String title, String subject, String text, String imagePath) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        if (imagePath == null || imagePath.equals("")) {
            intent.setType("text/plain");
        } else {
            File file = new File(imagePath);
            if (file != null && file.exists() && file.isFile()) {
                intent.setType("image/*");
                Uri uri = Uri.fromFile(file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is wrapped in a chooser titled with the given title, with
        // FLAG_ACTIVITY_NEW_TASK set.
        startActivity(Intent.createChooser(intent, title));
    }

    private void startOrder() {
        // With no softInfo, a not-logged-in toast is shown. With an empty IDSID, the user is asked
        // to bind a service. Otherwise MakeOrderActivity opens with the int extras type_key 1 and
        // service_type 10.
        if (softInfo == null) {
            ToastUtils.showToast(this, R.string.maintain_no_login);
        } else if (JalraRioDataUtil.isEmptyString(softInfo.IDSID)) {
            ToastUtils.showToast(this, R.string.please_bind_service);
        } else {
            Intent intent = new Intent(this, MakeOrderActivity.class);
            intent.putExtra("type_key", 1);
            intent.putExtra("service_type", 10);
            startActivity(intent);
        }
    }
}
