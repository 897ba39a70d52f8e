/*
 * Collects an oil station name for a refuel record and returns it as the "name" extra with
 * RESULT_OK, either from typed text or from a tapped history entry. initViews must run before
 * loadHistory, which reads the RefuelInfo and history views it prepares. Names are kept per IDC
 * through OilStationNameDao, created in loadHistory and reused by saveName and the clear-history
 * dialog.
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
import com.jalrario.bean.oilmodify.OilStationName;
import com.jalrario.data2.OilStationNameDao;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.List;

public class OilStationNameInputActivity extends BaseActivity
{

	private EditText nameEdit;
	private TextView inputButton;

	private LinearLayout historyLayout;
	private ImageView deleteAllIcon;
	private ListView historyList;

	private BaseListAdapter<OilStationName> historyAdapter;
	private List<OilStationName> historyItems;
	private OilStationNameDao nameDao;
	private RefuelInfo refuelInfo;

	/**
	 * Upper bound on stored names per IDC, checked after each save.
	 */
	private int maxHistory = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_station_name_input);
		initViews();
		loadHistory();
	}

	private void loadHistory()
	{
		nameDao = new OilStationNameDao();
		// Lists only this record's IDC entries; with none, the history section is hidden.
		historyItems = nameDao.findByIdc(refuelInfo.getIDC());
		if (historyItems.isEmpty())
		{
			historyLayout.setVisibility(View.GONE);
		} else
		{
			historyLayout.setVisibility(View.VISIBLE);
			historyAdapter = new BaseListAdapter<OilStationName>(
					OilStationNameInputActivity.this, historyItems, R.layout.item_oil_history)
			{
				@Override
				public void bindViewHolder(ViewHolder holder, OilStationName t, int position)
				{
					holder.setText2(R.id.tv_history, historyItems.get(position).getName());
				}
			};
			historyList.setAdapter(historyAdapter);
			historyList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// A tapped entry is returned directly and is not stored a second time.
					setResult(RESULT_OK,
							new Intent().putExtra("name", historyItems.get(position).getName()));
					finish();
				}
			});
		}
	}

	private void initViews()
	{
		nameEdit = (EditText) findViewById(R.id.et_oil_text);
		inputButton = (TextView) findViewById(R.id.btn_input);
		historyLayout = (LinearLayout) findViewById(R.id.ll_history);
		deleteAllIcon = (ImageView) findViewById(R.id.iv_delete_all);
		historyList = (ListView) findViewById(R.id.lv_oil_history);
		inputButton.setOnClickListener(this);
		deleteAllIcon.setOnClickListener(this);
		// Without a "Refuel" extra an empty RefuelInfo is used, so getIDC and getOil_Createdate
		// still have an object to read.
		refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("Refuel");
		if (refuelInfo == null)
			refuelInfo = new RefuelInfo();
		((TextView) findViewById(R.id.title1)).setText(R.string.oil_modify_title);
	}

	@Override
	public void onClick(View v)
	{
		// Lets the superclass handle its clicks first, then reacts to the input button and the
		// delete-all icon.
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
		// Whitespace-only input counts as empty after trimming and only produces a toast.
		boolean canSave = !JalraRioDataUtil.isEmptyString(nameEdit.getText().toString().trim());
		if (canSave)
		{
			saveName();
		} else
		{
			ToastUtils.showToast(mContext, R.string.oil_modify_name_no_input);
		}
	}

	private void saveName()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		String name = nameEdit.getText().toString().trim();
		OilStationName stationName = new OilStationName();
		stationName.setIdc(refuelInfo.getIDC());
		stationName.setName(name);
		// The saved time is the refuel record's creation date rather than the current time.
		stationName.setTime(refuelInfo.getOil_Createdate());
		nameDao.save(stationName);
		historyItems = nameDao.findByIdc(stationName.getIdc());
		// keep the history within the limit by dropping the last entry
		if (historyItems.size() > maxHistory)
		{
			// One save adds one entry, so at most one is over the limit; e.g. with 21 names the
			// one at index 20 of the findByIdc result is removed.
			nameDao.deleteByName(historyItems.get((historyItems.size() - 1)));
			historyItems.clear();
			historyItems = null;
		}
		setResult(RESULT_OK, new Intent().putExtra("name", name));
		finish();
	}

	@Override
	protected void onSNChanged(String sn)
	{

	}

	public void showClearHistoryDialog()
	{
		WDialog dialog = new WDialog(OilStationNameInputActivity.this);
		dialog.setMessage(R.string.oil_modify_clear_history);
		dialog.setTitle(R.string.delete_title);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int which)
			{
				// Deletes all stored names for this IDC and hides the section, leaving the
				// activity open for typing a name.
				nameDao.deleteByIdc(refuelInfo.getIDC());
				historyLayout.setVisibility(View.GONE);
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		dialog.show();
	}

}
