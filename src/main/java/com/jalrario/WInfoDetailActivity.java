package com.jalrario;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.InfoDao;
import com.jalrario.util.NotificationHelper;
import com.jalrario.util.JalraRioDataUtil;

import java.io.File;
import java.io.IOException;

public class WInfoDetailActivity extends BaseActivity {

	TextView titleView;
	TextView contentView;
	TextView accountView = null;
	TextView dateView = null;
	ImageView imageView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		
		mSnTv.setVisibility(View.GONE);
		
		titleView = (TextView) findViewById(R.id.detail_title);
		contentView = (TextView) findViewById(R.id.detail_content);
		imageView = (ImageView) findViewById(R.id.detail_image);

		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
		String account = getIntent().getStringExtra("account");
		String date = getIntent().getStringExtra("date");
		long timestamp = getIntent().getLongExtra("timestamp", -1);
		//update the flag here
		if (timestamp != -1) {
			InfoDao.getInstance(this).markRead(timestamp);
			
			sendBroadcast(new Intent("com.jalrario.database.changed"));
			
			if (InfoDao.getInstance(this).countUnread() <= 0) {
				NotificationHelper.cancelAllNotifications(this);
			}
		}

		//account
		if (JalraRioDataUtil.isEmptyString(account)) {
			findViewById(R.id.vip_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.vip_layout).setVisibility(View.VISIBLE);
			accountView = (TextView) findViewById(R.id.account);
			accountView.setText(account);
			if (!JalraRioDataUtil.isEmptyString(date)) {
				dateView = (TextView) findViewById(R.id.date);
				dateView.setText(date);
			}
		}

		titleView.setText(title);
		contentView.setText(content);

		// set title bar's title text
		TextView title1 = (TextView) findViewById(R.id.title1);
		title1.setText(title);

		// open the file if there is reference
		int fileStartIndex = content.indexOf("{File:");
		if (fileStartIndex >= 0) {
			int fileEndIndex = content.indexOf("}", fileStartIndex);
			if (fileEndIndex > 0) {
				String fileName = content.substring(fileStartIndex + 6,
						fileEndIndex);
				String replacement = content.substring(fileStartIndex,
						fileEndIndex + 1);
				String newContent = content.replace(replacement, "");
				contentView.setText(newContent);

				File file = new File(getFilesDir(), fileName);
				// The image is shown only when the file's canonical path lies under the files
				// directory.
				if (isInsideDir(getFilesDir(), file)) {
					String path = file.getAbsolutePath();
					Bitmap b = BitmapFactory.decodeFile(path);
					imageView.setImageBitmap(b);
					imageView.setVisibility(View.VISIBLE);
				}
			}
		}

		// The title itself is the URL; wide viewport and zoom are turned on before loading.
		if (title.startsWith("http://")) {
			// set title bar's title text
			title1.setText(R.string.obd_image_title);
			findViewById(R.id.contentpanel).setVisibility(View.GONE);
			WebView wv = (WebView) findViewById(R.id.webview);
			wv.setVisibility(View.VISIBLE);
			wv.getSettings().setUseWideViewPort(true);
			wv.getSettings().setSupportZoom(true);
			wv.getSettings().setBuiltInZoomControls(true);
			wv.loadUrl(title);
		}
		
	}

	/**
	 * Canonical paths resolve "..", so "../x" lands outside dir and fails the check. Requiring
	 * base + separator also rejects sibling directories whose names start with dir's name. An
	 * IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void onSNChanged(String newSN) {

	}

}
