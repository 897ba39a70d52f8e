/*
 * Shows the single FaultGroup passed in the intent under "ACTION_DATA", listing each of its
 * FaultInfo records as an expandable group whose child holds the description and analysis.
 * readFaultGroup must run before initList, because the adapter is handed the faultInfos list that
 * readFaultGroup fills. The input button leads to an order screen, a login screen or a bind
 * prompt, depending on softInfo and IDSID.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.ExpandableAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.FaultInfo;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TroubleInfoActivity2 extends BaseActivity {

    private ExpandableListView expandList;
    private ExpandableAdapter<FaultInfo, FaultInfo> adapter;

    private FaultGroup faultGroup;
    /**
     * The list stays empty when the extra is missing or is not a FaultGroup.
     */
    private List<FaultInfo> faultInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_info2);
        readFaultGroup();
        initList();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    private void readFaultGroup() {
        Object obj = getIntent().getSerializableExtra("ACTION_DATA");
        if(obj instanceof FaultGroup) {
            faultGroup = (FaultGroup) obj;
            faultInfos.addAll(faultGroup.getFaultInfos(this));
        }
    }

    private void initList() {
        findViewById(R.id.btn_input).setOnClickListener(this);

        expandList = (ExpandableListView) findViewById(R.id.expandable_listview);
        adapter = new ExpandableAdapter<FaultInfo, FaultInfo>(this, R.layout.item_trouble_info_parent, R.layout.item_trouble_info_child) {
            @Override
            public void onBindChild(ViewHolder viewHolder, FaultInfo faultInfo, boolean isLast, int position) {
                bindChildView(viewHolder, faultInfo, isLast, position);
            }

            @Override
            public void onBindGroup(ViewHolder viewHolder, FaultInfo faultInfo, boolean isExcpanded, int position) {
                bindGroupView(viewHolder, faultInfo, isExcpanded, position);
            }
        };
        adapter.setExpandable(true);
        adapter.setData(faultInfos);
        expandList.setAdapter(adapter);

        // The first fault is expanded and selected as soon as the screen opens.
        expandList.expandGroup(0);
        expandList.setSelectedGroup(0);

        ((TextView)findViewById(R.id.title1)).setText(R.string.trouble_info_detail);

        updateInputButton();
    }

    private void updateInputButton() {
        if(mCurUser != null) {
            ChildConfigDao cgDao = new ChildConfigDao();
            // With a current user, the input button is hidden unless the child-config entries for
            // the user's idc contain the number "13". With no user it stays visible.
            if(!JalraRioDataUtil.containsChildNum(cgDao.queryByUserId(mCurUser.idc), String.valueOf(13))) {
                findViewById(R.id.btn_input).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A logged-in user without an IDSID gets a toast and nothing opens. With an IDSID,
        // InstantlyOrderActivity opens with service_type passed as the string "1". With no
        // softInfo, SoftLoginActivity opens with action_type 1.
        if(v.getId() == R.id.btn_input) {
            Intent intent;
            if(softInfo != null) {
                if(JalraRioDataUtil.isEmptyString(softInfo.IDSID)) {
                    ToastUtils.showToast(this, R.string.unbind_service2);
                    return;
                } else {
                    intent = new Intent(this, InstantlyOrderActivity.class);
                    intent.putExtra("service_type", "1");
                }
            } else {
                intent = new Intent(this, SoftLoginActivity.class);
                intent.putExtra("action_type", 1);
            }
            startActivity(intent);
        }
    }

    protected void bindChildView(ViewHolder viewHolder, FaultInfo faultInfo, boolean isLast, int position) {
        FaultInfo info = faultInfo;
        // The analysis views are reset to GONE before they may be shown, so their visibility
        // depends only on this faultInfo.
        hideAnalysis(viewHolder, faultInfo, isLast, position);

        String desc;
        // The same rule as the list screen applies: the text before the first "|", or fault_nodesc
        // for an empty value, "|||" or a leading "|".
        if (!JalraRioDataUtil.isEmptyString(info.describe) && !info.describe.equals("|||") && !info.describe.startsWith("|")) {
            int idx = info.describe.indexOf("|");
            desc = idx > 0 ? info.describe.substring(0, idx) : info.describe;
        } else {
            desc = getString(R.string.fault_nodesc);
        }
        viewHolder.setText2(R.id.tv_fault_describe_content, desc);

        // The analysis is the fourth of exactly five "|"-separated fields, taken straight from
        // this record's describe. It is shown only when non-blank.
        if(info.describe != null) {
            String[] ss = info.describe.split("\\|");
            if(ss != null && ss.length == 5) {
                String strAnalysis = ss[3];
                if(strAnalysis != null && strAnalysis.trim().length() > 0) {
                    viewHolder.setText2(R.id.tv_fault_analysis_content, strAnalysis);
                    viewHolder.setVisibility2(R.id.tv_fault_analysis, View.VISIBLE);
                    viewHolder.setVisibility2(R.id.tv_fault_analysis_content, View.VISIBLE);
                }
            }
        }
    }

    private void hideAnalysis(ViewHolder viewHolder, FaultInfo faultInfo, boolean isLast, int position) {
        viewHolder.setVisibility2(R.id.tv_fault_analysis, View.GONE);
        viewHolder.setVisibility2(R.id.tv_fault_analysis_content, View.GONE);
    }

    protected void bindGroupView(ViewHolder viewHolder, FaultInfo faultInfo, boolean isExcpanded, int position) {
        // The group row shows the fault code through the carcalendar_fault_code format. The arrow
        // icon and the row background both switch on the expanded state.
        viewHolder.setText2(R.id.tv_faultcode, String.format(getString(R.string.carcalendar_fault_code), faultInfo.code));
        viewHolder.setImageResource2(R.id.imv_arrow, !isExcpanded ? R.drawable.more_out : R.drawable.more_in);
        viewHolder.setBackgroundRes(R.id.rl_bg, isExcpanded ? R.drawable.bg_alpha_25_black_top_4_corner_corner : R.drawable.bg_alpha_35_black_4_corner_corner);
    }

}
