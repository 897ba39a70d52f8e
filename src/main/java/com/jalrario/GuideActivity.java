/*
 * Shows a bundled HTML help page in a WebView, chosen by the "type" intent extra. It also has
 * list-item click handling and an adapter over the help_titles array. A click at a list position
 * opens WInfoDetailActivity with the title and content at that same index in the help_titles and
 * help_contents arrays.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.ImageUtils;

public class GuideActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView listView;

	GuideAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		setContentView(webView);

		mSnTv.setVisibility(View.GONE);
		// "type" defaults to 2: 0 loads the welcome page, 1 the guide and 2 the new guide; any
		// other value loads nothing and leaves the WebView blank.
		int pageType = getIntent().getIntExtra("type", 2);
		if (pageType == 0) {
			webView.loadUrl("file:///android_asset/welcome.htm");
		} else if (pageType == 1) {
			webView.loadUrl("file:///android_asset/guide.html");
		} else if (pageType == 2) {
			webView.loadUrl("file:///android_asset/guide_new.html");
		}

		ImageView iconView = (ImageView) findViewById(R.id.icon);
		ImageUtils.setRegisterIcon(mContext, iconView);

		((TextView) findViewById(R.id.title1)).setText(R.string.help);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes both arrays, so help_contents needs at least as many entries as
		// help_titles, in the same order.
		Intent intent = new Intent(this, WInfoDetailActivity.class);
		String[] titles = this.getResources().getStringArray(R.array.help_titles);
		String[] contents = this.getResources().getStringArray(R.array.help_contents);
		intent.putExtra("title", titles[position]);
		intent.putExtra("content", contents[position]);

		startActivity(intent);
	}

	@Override
	public void onSNChanged(String selectedSN) {
	}

	class GuideAdapter extends BaseAdapter {

		String[] titles;

		public GuideAdapter() {
			titles = getResources().getStringArray(R.array.help_titles);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row is inflated and a holder attached only when no recycled view is given;
			// recycled rows reuse their tagged holder and only get new text.
			if (convertView == null) {
				convertView = View.inflate(GuideActivity.this, R.layout.guide_item, null);
				GuideItemHolder holder = new GuideItemHolder();

				holder.titleView = (TextView) convertView.findViewById(R.id.guide_detail);
				holder.moreIcon = (ImageView) convertView.findViewById(R.id.guide_more);

				convertView.setTag(holder);
			}

			GuideItemHolder holder = (GuideItemHolder) convertView.getTag();
			holder.titleView.setText(titles[position]);

			return convertView;
		}

		class GuideItemHolder {
			TextView titleView;
			ImageView moreIcon;
		}

	}

}
