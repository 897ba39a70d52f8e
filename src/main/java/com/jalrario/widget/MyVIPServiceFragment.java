/*
 * Shows one view-pager page holding a grid of app configuration entries, each drawn with an icon
 * found by the entry's number and its name as label. The inflated view is built once and reused,
 * setConfigs refills the list the grid adapter reads, and a tap hands the chosen entry to the
 * hosting MainPageActivity.
 */
package com.jalrario.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cnshipping.zhonghainew.R;
import com.library.seamlessviewpagerheader.fragment.BaseViewPagerFragment;
import com.library.seamlessviewpagerheader.helper.ListDragHelper;
import com.jalrario.MainPageActivity;
import com.jalrario.ResourceIds;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVIPServiceFragment extends BaseViewPagerFragment implements AdapterView.OnItemClickListener{

	private View rootView;
	
	private ListDragHelper scrollHelper = new ListDragHelper();
	
	private GridView gridView;
	/**
	 * One list instance shared with the adapter, refilled in place so the adapter keeps reading
	 * it.
	 */
	private List<AppChildConfig> configs = new ArrayList<AppChildConfig>();
	
	public static MyVIPServiceFragment newInstance(int fragmentId) {

		Bundle arguments = new Bundle();
		arguments.putInt("BaseFragment.BUNDLE_FRAGMENT_INDEX", fragmentId);
		
		MyVIPServiceFragment ret = new MyVIPServiceFragment();
		ret.setArguments(arguments);
		
		return ret;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
        	rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        	initGrid(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
		// A reused view may still be attached to its previous container; it is detached so the
		// caller can add it again.
		if (parent != null) {
			parent.removeView(rootView);
		}
        return rootView;
	}
	
	private BaseListAdapter<AppChildConfig> adapter;
	private void initGrid(View v){
		gridView = (GridView)v.findViewById(R.id.gridview);
		adapter = new BaseListAdapter<AppChildConfig>(activity, configs, R.layout.item_grid_main_view){

			@Override
			public void bindViewHolder(ViewHolder holder, AppChildConfig item, int position) {
				// An empty name gives a blank cell with the label gone and background 0. Otherwise
				// num 3, for example, looks up icon_main_menu_3, and a result of -1 sets resource
				// 0 instead.
				if (!"".equals(item.getName())) {
					int resourceId = AppUtils.getStaticIntField("icon_main_menu_" + item.getNum(), ResourceIds.Drawable.class);
					holder.setVisibility2(R.id.text, View.VISIBLE);
					if (resourceId != -1)
						holder.setBackgroundRes(R.id.imageV, resourceId);
					else
						holder.setBackgroundRes(R.id.imageV, 0);
					holder.setText2(R.id.text, item.getName());
				} else {
					holder.setVisibility2(R.id.text, View.GONE);
					holder.setBackgroundRes(R.id.imageV, 0);
				}
			}
			
		};
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	public void setConfigs(List<AppChildConfig> configs) {
		this.configs.clear();
		this.configs.addAll(configs);
		// Before initGrid runs the adapter is null and the data is only stored; the adapter built
		// later reads this same list.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean isViewDragged(MotionEvent event) {
		return scrollHelper.isViewDragged(event, gridView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Rapid repeat taps are dropped, as is any tap once the fragment has no activity.
		if (AppUtils.isFastClick())
            return;
        
    	if (activity == null)
    		return;
    	AppChildConfig item = configs.get(position);
    	((MainPageActivity)activity).launchChildConfig(item);
		
	}
}
