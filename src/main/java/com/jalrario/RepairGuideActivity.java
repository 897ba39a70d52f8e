/*
 * Lists the faults of the group passed in the intent's "group" extra, one row per fault. onCreate
 * reads the group, and initList copies its fault infos into faultList and attaches a
 * FaultGuideAdapter. The adapter caches the row views in a FaultViewHolder and shows a warning
 * icon, the code, the account and one part of the '|'-separated description. showContent and
 * showLoading switch between the list, the empty view and the progress bar.
 */
package com.jalrario;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.FaultInfo;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RepairGuideActivity extends BaseActivity {
    private FaultGuideAdapter adapter;
    private ArrayList<FaultInfo> faultList;
    private FaultGroup faultGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_guide_list_layout);
        mSnTv.setVisibility(View.GONE);
        // The extra may be absent. A null group leaves faultList empty, so the list shows no rows.
        faultGroup = (FaultGroup) getIntent().getSerializableExtra("group");
        faultList = new ArrayList<FaultInfo>();
        initList();
    }
    
    private void initList(){
        ListView list = (ListView) findViewById(android.R.id.list);
        FaultInfoDao.getInstance(this).queryGroupsByTimestamp();
        if(faultGroup != null){
            // A null or empty result is skipped, so faultList stays an empty, non-null list for
            // the adapter.
            List<FaultInfo> groupList = faultGroup.getFaultInfos(mContext);
            if(groupList!=null&&groupList.size()>0){
                faultList.addAll(groupList);
            }
        }
        adapter = new FaultGuideAdapter(this, R.layout.fault_repair_guide_item, faultList);
        list.setAdapter(adapter);
    }
    
    /**
     * createHolder looks up the four row views once. bindView then fetches them through
     * getOrCreateHolder and fills them from the item.
     */
    private class FaultGuideAdapter extends BaseViewAdapter<FaultInfo>{
        
        public FaultGuideAdapter(Context context, int resource,List<FaultInfo> list) {
            super(context, resource, list);
        }

        @Override
        public Object createHolder(View view, FaultInfo item) {
            FaultViewHolder holder = new FaultViewHolder();
            holder.faultImage  = (ImageView) view.findViewById(R.id.fault_image);
            holder.faultCode = (TextView) view.findViewById(R.id.fault_code);
            holder.account = (TextView) view.findViewById(R.id.account);
            holder.faultDescribe = (TextView) view.findViewById(R.id.fault_describe);
            return holder;
        }

        @Override
        public void bindView(FaultInfo item, int position, View view) {
            FaultViewHolder holder = (FaultViewHolder) getOrCreateHolder(view, item);
            holder.faultImage.setImageResource(R.drawable.warning);
            holder.faultCode.setText(item.code);
            holder.account.setText(item.account);
            // The description is '|'-separated; its second part is shown
            String describe ;
            if (JalraRioDataUtil.isEmptyString(item.describe) || item.describe.equals("|||") || item.describe.startsWith("|") || item.describe.indexOf("|") < 0){
                describe = getString(R.string.fault_nodesc);
            }else {
                // Example: "A|B|C" splits into three parts, and "B" is shown. "A|" splits into
                // just ["A"] because split drops trailing empty strings, so the no-description
                // text is used instead.
                String[] s = item.describe.split("\\|");
                if (s == null || s.length < 2) {
                    describe = getString(R.string.fault_nodesc);
                }else {
                    describe = s[1];
                }
            }
            holder.faultDescribe.setText(describe);
        }
    }
    
    private static class FaultViewHolder{
        ImageView faultImage;
        TextView faultCode;
        TextView account;
        TextView faultDescribe;
    }
    
    /**
     * Shows either the list or the empty view, and always hides the progress bar.
     */
    private void showContent(boolean isShow) {
        if(isShow){
            findViewById(android.R.id.list).setVisibility(View.VISIBLE);
            findViewById(android.R.id.empty).setVisibility(View.GONE);
        }else{
            findViewById(android.R.id.list).setVisibility(View.GONE);
            findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.refresh_progressbar).setVisibility(View.GONE);
    }

    /**
     * Hides both the list and the empty view while the progress bar is shown.
     */
    private void showLoading() {
        findViewById(R.id.refresh_progressbar).setVisibility(View.VISIBLE);
        findViewById(android.R.id.list).setVisibility(View.GONE);
        findViewById(android.R.id.empty).setVisibility(View.GONE);
    }
    @Override
    public void onSNChanged(String sn) {

    }
}
