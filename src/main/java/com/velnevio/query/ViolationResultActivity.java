/*
 * Shows one car's violation records with their totals, stores them and offers a new query.
 * onCreate reads the records and the query context from intent extras, builds the views with the
 * totals and the list, then writes the records to storage keyed by car number. The query context
 * (apikey, city name, needCap and the previous query map) is kept only so that queryAgain can
 * rebuild the parameters it hands to ViolationEditActivity, after which this screen closes.
 */
package com.velnevio.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.UserInfoDao;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 违章查询结果
 * <p>
 * Shows the violations ViolationEditActivity got for one car ("violation_data", a list of
 * ViolationRecord) with the number of records, the total fine and the total penalty points, and
 * keeps them in the violation_result table for the car. "Query again" reopens the edit screen in
 * re-query mode with the conditions of this query.
 */
public class ViolationResultActivity extends Activity {

	/**
	 * Never null after onCreate; a missing extra becomes an empty list, so every total is 0 and
	 * the empty view shows.
	 */
	private ArrayList<ViolationRecord> records;
	private String carNum;
	private String currentCityName;
	/**
	 * Read from the "currentCity" extra and sent back as the apikey parameter.
	 */
	private String apiKey;
	private String needCap;
	/**
	 * Parameters of the last query, possibly null; queryAgain copies them and never changes this
	 * map.
	 */
	private HashMap<String, String> queryData;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_query_result);

		Intent intent = getIntent();
		records = (ArrayList<ViolationRecord>) intent.getSerializableExtra(ViolationEditActivity.EXTRA_VIOLATION_DATA);
		if (records == null) {
			records = new ArrayList<ViolationRecord>();
		}
		carNum = intent.getStringExtra("carNum");
		currentCityName = intent.getStringExtra("currentCityName");
		apiKey = intent.getStringExtra("currentCity");
		needCap = intent.getStringExtra("needCap");
		queryData = (HashMap<String, String>) intent.getSerializableExtra("currentQueryData");

		initViews();
		// Runs on every onCreate, so each opening of the screen rewrites the stored results of
		// this car.
		saveResults();
	}

	private void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.violation_title_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.violation_title_text)).setText(carNum);
		((TextView) findViewById(R.id.tvCityName)).setText(currentCityName);

		// Sums go through toInt, so a blank or non-numeric fine or point adds 0; money values
		// "200", "abc" and null give a total of 200.
		int totalMoney = 0;
		int totalPoint = 0;
		for (ViolationRecord record : records) {
			totalMoney += toInt(record.money);
			totalPoint += toInt(record.point);
		}
		((TextView) findViewById(R.id.totalCount)).setText(String.valueOf(records.size()));
		((TextView) findViewById(R.id.totalMoney)).setText(String.valueOf(totalMoney));
		((TextView) findViewById(R.id.totalPoint)).setText(String.valueOf(totalPoint));

		ListView listView = (ListView) findViewById(R.id.violation_lv);
		// With no records the empty view takes the list's place.
		listView.setEmptyView(findViewById(R.id.violation_emptyview));
		listView.setAdapter(new RecordAdapter());

		Button queryButton = (Button) findViewById(R.id.violation_query);
		queryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryAgain();
			}
		});
	}

	/**
	 * Fine and points come as text; anything that is not a whole number counts as 0.
	 */
	private static int toInt(String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Replaces the stored results of this car with the ones shown.
	 */
	private void saveResults() {
		// Without a car number there is no key to store under, so nothing is saved.
		if (carNum == null) {
			return;
		}
		// Each record becomes a map keyed by ViolationRecord's key names; an empty record list is
		// still passed on as an empty list for the car.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (ViolationRecord record : records) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put(ViolationRecord.dateKey, record.date);
			row.put(ViolationRecord.addressKey, record.address);
			row.put(ViolationRecord.detailKey, record.detail);
			row.put(ViolationRecord.moneyKey, record.money);
			row.put(ViolationRecord.pointKey, record.point);
			rows.add(row);
		}
		// The map holds only this car, keyed by carNum.
		HashMap<String, ArrayList<HashMap<String, String>>> results = new HashMap<String, ArrayList<HashMap<String, String>>>();
		results.put(carNum, rows);
		UserInfoDao.getInstance(this).saveViolationResults(results);
	}

	/**
	 * The re-query mode of the edit screen reads cartype, carno, apikey, currentCityName and
	 * needCap from the "params" map, plus the city fields of the last query.
	 */
	private void queryAgain() {
		HashMap<String, String> params = new HashMap<String, String>();
		if (queryData != null) {
			// Starting from a copy of the last query keeps its city fields; the values put below
			// then override them or fill in what is missing.
			params.putAll(queryData);
		}
		// The captcha of the last query cannot be used again.
		params.remove("attach");
		params.remove("captcha");
		if (carNum != null) {
			params.put(QueryRequest.carNoKey, carNum);
		}
		// A type from the last query is kept; "02" is put in only when there was none.
		if (!params.containsKey("cartype")) {
			params.put("cartype", "02");
		}
		// These three are put even when null, so a missing extra replaces any value of the same
		// key copied from the last query, and needCap falls back to "0".
		params.put(QueryRequest.apiKeyParam, apiKey);
		params.put(QueryRequest.currentCityNameKey, currentCityName);
		params.put(QueryRequest.needCapKey, needCap == null ? "0" : needCap);

		Intent intent = new Intent(this, ViolationEditActivity.class);
		intent.putExtra(ViolationEditActivity.EXTRA_ACTION_TYPE, ViolationEditActivity.ACTION_REQUERY);
		intent.putExtra("params", params);
		startActivity(intent);
		// Finishing this screen leaves the edit screen in its place instead of on top of it.
		finish();
	}

	private static class RecordHolder {
		TextView date;
		TextView address;
		TextView detail;
		TextView money;
		TextView point;
	}

	private class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordHolder holder;
			// Row views are looked up once per new row and kept in a RecordHolder tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(ViolationResultActivity.this)
						.inflate(R.layout.violation_result_item, parent, false);
				holder = new RecordHolder();
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.address = (TextView) convertView.findViewById(R.id.address);
				holder.detail = (TextView) convertView.findViewById(R.id.detail);
				holder.money = (TextView) convertView.findViewById(R.id.money);
				holder.point = (TextView) convertView.findViewById(R.id.point);
				convertView.setTag(holder);
			} else {
				holder = (RecordHolder) convertView.getTag();
			}
			ViolationRecord record = records.get(position);
			holder.date.setText(record.date);
			holder.address.setText(record.address);
			holder.detail.setText(record.detail);
			// Fine and points show the raw text, not the numbers parsed for the totals.
			holder.money.setText(record.money);
			holder.point.setText(record.point);
			return convertView;
		}
	}
}
