/*
 * Shows a full-screen zoomable image, loaded through ImageUtils under the name carType_Image, with
 * the SN text and the title bar hidden. The activity closes when the zoom view reports it is
 * finished.
 */
package com.jalrario;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.ImageUtils;
import com.jalrario.widget.ZoomImageView;

public class ImageViewActivity extends BaseActivity {

	/** 照片显示区域：包含一个自定义的ImageView **/
	private ZoomImageView zoomImageView;

	private Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageview);
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.titlebar).setVisibility(View.GONE);
		zoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
		// The cast requires the loaded drawable to be a BitmapDrawable; any other drawable type
		// throws ClassCastException here.
		zoomImageView.setImageBitmap(((BitmapDrawable) ImageUtils.loadDrawableFromFile(this,
				"carType_Image")).getBitmap());
		zoomImageView.setOnFinishListener(new ZoomImageView.OnFinishListener() {
			
			@Override
			public void onFinish() {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			// Recycles the bitmap only when the field has been set.
			bitmap.recycle();
		}
	}

	@Override
	protected void onSNChanged(String sn) {

	}

}
