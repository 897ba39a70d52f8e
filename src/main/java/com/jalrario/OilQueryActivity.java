/*
 * Shows current fuel prices for a province and city picked from two spinners, starting from the
 * city saved under "key_weather_location_city". onCreate calls initViews, which loads the province
 * list from DatabaseHelper2, preselects the saved location and then wires the listeners. Choosing
 * a province refills the city spinner, and choosing a city or pressing refresh calls queryPrice.
 * queryPrice sends the request through DataSyncManager, and its callback passes a successful reply
 * to showPrices, which fills the four price rows. All these paths share the cities array, which is
 * replaced each time a province is chosen.
 */
package com.jalrario;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.data.DatabaseHelper2;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.DataSyncManager;
import com.jalrario.network.HttpTask;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.MainWeatherView;

import java.util.ArrayList;
import java.util.List;

public class OilQueryActivity extends BaseActivity{
	
	private List<UserInfo> userInfos;
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private String[] provinces = null;
	private String[] cities = null;
	private SharedPreferences preferences;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    /**
     * Cleared the first time a non-municipality province fills the city spinner, so the saved city
     * index is applied once and later province changes start at the first city.
     */
    private boolean firstSelection = true;
    /**
     * Rows for the four fuel grades in the order showPrices fills them: row i shows entry
     * prices[i+1].
     */
    private ArrayList<LinearLayout> priceLayouts = new ArrayList<LinearLayout>();
    private ProgressBar progressBar;
    private ImageButton refreshButton;
    private TextView updateTimeView;
    private TextView cityPriceView;
    /**
     * Position of the saved city within cities for its province; stays 0 when no city is saved or
     * when it is not found.
     */
    private int defaultCityIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oilprice_detail);

        mSnTv.setVisibility(View.GONE);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ((TextView)findViewById(R.id.title1)).setText(R.string.oil_price);
		initViews();
	}
	
	private void initViews(){
		provinceSpinner = (Spinner)findViewById(R.id.province_spinner);
		citySpinner = (Spinner)findViewById(R.id.city_spinner);
        progressBar = (ProgressBar)findViewById(R.id.oil_refresh_progressbar);
        refreshButton = (ImageButton)findViewById(R.id.oil_refresh_icon);
        updateTimeView = (TextView)findViewById(R.id.oil_line_update_time);
        cityPriceView = (TextView)findViewById(R.id.oil_price_city);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province listener can swap the cities array, so the position is checked
                // against the array now in place before indexing.
                int citiesLen = cities.length;
                int cityIndex = citySpinner.getSelectedItemPosition();
                if(cityIndex < citiesLen){
                    queryPrice(cities[cityIndex]);
                }
            }
        });
        LinearLayout price90 = (LinearLayout)findViewById(R.id.oil_price_90);
        LinearLayout price93 = (LinearLayout)findViewById(R.id.oil_price_93);
        LinearLayout price97 = (LinearLayout)findViewById(R.id.oil_price_97);
        LinearLayout price00 = (LinearLayout)findViewById(R.id.oil_price_00);
        // The add order must match the order of the grade entries in the price reply.
        priceLayouts.add(price90);
        priceLayouts.add(price93);
        priceLayouts.add(price97);
        priceLayouts.add(price00);
		userInfos = UserInfoDao.getInstance(OilQueryActivity.this).getAllUsers();

		provinces = DatabaseHelper2.getInstance(getApplicationContext()).getProvinces();
		// Cities of the first province serve as the initial list; replaced below when a saved city
		// belongs to another province.
		cities = DatabaseHelper2.getInstance(getApplicationContext()).getCities(provinces[0]);
		provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinces);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);

        String city = preferences.getString("key_weather_location_city", "");
        // A municipality appears in the province list under its own name, so the city string
        // itself is searched there and no city index is needed.
        if(MainWeatherView.isMunicipality(city, this)){
            int provinceIndex = findProvinceIndex(city);
            provinceSpinner.setSelection(provinceIndex);
        }else{
            if(!city.equals("")){
                // Loads the cities of the saved city's province before findCityIndex, so the
                // search runs over the right list; e.g. if the saved city is third in its
                // province, defaultCityIndex becomes 2.
                String province = DatabaseHelper2.getInstance(getApplicationContext()).getProvinceByCity(city);
                cities = DatabaseHelper2.getInstance(getApplicationContext()).getCities(province);
                int provinceIndex = findProvinceIndex(province);
                defaultCityIndex = findCityIndex(city);
                provinceSpinner.setSelection(provinceIndex);
            }else{
                // With no saved city the first province is chosen, and defaultCityIndex stays 0,
                // which selects its first city.
                provinceSpinner.setSelection(0);
            }
        }

		// Registered after the initial setSelection; when it fires for the preselected province,
		// firstSelection lets it apply defaultCityIndex to the new city list.
		provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String province = provinces[position];
                // For a municipality the city spinner holds only the province name, so the price
                // query is sent with that name.
                if(MainWeatherView.isMunicipality(province, OilQueryActivity.this)){
                    cities = new String[1];
                    cities[0] = province;
                    cityAdapter = new ArrayAdapter<String>(OilQueryActivity.this, android.R.layout.simple_spinner_item, cities);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    citySpinner.setAdapter(cityAdapter);
                }else{
                    cities = DatabaseHelper2.getInstance(getApplicationContext()).getCities(provinces[position]);
                    cityAdapter = new ArrayAdapter<String>(OilQueryActivity.this, android.R.layout.simple_spinner_item, cities);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    citySpinner.setAdapter(cityAdapter);
                    // select the saved city only the first time the province list is filled
                    if (firstSelection){
                        firstSelection = false;
                        citySpinner.setSelection(defaultCityIndex);
                    }
                }
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Each city choice starts a price query for the name at that position in the current
		// cities array.
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
                String city = cities[position];
                queryPrice(city);
            }
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

    // prices[1..4] hold "type:price" entries, prices[5] holds the update time
    private void showPrices(String[] prices){
        // A null reply leaves every view as it was.
        if(prices != null){
            if (prices.length > 5){
                // Keeps the text after the first colon and turns its dashes into colons; e.g. an
                // entry "t:12-30" shows the last_update text followed by "12:30". With six or
                // fewer entries the previous update time stays shown.
                String[] dateStrings = prices[5].split(":");
                if (dateStrings.length > 1)
                    updateTimeView.setText(getString(R.string.last_update)+dateStrings[1].replace("-", ":"));
            }
            updateTimeView.requestLayout();
            for (int i=0; i<priceLayouts.size(); i++){
                // Missing, null or empty entries leave that row's previous grade and price
                // untouched.
                if (i+1 < prices.length){
                    String priceItems = prices[i+1];
                    if (priceItems!=null && !priceItems.equals("")){
                        // Only the first two parts are used: items[0] as the grade label and
                        // items[1] as its price.
                        String[] items = priceItems.split(":");
                        LinearLayout oilItem = priceLayouts.get(i);
                        TextView oilType = (TextView)oilItem.findViewById(R.id.oil_type);
                        TextView oilPrice = (TextView)oilItem.findViewById(R.id.oil_price);
                        if (items!=null && items.length > 1){
                            String price = items[1];
                            // A price of "-" or an entry without a colon shows "--" and keeps the
                            // previous grade label.
                            if (price!=null && !price.equals("-")){
                                oilType.setText(items[0]);
                                oilPrice.setText(price);
                                continue;
                            }
                        }
                        oilPrice.setText("--");
                    }
                }
            }
        }
    }

    private void queryPrice(String city){
        cityPriceView.setText(city);
        // The refresh button stays hidden while the request is pending; every callback except
        // onStart restores it, so refresh cannot be tapped again until the request ends.
        progressBar.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.INVISIBLE);
        new DataSyncManager(OilQueryActivity.this).requestOil(OilQueryActivity.this, new HttpTask.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                String msg = (String)result;
                // The reply starts with a status prefix: "1" means success, and the rest is split
                // into the entries showPrices expects.
                if (msg.startsWith("1")){
                    String[] prices = JalraRioDataUtil.splitJsonArrayComma(msg.substring(1));
                    showPrices(prices);
                }else{
                    // A "0" prefix replaces the generic error with the no-info message, while "-1"
                    // and "-2" append a reason to it; any other prefix keeps the generic text. The
                    // message is both toasted and shown where the update time goes.
                    String error = getString(R.string.oil_query_error);
                    if (msg.startsWith("0"))
                        error = getString(R.string.oil_query_no_info);
                    else if (msg.startsWith("-1"))
                        error += (getString(R.string.oil_query_params_error));
                    else if (msg.startsWith("-2"))
                        error += (getString(R.string.oil_query_server_error));
                    ToastUtils.showToast(OilQueryActivity.this,  error);
                    updateTimeView.setText(error);
                }
                progressBar.setVisibility(View.INVISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Object result) {
                // The failure result is expected to be a String and is shown in place of the
                // update time.
                updateTimeView.setText((String)result);
                updateTimeView.requestLayout();
                progressBar.setVisibility(View.INVISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel2() {
                progressBar.setVisibility(View.INVISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }, city);
    }

    /**
     * Linear search that returns the first matching position, or 0 when the name is null, absent
     * or provinces is null; e.g. "C" in {"A","B","C"} gives 2.
     */
    private int findProvinceIndex(String province){
        int index = 0;
        for (int i=0; provinces!=null && i<provinces.length; i++){
            if (province!=null && province.equals(provinces[i])){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same search over the current cities array, so it must run after cities has been loaded for
     * the city's province.
     */
    private int findCityIndex(String city){
        int index = 0;
        for (int i=0; cities!=null && i<cities.length; i++){
            if (city!=null && city.equals(cities[i])){
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onSNChanged(String sn) {

    }

}
