/*
 * Fills a view-pager page with a GridView of AppChildConfig icons and names, and routes a tapped
 * entry to the host MainPageActivity through launchChildConfig. setConfigs replaces the entries in
 * the configs list that backs the adapter and notifies the adapter only if initView has already
 * run. onCreateView builds the view once and hands back the cached one afterwards.
 */
package com.jalrario.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cnshipping.zhonghainew.R;
import com.library.seamlessviewpagerheader.fragment.BaseViewPagerFragment;
import com.library.seamlessviewpagerheader.helper.TouchHelper;
import com.jalrario.MainPageActivity;
import com.jalrario.ResourceIds;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteCarFragment extends BaseViewPagerFragment
		implements AdapterView.OnItemClickListener {

	private GridView gridView;

	private BaseListAdapter adapter;

	private View rootView;

	private TouchHelper touchHelper = new TouchHelper();

	private List<AppChildConfig> configs = new ArrayList<AppChildConfig>();

	public static MyFavoriteCarFragment newInstance(int NO) {

		Bundle args = new Bundle();
		args.putInt("BaseFragment.BUNDLE_FRAGMENT_INDEX", NO);
		MyFavoriteCarFragment mv = new MyFavoriteCarFragment();
		mv.setArguments(args);
		return mv;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// rootView survives view recreation, so only the first onCreateView inflates and wires the
		// grid, and later calls return the same view.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_pager, container, false);
			initView(rootView);
		}

		// Detaching from the old parent is required because a view that already has a parent
		// cannot be added to another container.
		ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
		if (null != parentViewGroup) {
			parentViewGroup.removeView(rootView);
		}

		return rootView;
	}

	private void initView(View view) {
		gridView = (GridView) view.findViewById(R.id.gridview);
		adapter = new BaseListAdapter<AppChildConfig>(activity, configs, R.layout.item_grid_main_view) {
			@Override
			public void bindViewHolder(ViewHolder holder, AppChildConfig obj, int position) {
				// Every bind sets both the text visibility and the image background, so each cell
				// ends in a defined state. For example, num 5 looks up "icon_main_menu_5" in
				// ResourceIds.Drawable, and a -1 result leaves the background at 0.
				if (!"".equals(obj.getName())) {
					int drawableResId = AppUtils.getStaticIntField("icon_main_menu_"+obj.getNum(), ResourceIds.Drawable.class);
					holder.setVisibility2(R.id.text,View.VISIBLE);
					if (drawableResId != -1) {
						holder.setBackgroundRes(R.id.imageV, drawableResId);
					} else {
						holder.setBackgroundRes(R.id.imageV, 0);
					}
					holder.setText2(R.id.text, obj.getName());
				}else {
					holder.setVisibility2(R.id.text,View.GONE);
					holder.setBackgroundRes(R.id.imageV, 0);
				}
			}
		};
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	public void setConfigs(List<AppChildConfig> configs){
		this.configs.clear();
		this.configs.addAll(configs);
		if (adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean interceptTouch(MotionEvent ev) {
		return touchHelper.touch(ev, gridView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click that AppUtils.isFastClick() flags is dropped. The grid position is used as an
		// index into configs, and activity must be a MainPageActivity for the cast.
		if (AppUtils.isFastClick()){
			return;
		}

		if (activity != null) {
			AppChildConfig appConfig = configs.get(position);
			((MainPageActivity) activity).launchChildConfig(appConfig);
		}
	}
}
