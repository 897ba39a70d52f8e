/*
 * Shows a point of interest's name, address, phone and distance above a numbered list of route
 * step texts, all read from the launching Intent's extras. onCreate reads the extras into fields
 * before bindViews runs, because bindViews copies those fields into the views. The list adapter
 * reads the shared routeSteps array both for its row count and for each row's text.
 */
package com.telsano.navipoi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

public class RouteInfoActivity extends Activity {

    private String poiTitle;
    private int poiDistance;
    private String poiAddress;
    private String poiPhone;
    private String[] routeSteps;
    private Context context;
    private ListView listView;
    private RouteStepAdapter adapter;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.wsm_gasstation_poidetail);

        context = this;
        routeSteps = getIntent().getStringArrayExtra("step");
        poiTitle = getIntent().getStringExtra("title");
        poiAddress = getIntent().getStringExtra("address");
        poiPhone = getIntent().getStringExtra("phone");
        // The value is -1 when the extra is absent. bindViews hides the distance view for any
        // value of zero or below.
        poiDistance = getIntent().getIntExtra("distance", -1);
        bindViews();
        listView.setAdapter(new RouteStepAdapter(this));
    }

    private void bindViews() {
        listView = (ListView) findViewById(android.R.id.list);
        TextView nameView = (TextView) findViewById(R.id.poi_name);
        TextView addressView = (TextView) findViewById(R.id.poi_addr);
        TextView distanceView = (TextView) findViewById(R.id.poi_dis);
        TextView poiPhoneView = (TextView) findViewById(R.id.poi_tel);
        nameView.setText(poiTitle);
        addressView.setText(poiAddress);
        if (poiDistance > 0) {
            // The number is concatenated directly with the meter string resource.
            distanceView.setText(poiDistance + getString(R.string.meter));
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }
        poiPhoneView.setText(poiPhone);
        TextView driveRouteView = (TextView) findViewById(R.id.text);
        driveRouteView.setText(R.string.route_navi);
    }

    private class RouteStepAdapter extends BaseAdapter {

        public RouteStepAdapter(Context context) {
        }

        @Override
        public int getCount() {
            // The row count is the number of strings passed in the step extra.
            return routeSteps.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the step text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            // A new row is inflated on every call, and the recycled view passed in is not reused.
            view = LayoutInflater.from(RouteInfoActivity.this).inflate(R.layout.poi_route_item, null);
            TextView routeNameView = (TextView) view.findViewById(R.id.route_name);
            TextView indexView = (TextView) view.findViewById(R.id.index);
            // Indices are shown zero-based, so the first step is labelled 0.
            indexView.setText(position + "");
            routeNameView.setText(routeSteps[position]);
            routeNameView.setTextColor(0xFF000000);
            return view;
        }
    }

}
