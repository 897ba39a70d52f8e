/*
 * Shows a full-screen guide overlay built from intent extras. These are a JSON array of points, a
 * page index, a show-type number and an optional JSON view matrix. The back key is swallowed, so
 * it does not close this screen.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.MyGuidView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:引导层页面
 */
public class GuidIndexActivity extends BaseActivity {

	private MyGuidView guideView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		guideView = new MyGuidView(GuidIndexActivity.this);

		String ponitsValue = getIntent().getStringExtra("POINTS_VALUE");
		int pageName = getIntent().getIntExtra("PAGE_NAME", 0);
		int physicalShow = getIntent().getIntExtra("PHYSICAL_SHOW_TYPE", 0);
		String viewMatrix = getIntent().getStringExtra("VIEW_MATRIX");

		// On a JSON error, the setters after the failing parse are skipped, but the view is still
		// shown; a bad points array leaves every field unset, while a bad matrix keeps the earlier
		// ones.
		try {
			JSONArray points = new JSONArray(ponitsValue);
			guideView.setPointArray(points);
			guideView.setPageNameIndex(pageName);
			guideView.setPhysicaShow(physicalShow);
			if (!JalraRioDataUtil.isEmptyString(viewMatrix)) {
				guideView.setViewMatrix(new JSONObject(viewMatrix));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setContentView(guideView);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes an uncancelled back press by returning true, so the default back handling never
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSNChanged(String selectedSN) {

	}

}
