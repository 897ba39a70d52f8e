/*
 * Collects free-text feedback and sends it either to an email app or to the server as an uploaded
 * file. The input box is prefilled with a device and app-version tag, and that same tag is used to
 * reject feedback the user never edited. For the server route, the text is first written to a
 * private file, which is then uploaded with the user's idc and the customer flag. The upload
 * callbacks show and hide a shared progress dialog, and the screen closes only on a "1" result.
 */
package com.jalrario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.log.AppLog;
import com.jalrario.network.FileUploadTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

	private EditText feedbackText;
	private ProgressDialog progressDialog;
	/**
	 * Holds the "[model/sdk/Aversion]" tag; stays empty if the package lookup fails, in which case
	 * only empty text is rejected.
	 */
	private String defaultInfo = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		mSnTv.setVisibility(View.GONE);
		((TextView)findViewById(R.id.title1)).setText(R.string.feedback);
		
		feedbackText = (EditText) findViewById(R.id.feedback_text);
		findViewById(R.id.feedback_send_server).setOnClickListener(this);
		findViewById(R.id.feedback_send_mail).setOnClickListener(this);
		try {
			PackageInfo packageInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
			
			// Build.VERSION.SDK is the string form of the API level; for example, model X1, SDK
			// "23" and versionName "1.2" give "[X1/23/A1.2]".
			defaultInfo = String.format("[%s/%s/A%s]", Build.MODEL, 
					Build.VERSION.SDK,packageInfo.versionName);
			
			feedbackText.setText(defaultInfo);
			// Puts the cursor after the tag so typing is appended to it.
			feedbackText.setSelection(defaultInfo.length());
		} catch (PackageManager.NameNotFoundException e) {
		}
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String text = feedbackText.getText().toString();
		// This one check guards both buttons: empty text, or text identical to the prefilled tag,
		// only shows a toast.
		if (JalraRioDataUtil.isEmptyString(text)|| text.equals(defaultInfo)) {
			ToastUtils.showToast(this, R.string.feedback_send_null);
		} else {
			String content = feedbackText.getText().toString();
			
			// The mail and server branches are separate ifs keyed on the clicked view id, so each
			// click takes at most one of them.
			if (v.getId() == R.id.feedback_send_mail) {
				/* Create the Intent */
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				/* Set the email Account/Adress */
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
				/* Set Email Content */
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
				/* Set Email Subject */
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback of Android's WSM");
				/* Set MIME Type*/
				emailIntent.setType("message/rfc822");
				startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
			}
			
			if (v.getId() == R.id.feedback_send_server) {
				// Writes the text to the app's private files directory; a null name means the
				// write failed.
				String filename = writeFeedbackFile(this, 
						feedbackText.getText().toString());
				if (filename == null) {
					ToastUtils.showToast(this, R.string.feedback_send_error);
					return;
				}
				File file = new File(this.getFilesDir(), filename);
				
				try {
					// Used as the idc when there is no current user.
					String idc = "00000000000";
					if (mCurUser != null) {
						idc = mCurUser.idc;
					}
					Map<String, String> params = new HashMap<String, String>();
					params.put("idc", idc);
					params.put("Type", AppConfig.getCustomerFlag());
					new FileUploadTask(AppConfig.getErrorReportUrl(),
							file.getAbsolutePath(), params, new FileUploadTask.FileUploadListener() {
						@Override
						public void onStart() {
							// Created lazily on the first upload and reused by later ones.
							if (progressDialog == null) {
								progressDialog = new ProgressDialog(FeedBackActivity.this);
							}
							progressDialog.setMessage(getString(R.string.feedback_sending));
							progressDialog.show();
						}
						
						@Override
						public void onResult(String result) {
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							// Only the exact string "1" counts as success; any other result,
							// including null, shows the error toast and keeps the screen open.
							if ("1".equals(result)) {
								ToastUtils.showToast(FeedBackActivity.this, R.string.feedback_send_ok);
								FeedBackActivity.this.finish();
							} else {
								ToastUtils.showToast(FeedBackActivity.this, R.string.feedback_send_error);
							}
						}
						
						@Override
						public void onProgress(int progress) {
							
						}
						
						@Override
						public void onError() {
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							ToastUtils.showToast(FeedBackActivity.this, R.string.feedback_send_error);
						}
					}).execute((Void)null);
				} catch (Exception e) {
					AppLog.logException(e);
				}
			}
		}
	}
	
	/**
	 * Overwrites feedback.txt with a "{Feedback}" header line followed by the details, using the
	 * platform default charset. It returns the fixed name, or null if any exception occurs, which
	 * makes the caller show the error toast and skip the upload.
	 */
	private String writeFeedbackFile(Context context, String details) {
		String filename;
		try {
			filename="feedback.txt";
			FileOutputStream fout = context.openFileOutput(filename, Context.MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(fout);
			writer.write("{Feedback}");
			writer.write("\n");
			writer.write(details);
			writer.flush();
			writer.close();
			fout.flush();
			fout.close();
		} catch (Exception e1) {
			filename=null;
		}
		return filename;
	}

	@Override
	public void onSNChanged(String selectedSN) {
		
	}
	
}
