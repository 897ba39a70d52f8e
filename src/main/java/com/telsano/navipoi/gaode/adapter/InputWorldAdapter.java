/*
 * Shows keyword suggestions as plain strings. updateData replaces the list, the result cap and the
 * keyword together, then redraws. getView gives the first row a distinct icon, tints the first
 * occurrence of the keyword in each string, and reports taps as row positions through a
 * SuggestionClickListener. The lazily created TipFilter finds case-insensitive prefix matches in
 * the same items list, up to maxResults. Its publish step signals a redraw, or an invalidation
 * when nothing matched.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.InputWorldActivity;

import java.util.ArrayList;
import java.util.List;

public class InputWorldAdapter extends BaseAdapter implements Filterable {

    /**
     * Monitor held while the filter copies items for an empty constraint.
     */
    private final Object lock = new Object();
    private ArrayList<String> items;
    private List<String> filteredItems;

    private TipFilter filter;
    private Context context;
    private LayoutInflater inflater;

    private InputWorldActivity.SuggestionClickListener itemClickListener;

    /**
     * Upper bound on matches the filter collects; the filter checks it only when it is positive,
     * so zero or less means no bound.
     */
    private int maxResults = 10;

    /**
     * Starts non-null because getView calls indexOf and length on it for every row.
     */
    private String keyword = "";

    class ViewHolder {
        TextView text;
        ImageView icon;
    }

    public InputWorldAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void updateData(ArrayList<String> items, int maxResults, String keyword) {
        this.items = items;
        this.maxResults = maxResults;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setItemClickListener(InputWorldActivity.SuggestionClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards, so every caller shares one filter
        // instance.
        if (filter == null)
            filter = new TipFilter();
        return filter;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.route_inputs, null);
            holder.text = (TextView) convertView.findViewById(R.id.online_user_list_item_textview);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String item = items.get(position);

        // The icon is set on every call, not only on inflation, so a recycled row that used to be
        // row 0 gets the search icon back.
        if (position == 0) {
            holder.icon.setImageResource(R.drawable.gaode_icon_tip_near);
        } else {
            holder.icon.setImageResource(R.drawable.gaode_icon_tip_search);
        }

        // Example: item "Central Station" with keyword "Station" gives iStart 8, so the dark color
        // span covers characters 8 to 15; a keyword that does not occur gives -1.
        int iStart = item.indexOf(keyword);

        if (iStart != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item);
            ForegroundColorSpan noticedSpan = new ForegroundColorSpan(context.getResources()
                    .getColor(R.color.black_color_one));
            builder.setSpan(noticedSpan, iStart, iStart + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.text.setText(builder);
        } else if (iStart == 0) {
            holder.text.setTextColor(context.getResources().getColor(R.color.black_color_one));
            holder.text.setText(items.get(position));
        } else {
            // Reached when the keyword does not occur; the whole string is drawn in the lighter
            // color.
            holder.text.setTextColor(context.getResources().getColor(R.color.black_color_four));
            holder.text.setText(items.get(position));
        }

        if (itemClickListener != null) {
            // position is final, so each row's listener reports its own index.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onSelected(position);
                }
            });
        }

        return convertView;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    private class TipFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns a full copy of items, taken while holding lock.
            if (constraint == null || constraint.length() == 0) {
                synchronized (lock) {
                    Log.i("tag", "mOriginalValues.size=" + items.size());
                    ArrayList<String> list = new ArrayList<String>(items);
                    results.values = list;
                    results.count = list.size();
                }
            } else { // 过滤
                // Both the constraint and each value are lowercased before startsWith, so "cen"
                // matches "Central Station" but not "Grand Central".
                String filterString = constraint.toString().toLowerCase();
                int count = items.size();
                ArrayList<String> newValues = new ArrayList<String>(count);
                for (int i = 0; i < count; i++) {
                    String value = items.get(i);
                    if ((value.toLowerCase()).startsWith(filterString)) {
                        newValues.add(value);
                    }
                    // With maxResults 10 the loop breaks right after the tenth match is added, so
                    // later items are not scanned.
                    if (maxResults > 0 && newValues.size() > (maxResults - 1)) {
                        break;
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredItems = items;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();//没有任何匹配则重置adapter
            }
        }

    }
}
