/*
 * Full-screen introduction pager of four images in a ScrollLayout, with a row of dot indicators
 * that follows the current screen. onCreate hides the title bars and calls initScrollLayout. Both
 * methods catch exceptions and OutOfMemoryError from loading the large images, so a failure leaves
 * a partly built screen instead of a crash. The back key is swallowed, so leaving goes through the
 * scan button, which finishes with a slide transition.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.ImageUtils;
import com.jalrario.widget.ScrollLayout;

public class LicenseActivity extends BaseActivity{

    private long lastBackTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
        setContentView(R.layout.license);
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        initScrollLayout();
        }catch(Exception e){
            e.printStackTrace();
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
    }


    private void initScrollLayout(){
        try{
        // Hides the status bar so the images fill the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ViewGroup flags = (ViewGroup) findViewById(R.id.bottom_flags);
        ScrollLayout scrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);
        ImageUtils.setBackgroundFromResource(((ImageView)scrollLayout.findViewById(R.id.image0)),this, R.drawable.introduce0);
        ImageUtils.setBackgroundFromResource(((ImageView)scrollLayout.findViewById(R.id.image1)),this, R.drawable.introduce1);
        ImageUtils.setBackgroundFromResource(((ImageView)scrollLayout.findViewById(R.id.image2)),this, R.drawable.introduce2);
        ImageUtils.setBackgroundFromResource(((ImageView)scrollLayout.findViewById(R.id.image3)),this, R.drawable.introduce3);
        // Marks dot 0 as selected for the first screen.
        updatePoints(flags, 0);
        scrollLayout.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
            @Override
            public void onScreenChanged(int screen) {
                // The dot whose index equals the screen number is selected and all others are
                // unselected. Dots beyond the number of screens stay unselected.
                for (int i = 0; i < flags.getChildCount(); i++) {
                    ImageView imageView = (ImageView) flags.getChildAt(i);
                    if (i == screen)
                        imageView.setImageResource(R.drawable.shape_point_selected);
                    else
                        imageView.setImageResource(R.drawable.shape_point_unselected);
                }
            }
        });
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                LicenseActivity.this.overridePendingTransition(R.anim.act_anim_translate_in, R.anim.act_anim_translate_out);
            }
        });
        }catch(Exception e){
            e.printStackTrace();
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    /**
     * Every child of the points layout must be an ImageView, or the cast throws
     * ClassCastException.
     */
    private void updatePoints(ViewGroup pointsLayout, int curPostion) {
        for (int i = 0; i < pointsLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) pointsLayout.getChildAt(i);
            if (i == curPostion)
                imageView.setImageResource(R.drawable.shape_point_selected);
            else
                imageView.setImageResource(R.drawable.shape_point_unselected);
        }
    }

	/**
	 * Returning true for BACK consumes it. Every other key returns false without calling
	 * super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when lastBackTime is less than one second ago.
	 */
	private boolean isRecentBack() {
		if (System.currentTimeMillis() - lastBackTime < 1000) 
			return true;
		return false;
	}


    @Override
    protected void onSNChanged(String sn) {

    }

}
