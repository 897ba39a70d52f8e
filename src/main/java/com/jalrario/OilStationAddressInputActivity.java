/*
 * Collects an oil station address for a refuel record and returns it to the caller as the
 * "address" extra with RESULT_OK, taken either from typed text or from a tapped history entry.
 * onCreate runs initViews before loadHistory because loadHistory needs the RefuelInfo and history
 * views that initViews sets up. History is stored per IDC through OilStationAddressDao, which
 * loadHistory creates and which saving and clearing then reuse.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.RefuelInfo;
import com.jalrario.bean.oilmodify.OilStationAddress;
import com.jalrario.data2.OilStationAddressDao;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.List;

public class OilStationAddressInputActivity extends BaseActivity
{

	private EditText addressEdit;
	private TextView inputButton;

	private LinearLayout historyLayout;
	private ImageView deleteAllIcon;
	private ListView historyList;

	private BaseListAdapter<OilStationAddress> historyAdapter;
	private List<OilStationAddress> historyItems;
	private OilStationAddressDao addressDao;
	private RefuelInfo refuelInfo;

	/**
	 * Upper bound on stored addresses per IDC, checked after each save.
	 */
	private int maxHistory = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_station_address_input);
		initViews();
		loadHistory();
	}

	private void loadHistory()
	{
		addressDao = new OilStationAddressDao();
		// Only entries for this record's IDC are listed; an empty result hides the whole history
		// section.
		historyItems = addressDao.findByIdc(refuelInfo.getIDC());
		if (historyItems.isEmpty())
		{
			historyLayout.setVisibility(View.GONE);
		} else
		{
			historyLayout.setVisibility(View.VISIBLE);
			historyAdapter = new BaseListAdapter<OilStationAddress>(
					OilStationAddressInputActivity.this, historyItems, R.layout.item_oil_history)
			{
				@Override
				public void bindViewHolder(ViewHolder holder, OilStationAddress t, int position)
				{
					holder.setText2(R.id.tv_history, historyItems.get(position).getAddress());
				}
			};
			historyList.setAdapter(historyAdapter);
			historyList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Tapping an entry returns its address at once without saving it again.
					setResult(RESULT_OK,
							new Intent().putExtra("address", historyItems.get(position).getAddress()));
					finish();
				}
			});
		}
	}

	private void initViews()
	{
		addressEdit = (EditText) findViewById(R.id.et_oil_text);
		inputButton = (TextView) findViewById(R.id.btn_input);
		historyLayout = (LinearLayout) findViewById(R.id.ll_history);
		deleteAllIcon = (ImageView) findViewById(R.id.iv_delete_all);
		historyList = (ListView) findViewById(R.id.lv_oil_history);
		inputButton.setOnClickListener(this);
		deleteAllIcon.setOnClickListener(this);
		// A missing "Refuel" extra falls back to a new RefuelInfo, so the later getIDC and
		// getOil_Createdate calls have an object to read.
		refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("Refuel");
		if (refuelInfo == null)
			refuelInfo = new RefuelInfo();
		((TextView) findViewById(R.id.title1)).setText(R.string.oil_modify_title);
	}

	@Override
	public void onClick(View v)
	{
		// The superclass handles its clicks first; only the two views registered in initViews are
		// handled here.
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.btn_input:
			handleInput();
			break;
		case R.id.iv_delete_all:
			showClearHistoryDialog();
			break;

		default:
			break;
		}
	}

	private void handleInput()
	{
		// Trimming first means whitespace-only input is refused with a toast instead of being
		// saved.
		boolean canSave = !JalraRioDataUtil.isEmptyString(addressEdit.getText().toString().trim());
		if (canSave)
		{
			saveAddress();
		} else
		{
			ToastUtils.showToast(mContext, R.string.oil_modify_no_address_input);
		}
	}

	public void showClearHistoryDialog()
	{
		WDialog dialog = new WDialog(OilStationAddressInputActivity.this);
		dialog.setMessage(R.string.oil_modify_clear_history);
		dialog.setTitle(R.string.delete_title);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int which)
			{
				// Removes every saved address for this IDC and hides the section; the activity
				// stays open so an address can still be typed.
				addressDao.deleteByIdc(refuelInfo.getIDC());
				historyLayout.setVisibility(View.GONE);
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		dialog.show();
	}

	private void saveAddress()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		String address = addressEdit.getText().toString().trim();
		OilStationAddress stationAddress = new OilStationAddress();
		stationAddress.setIdc(refuelInfo.getIDC());
		stationAddress.setAddress(address);
		// The entry stores the refuel record's creation date as its time, not the moment of
		// saving.
		stationAddress.setTime(refuelInfo.getOil_Createdate());
		addressDao.save(stationAddress);
		historyItems = addressDao.findByIdc(stationAddress.getIdc());
		// keep the history within the limit by dropping the last entry
		if (historyItems.size() > maxHistory)
		{
			// Each save adds one entry, so the list is over the limit by at most one; e.g. with 21
			// entries the one at index 20 of the findByIdc result is removed.
			addressDao.deleteByAddress(historyItems.get((historyItems.size() - 1)));
			historyItems.clear();
			historyItems = null;
		}
		setResult(RESULT_OK, new Intent().putExtra("address", address));
		finish();
	}

	@Override
	protected void onSNChanged(String sn)
	{

	}

}
