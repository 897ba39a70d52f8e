/*
 * Shows a list of shops passed in the intent and returns the tapped one to the caller.
 * setupListView runs first so the adapter exists when loadShopsFromIntent hands it the
 * serializable "shops" list. A tap sends that shop back as the "shop" extra with RESULT_OK and
 * finishes the activity.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.IDSList;

import java.io.Serializable;
import java.util.ArrayList;

public class CarShopsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;

    private ArrayList<IDSList> shopList;
    private BaseListAdapter<IDSList> shopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_shops_list);
        setupListView();
        loadShopsFromIntent();
    }

    private void loadShopsFromIntent() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra(String.valueOf("shops"));

        if (serializable != null) {
            // Without the extra, shopList stays null and no items are handed to the adapter.
            shopList = (ArrayList<IDSList>) serializable;
            if (shopAdapter != null) {
                shopAdapter.setItems(shopList);
            }
        }
    }

    private void setupListView() {
        title.setText(R.string.title_carshops);
        shopAdapter = new BaseListAdapter<IDSList>(this, shopList, R.layout.item_shops_list) {
            @Override
            public void convert(ViewHolder helper, IDSList item, int position) {
                helper.setText2(R.id.tv_name, item.getFName());
            }
        };
        listview.setAdapter(shopAdapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes shopList, the same list the adapter was given, so positions line up.
        IDSList ids = shopList.get(position);
        setResult(RESULT_OK, new Intent().putExtra(String.valueOf("shop"), ids));
        finish();
    }
}
