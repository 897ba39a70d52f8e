/*
 * Shows a list of shops fetched from the server and returns the one the user taps to the caller as
 * the activity result. onCreate builds the list adapter, creates the loading dialog and only then
 * starts the request, because loadData shows the dialog and its callback fills the adapter. The
 * request carries this class's simple name as its tag. Dismissing the loading dialog or destroying
 * the activity goes through onDismiss, which cancels that request.
 */
package com.jalrario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.IDSListDataPro;
import com.jalrario.bean.IDSListPro;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 4S店列表
 */
public class IdsListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, LoadingDialog.DismissListener {

	@Bind(R.id.listview)
	ListView listview;

	private BaseListAdapter<IDSListPro> adapter;

	private String tag = IdsListActivity.class.getSimpleName();

	private List<IDSListPro> idsList;

	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ids_list);
		initViews();
		initDialog();
		loadData(true);
	}

	private void initViews() {
		title.setText(R.string.title_carshops);

		// The adapter starts with idsList, which is still unassigned here. Rows appear only when
		// loadData's callback passes a fetched, non-empty list to setItems.
		adapter = new BaseListAdapter<IDSListPro>(this, idsList,
				R.layout.item_shops_list) {

			@Override
			public void bindViewHolder(ViewHolder holder, IDSListPro obj,
					int position) {
				holder.setText2(R.id.tv_name, obj.getIdsName());
			}

		};

		listview.setAdapter(adapter);

		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads from idsList, the same list handed to the adapter, so a row's position picks its
		// item. The item goes back under the key shop with RESULT_OK, and the activity closes.
		IDSListPro result = idsList.get(position);
		setResult(Activity.RESULT_OK, new Intent().putExtra(
				String.valueOf("shop"), result));
		finish();
	}

	/**
	 * Does nothing at all when softInfo is null. Without a network, the no-network dialog appears
	 * only when showLoading is true; otherwise the call returns silently. The params map is sent
	 * empty.
	 */
	private void loadData(final boolean showLoading) {
		if (softInfo != null) {
			if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
				if (showLoading) {
					AppUtils.showNoNetworkDialog(this);
				}
			} else {
				if (showLoading)
					loadingDialog.show();
				Map<String, String> params = new HashMap<String, String>();

				RequestManager.getInstance(getApplicationContext()).get(
						AppConfig.getAllIdsUrl(), IDSListDataPro.class, tag,
						params, showLoading, new RequestManager.ResultCallback() {

							@Override
							public <T> void onResult(boolean success,
									T result, VolleyError error, String msg) {
								// Dismissed before the result is checked, so the dialog closes on
								// failure as well as success; it was only shown when showLoading
								// is true.
								if (showLoading)
									loadingDialog.dismiss();

								if (success && result instanceof IDSListDataPro) {
									IDSListDataPro serviceReturn = (IDSListDataPro) result;
									// A result of "1" stores the returned list in idsList even
									// when it is null or empty, but the adapter only receives a
									// non-empty list, and only when showLoading is set. Any other
									// result shows the server's message as a toast, again only
									// when showLoading is set.
									if (String.valueOf("1").equals(
											serviceReturn.getResult())) {

										idsList = serviceReturn.getValue();

										if (showLoading) {
											if (idsList != null
													&& !idsList.isEmpty()) {
												if (adapter != null) {
													adapter.setItems(idsList);
												}
											}
										}
									} else if (showLoading) {
										ToastUtils.showToast(
												getApplicationContext(),
												serviceReturn.getMessage());
									}
								}
							}

						});

			}
		}
	}

	private void initDialog() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setDismissListener(this);
	}

	/**
	 * Called both when the loading dialog closes and from onDestroy. It cancels every request that
	 * carries this class's tag, so no callback touches the views afterwards.
	 */
	@Override
	public void onDismiss() {
		RequestManager.getInstance(getApplicationContext()).cancelAll(tag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		onDismiss();
	}

}
