/*
 * Dialog that sets dialog_listview as its message view, shows its title there and fills WDialog's
 * list with strings through SortTypeAdapter.
 */
package com.jalrario.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.SortTypeAdapter;

import java.util.List;

public class ListDialog extends WDialog {

    private ListView listView;
    private TextView titleView;

    public ListDialog(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_listview, null);
        initViews(contentView);
        setMessageView(contentView);
    }

    private void initViews(View contentView) {
        // The list comes from showListView, not from the inflated layout; only the title is looked
        // up there.
        listView = showListView();
        listView.setDivider(getContext().getResources().getDrawable(R.drawable.line_green));
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
    }

    public void setItems(List<String> data) {
        // Each call sets a new adapter, replacing the earlier rows.
        SortTypeAdapter adapter = new SortTypeAdapter(getContext(), data);
        listView.setAdapter(adapter);
    }

    /**
     * Writes the title into the inflated layout's own title view.
     */
    @Override
    public void setTitleText(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }
}
