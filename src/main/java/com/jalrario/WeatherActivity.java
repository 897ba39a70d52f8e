/*
 * Shows a weather screen for one city: current conditions, a four-day forecast and a list of ten
 * index rows, all filled from a WeatherInfo object. onCreate takes an initial WeatherInfo and city
 * from the launching intent, draws them at once, then starts a network request through
 * DataSyncManager. A successful reply replaces the weatherInfo field and asks the handler to
 * redraw through refreshWeather; every reply, good or bad, also asks the handler to hide the
 * progress bar. Tapping the city area opens a province picker, and a new intent carrying a
 * non-empty city starts another request for that city.
 */
package com.jalrario;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.WeatherInfo;
import com.jalrario.log.AppLog;
import com.jalrario.network.DataSyncManager;
import com.jalrario.network.HttpTask;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity {
    /**
     * Set in onCreate, so getInstance returns null until the first screen is created and
     * afterwards the most recently created one.
     */
    private static WeatherActivity instance;
    public static WeatherActivity getInstance() {
        return instance; 
    }
	private String cityName;
	private LinearLayout cityLayout;
	private ListView indexList;
	private TextView indexTitleText;
	private TextView setCityText;

	private TextView cityNameText;
	private TextView tempText;
	private TextView timeText;
	private TextView windText;
	private TextView humidityText;
	private TextView dateText;
	private TextView noUpdateText;
	private TextView week1Text;
	private TextView weather1Text;
	private ImageView dayIcon1;
	private ImageView nightIcon1;
	private TextView dayTemp1Text;
	private TextView nightTemp1Text;
	private TextView week2Text;
	private TextView weather2Text;
	private ImageView dayIcon2;
	private ImageView nightIcon2;
	private TextView dayTemp2Text;
	private TextView nightTemp2Text;
	private TextView week3Text;
	private TextView weather3Text;
	private ImageView dayIcon3;
	private ImageView nightIcon3;
	private TextView dayTemp3Text;
	private TextView nightTemp3Text;
	private TextView week4Text;
	private TextView weather4Text;
	private ImageView dayIcon4;

	private ImageView nightIcon4;

	private TextView dayTemp4Text;

	private TextView nightTemp4Text;

	private ImageView weatherImage;
	private ScrollLayout scrollLayout;
	private WeatherInfo weatherInfo;
    private ProgressBar progressBar;
	
	private ArrayList<IndexItem> indexItems;
	private IndexAdapter indexAdapter;

	/**
	 * Message 0 redraws every view from weatherInfo and message 1 hides the progress bar;
	 * onSuccess sends 0 before 1, so the redraw is queued ahead of hiding the bar.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				progressBar.setVisibility(View.INVISIBLE);
			} else if (msg.what == 0) {
				refreshWeather();
			}
		};
	};

	/**
	 * initViews must run before setAdapter because it is what finds indexList. refreshWeather runs
	 * before queryWeather so the intent's data, or just the weekday labels when the "weather"
	 * extra is absent, shows while the request is pending.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity);
        instance = this;
        // mSnTv is inherited from BaseActivity and is hidden on this screen.
        mSnTv.setVisibility(View.GONE);
        indexItems = new ArrayList<IndexItem>();
        indexAdapter = new IndexAdapter(this, R.layout.weather_index_item, indexItems);
        weatherInfo = (WeatherInfo) getIntent().getSerializableExtra("weather");
        cityName = getIntent().getStringExtra("city");
        initViews();
        indexList.setAdapter(indexAdapter);
        refreshWeather();
        queryWeather();

        ((TextView)findViewById(R.id.title1)).setText(R.string.weather_info);
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A null or empty "city" extra, as judged by isEmptyString, is ignored, so the previous city
	 * and its data stay on screen.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		cityName = intent.getStringExtra("city");
		if(JalraRioDataUtil.isEmptyString(cityName)==false){
			cityNameText.setText(cityName);
			queryWeather();
		}
	}

	/**
	 * Looks up every view once and keeps it in a field; refreshWeather and the request callbacks
	 * use these fields, so this must run before either of them.
	 */
	private void initViews(){
        this.progressBar = (ProgressBar) findViewById(R.id.refresh_progressbar);
		this.cityLayout = (LinearLayout) findViewById(R.id.cityLayout);

		this.setCityText = ((TextView) findViewById(R.id.setCity));
		// Html.fromHtml wraps the localized label in underline markup, so it is drawn underlined
		// like a link.
		this.setCityText.setText(Html.fromHtml("<u>"
				+ getString(R.string.weather_set_city) + "</u>"));

		this.indexList = (ListView) findViewById(R.id.lvWeatherIndex);
		this.indexTitleText = (TextView) findViewById(R.id.TextView02);

		cityNameText = (TextView) findViewById(R.id.tvCityName);
		tempText = (TextView) findViewById(R.id.tvTemp);
		timeText = (TextView) findViewById(R.id.tvTime);
		windText = (TextView) findViewById(R.id.tvWind);
		humidityText = (TextView) findViewById(R.id.tvShidu);
		dateText = (TextView) findViewById(R.id.tvDate);
		this.noUpdateText = ((TextView) findViewById(R.id.tvNoUpdate));
		week1Text = (TextView) findViewById(R.id.tvWeek1);
		weather1Text = (TextView) findViewById(R.id.tvWeather1);
		dayIcon1 = (ImageView) findViewById(R.id.ivDay1);
		nightIcon1 = (ImageView) findViewById(R.id.ivDay1b);
		dayTemp1Text = (TextView) findViewById(R.id.tvDay1);
		nightTemp1Text = (TextView) findViewById(R.id.tvDay1b);
		week2Text = (TextView) findViewById(R.id.tvWeek2);
		weather2Text = (TextView) findViewById(R.id.tvWeather2);
		dayIcon2 = (ImageView) findViewById(R.id.ivDay2);
		nightIcon2 = (ImageView) findViewById(R.id.ivDay2b);
		dayTemp2Text = (TextView) findViewById(R.id.tvDay2);
		nightTemp2Text = (TextView) findViewById(R.id.tvDay2b);
		week3Text = (TextView) findViewById(R.id.tvWeek3);
		weather3Text = (TextView) findViewById(R.id.tvWeather3);
		dayIcon3 = (ImageView) findViewById(R.id.ivDay3);
		nightIcon3 = (ImageView) findViewById(R.id.ivDay3b);
		dayTemp3Text = (TextView) findViewById(R.id.tvDay3);
		nightTemp3Text = (TextView) findViewById(R.id.tvDay3b);
		week4Text = (TextView) findViewById(R.id.tvWeek4);
		weather4Text = (TextView) findViewById(R.id.tvWeather4);
		dayIcon4 = (ImageView) findViewById(R.id.ivDay4);
		nightIcon4 = (ImageView) findViewById(R.id.ivDay4b);
		dayTemp4Text = (TextView) findViewById(R.id.tvDay4);
		nightTemp4Text = (TextView) findViewById(R.id.tvDay4b);

		weatherImage = (ImageView) findViewById(R.id.imageDrawable);

		scrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);
		// Page changes are forwarded to onPageSelected, which is empty here.
		scrollLayout.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
			@Override
			public void onScreenChanged(int curScreen) {
				onPageSelected(curScreen);
			}
		});
		// Opens the province picker with the extra "from" set to "weather".
		cityLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeatherActivity.this,
						ProvinceSelectActivity.class);
				intent.putExtra("from", "weather");
				startActivity(intent);
			}
		});
		cityNameText.setText(cityName);
	}
	
	/**
	 * Rebuilds the list from scratch, clearing it first so repeated refreshes do not add duplicate
	 * rows, and adds ten rows in a fixed order. When weatherInfo is null the old rows stay as they
	 * are. The row for weather_index_ly reads index_tr and the row for weather_index_ss reads
	 * index_co, so field names and title suffixes do not always match.
	 */
	private void loadIndexItems(){
		if(weatherInfo!=null){
			indexItems.clear();
			IndexItem indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_xiche;
			indexItem.title = getString(R.string.weather_index_xc);
			indexItem.description = weatherInfo.index_xc;
			indexItems.add(indexItem);
			
			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_lukuang;
			indexItem.title = getString(R.string.weather_index_lk);
			indexItem.description = weatherInfo.index_lk;
			indexItems.add(indexItem);
			
			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_yundong;
			indexItem.title = getString(R.string.weather_index_yd);
			indexItem.description = weatherInfo.index_yd;
			indexItems.add(indexItem);

			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_jiaotong;
			indexItem.title = getString(R.string.weather_index_jt);
			indexItem.description = weatherInfo.index_jt;
			indexItems.add(indexItem);

			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_lvyou;
			indexItem.title = getString(R.string.weather_index_ly);
			indexItem.description = weatherInfo.index_tr;
			indexItems.add(indexItem);
			
			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_shushidu;
			indexItem.title = getString(R.string.weather_index_ss);
			indexItem.description = weatherInfo.index_co;
			indexItems.add(indexItem);
			
			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_ziwaixian;
			indexItem.title = getString(R.string.weather_index_zw);
			indexItem.description = weatherInfo.index_uv;
			indexItems.add(indexItem);

			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_chuanyi;
			indexItem.title = getString(R.string.weather_index_cy);
			indexItem.description = weatherInfo.index_cy;
			indexItems.add(indexItem);

			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_chenlian;
			indexItem.title = getString(R.string.weather_index_cl);
			indexItem.description = weatherInfo.index_cl;
			indexItems.add(indexItem);

			indexItem = new IndexItem();
			indexItem.iconRes = R.drawable.index_guangjie;
			indexItem.title = getString(R.string.weather_index_gj);
			indexItem.description = weatherInfo.index_gj;
			indexItems.add(indexItem);
			
			// Without this notification the ListView would keep drawing the old rows.
			indexAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Called on every ScrollLayout screen change but does nothing in this class.
	 */
	protected void onPageSelected(int page) {
	}

	/**
	 * With no data, only the four weekday labels are set, and currentYearSlash() is passed as the
	 * current day. If it matches no weekday name, getRelativeWeekday falls back to the tomorrow,
	 * day-after and three-days labels. With data, it fills the index list, the current conditions,
	 * the four forecast columns and the large image.
	 */
	private void refreshWeather() {
		if (weatherInfo == null) {
			String week = JalraRioDataUtil.currentYearSlash();
			Log.d("week", week);
			week1Text.setText(getString(R.string.weather_today));
			week2Text.setText(getRelativeWeekday(week, 1));
			week3Text.setText(getRelativeWeekday(week, 2));
			week4Text.setText(getRelativeWeekday(week, 3));
		} else {
			loadIndexItems();
			indexTitleText.setText(cityName + getString(R.string.weather_index));
			cityNameText.setText(cityName);

			// When temp equals the no_shikuang string, it is shown without the ℃ suffix and the
			// time label is cleared.
			if (weatherInfo.temp.equals(getString(R.string.no_shikuang))) {
				tempText.setText(weatherInfo.temp);
				timeText.setText("");
			} else {
				tempText.setText(weatherInfo.temp + "℃");
				timeText.setText(getString(R.string.weather_current));
			}
			// When WD equals the no_shikuang string, the wind line becomes the wind_direction
			// label followed by WS.
			if (weatherInfo.WD.equals(getString(R.string.no_shikuang)))
				windText.setText(getString(R.string.wind_direction)
						+ weatherInfo.WS);
			else
				windText.setText(weatherInfo.WD + "：" + weatherInfo.WS);
			humidityText.setText(getString(R.string.humidity) + weatherInfo.SD);
			dateText.setText(JalraRioDataUtil.currentYearSlash()
					+ weatherInfo.ServerDate + "  "
					+ getString(R.string.weather_update));

			week1Text.setText(getString(R.string.weather_today));
			// Weather text longer than five characters is shrunk to 9 so it fits the column.
			if (weatherInfo.weather1.length() > 5)
				weather1Text.setTextSize(9f);
			weather1Text.setText(weatherInfo.weather1);

			// The icon codes come in day/night pairs, with img1/img2 for day 1 up to img7/img8 for
			// day 4. An empty code becomes "0" before Integer.valueOf, and the boolean picks the
			// day (true) or night (false) icon.
			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img1)?"0":weatherInfo.img1),
					weatherInfo.weather1, true, this.dayIcon1);
			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img2)?"0":weatherInfo.img2),
					weatherInfo.weather1, false, this.nightIcon1);

			// A range like "20~12" splits into day "20" and night "12". Without a "~" the array
			// has one element and both temperature views keep their previous text.
			String[] temps = weatherInfo.temp1.split("~");
			if (temps.length > 1) {
				dayTemp1Text.setText(temps[0]);
				nightTemp1Text.setText(temps[1]);
			}

			// Days 2 to 4 are named from weatherInfo.week plus an offset, while day 1 always uses
			// the fixed "today" label.
			week2Text.setText(getRelativeWeekday(weatherInfo.week, 1));
			if (weatherInfo.weather2.length() > 5)
				weather2Text.setTextSize(9f);
			weather2Text.setText(weatherInfo.weather2);

			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img3)?"0":weatherInfo.img3),
					weatherInfo.weather2, true, this.dayIcon2);
			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img4)?"0":weatherInfo.img4),
					weatherInfo.weather2, false, this.nightIcon2);

			temps = weatherInfo.temp2.split("~");
			if (temps.length > 1) {
				dayTemp2Text.setText(temps[0]);
				nightTemp2Text.setText(temps[1]);
			}

			week3Text.setText(getRelativeWeekday(weatherInfo.week, 2));
			if (weatherInfo.weather3.length() > 5)
				weather3Text.setTextSize(9f);
			weather3Text.setText(weatherInfo.weather3);

			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img5)?"0":weatherInfo.img5),
					weatherInfo.weather3, true, this.dayIcon3);
			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img6)?"0":weatherInfo.img6),
					weatherInfo.weather3, false, this.nightIcon3);

			temps = weatherInfo.temp3.split("~");
			if (temps.length > 1) {
				dayTemp3Text.setText(temps[0]);
				nightTemp3Text.setText(temps[1]);
			}

			week4Text.setText(getRelativeWeekday(weatherInfo.week, 3));
			if (weatherInfo.weather4.length() > 5)
				weather4Text.setTextSize(9f);
			weather4Text.setText(weatherInfo.weather4);
			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img7)?"0":weatherInfo.img7),
					weatherInfo.weather4, true, this.dayIcon4);
			WeatherInfo.setWeatherIcon(this, 
					Integer.valueOf(JalraRioDataUtil.isEmptyString(weatherInfo.img8)?"0":weatherInfo.img8),
					weatherInfo.weather4, false, this.nightIcon4);

			temps = weatherInfo.temp4.split("~");
			if (temps.length > 1) {
				dayTemp4Text.setText(temps[0]);
				nightTemp4Text.setText(temps[1]);
			}

			// The large background image follows day 1's weather text only.
			WeatherInfo.setWeatherImage(this, weatherInfo.weather1,
					weatherImage);
		}
	}

	// Returns the weekday name "interval" days after curDay, or a relative label if curDay is not a weekday name
	private String getRelativeWeekday(String curDay, int interval) {
		// Monday sits at index 0 and Sunday at 6. The modulo wraps past Sunday: curDay Sunday (6)
		// with interval 2 gives (6+2)%7 = 1, Tuesday. An interval outside 1 to 3 with an unmatched
		// curDay gives "".
		String[] weekdays = { 
				getString(R.string.weather_monday),
				getString(R.string.weather_tuesday),
				getString(R.string.weather_wednesday),
				getString(R.string.weather_thursday),
				getString(R.string.weather_friday),
				getString(R.string.weather_saturday),
				getString(R.string.weather_sunday),
		};
		for (int i = 0; i < weekdays.length; i++) {
			if (curDay.equals(weekdays[i])) {
				return weekdays[(i + interval) % 7];
			}
		}
		if (interval == 1) {
			return getString(R.string.weather_tomorrow);
		} else if (interval == 2) {
			return getString(R.string.weather_after_tomorrow);
		} else if (interval == 3) {
			return getString(R.string.weather_3day_from_now);
		}
		return "";
	}


	/**
	 * A new DataSyncManager is created for each request, and cityName is passed as the city to
	 * look up.
	 */
	private void queryWeather() {
		DataSyncManager syncManager = new DataSyncManager(this);
		syncManager.requestWeather(this, new HttpTask.Callback() {
			
			@Override
			public void onStart() {
				progressBar.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onSuccess(Object object) {
				String response = (String) object;
				// The first character is a status prefix. "1" means data follows, and the text
				// after it is both parsed and stored under "key_city_weather" for this city before
				// the redraw is posted.
				if(response.startsWith("1")){
					String normalResponse = response.substring(1);
					weatherInfo = JalraRioDataUtil.parseWeatherInfo(normalResponse);
					PrefsHelper.getInstance(WeatherActivity.this).save("key_city_weather", cityName, normalResponse);
					handler.sendEmptyMessage(0);
				}else{
					// The toast defaults to the generic data-error text. A "0" prefix switches it
					// to the no-city text, while "-1" and "-2" are only logged and keep the
					// generic text.
					String error = getString(R.string.weather_data_error);
					if(response.startsWith("0")){
						error = getString(R.string.weather_no_city);
					}else if(response.startsWith("-1")){
						AppLog.log("RET", getString(R.string.oil_query_params_error));
					}else if(response.startsWith("-2")){
						AppLog.log("RET", getString(R.string.oil_query_server_error));
					}
					// weatherInfo is cleared but no redraw message is sent, so the views keep
					// their last values and only dateText shows the error.
					weatherInfo = null;
					ToastUtils.show(WeatherActivity.this, error);
					dateText.setText(error);
				}
				handler.sendEmptyMessage(1);
			}
			
			// The failure object is cast to String and shown in dateText. The progress bar is
			// hidden directly here because no handler message is sent.
			@Override
			public void onFailure(Object object) {
				String error = (String) object;
				dateText.setText(error);
				progressBar.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onCancel2() {
				progressBar.setVisibility(View.INVISIBLE);
			}
		}, cityName);
	}

	/**
	 * Required by BaseActivity; this screen ignores SN changes.
	 */
	@Override
	public void onSNChanged(String SN) {

	}

	/**
	 * Binds each IndexItem to one row of the weather_index_item layout.
	 */
	private class IndexAdapter extends BaseViewAdapter<IndexItem>{
		public IndexAdapter(Context context, int resource,
				List<IndexItem> objects) {
			super(context, resource, objects);
		}
		
		/**
		 * Looks up the icon, title and description views of a row once so bindView can reuse them.
		 */
		@Override
		public Object createHolder(View convertView, IndexItem itemData) {
			IndexViewHolder holder = new IndexViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.ivWeather);
			holder.titleText = (TextView) convertView.findViewById(R.id.tvIndex);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.tvIndexDes);
			return holder;
		}

		@Override
		public void bindView(IndexItem itemData, int position, View convertView) {
			// getOrCreateHolder comes from BaseViewAdapter and returns the holder for this row
			// view.
			IndexViewHolder holder = (IndexViewHolder) getOrCreateHolder(convertView, itemData);
			holder.icon.setImageResource(itemData.iconRes);
			holder.titleText.setText(itemData.title);
			holder.descriptionText.setText(itemData.description);
		}
	}
	
	private static class IndexViewHolder{
		ImageView icon;
		TextView titleText;
		TextView descriptionText;
	}
	
	/**
	 * One index row: a drawable resource id, a localized title and the description text taken from
	 * WeatherInfo.
	 */
	private class IndexItem{
        public int iconRes;
        public String title;
        public String description;
	}
}
