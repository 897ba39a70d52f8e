/*
 * Shows the activity page to users who are not signed in. Each of the three get_now buttons opens
 * a tips dialog, and confirming it starts SoftLoginActivity with loginType 3 and closes this page.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.widget.WDialog;

/**
 * 未登录时的活动页面
 * 
 */
public class ActionNologinActivity extends BaseActivity implements View.OnClickListener
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_action_nologin);
		// initViews must follow setContentView, since findViewById finds nothing before the layout
		// is inflated.
		initViews();
	}

	@Override
	protected void onSNChanged(String sn)
	{

	}

	@Override
	public void onClick(View v)
	{
		// The base class sees every click first; the three get_now ids share one case and other
		// ids are ignored.
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.get_now1:
			case R.id.get_now2:
			case R.id.get_now3:
				showLoginDialog();
				break;

			default:
				break;
		}
	}

	private void initViews()
	{
		((TextView) findViewById(R.id.title1)).setText("");
		findViewById(R.id.title2).setVisibility(View.VISIBLE);

		((TextView) findViewById(R.id.title2)).setText(R.string.action);
		findViewById(R.id.get_now1).setOnClickListener(this);
		findViewById(R.id.get_now2).setOnClickListener(this);
		findViewById(R.id.get_now3).setOnClickListener(this);
	}

	private void showLoginDialog()
	{
		WDialog dialog = new WDialog(this);
		dialog.setTitle(R.string.title_tips);
		dialog.setMessage(R.string.action_tips);
		dialog.setPositiveButton(R.string.i_get, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Finishing after startActivity drops this page from the back stack, so leaving
				// the login screen does not return here.
				final Intent intent = new Intent(ActionNologinActivity.this, SoftLoginActivity.class);
				intent.putExtra("loginType", 3);
				startActivity(intent);
				ActionNologinActivity.this.finish();
			}
		});
		dialog.show();
	}
}
