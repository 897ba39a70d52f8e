/*
 * Stacks a full-size ViewPager and a bottom row of dot images in a RelativeLayout. Two pager
 * callbacks keep currentIndex in step: a page selection and an adapter swap. Both call
 * updateIndicators, which rebuilds the dots when their count no longer matches the adapter and
 * then sets each dot's drawable. Callers fill the pager through getViewPager().
 */
package com.jalrario.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cnshipping.zhonghainew.R;

/**
 * A ViewPager of pictures with a row of dots along the bottom, one per page, the current one
 * highlighted. The pages come from the pager's adapter (set through getViewPager()).
 */
public class ImageIndicatorView extends RelativeLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Selected page, mirrored from the pager's callbacks and used to pick the highlighted dot.
     */
    private int currentIndex = 0;

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id lets the pager's own view state, such as its current page, be saved and
        // restored.
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        // 8 dp in pixels, e.g. 16 px at density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The row is pinned to the bottom edge and drawn over the pager because it is added after
        // it.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicatorLayout, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicators();
            }
        });
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                    @Nullable PagerAdapter newAdapter) {
                // Reads the pager's current item directly, since an adapter swap need not be
                // followed by onPageSelected.
                currentIndex = pager.getCurrentItem();
                updateIndicators();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getTotalCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        // No adapter counts as zero pages, which hides the dot row.
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void updateIndicators() {
        int total = getTotalCount();
        // Dots are recreated only when the page count changes; otherwise the existing ones just
        // get new drawables.
        if (indicatorLayout.getChildCount() != total) {
            indicatorLayout.removeAllViews();
            int margin = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < total; i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, 0, margin, 0);
                indicatorLayout.addView(dot, lp);
            }
        }
        // a single page needs no dots
        indicatorLayout.setVisibility(total > 1 ? VISIBLE : GONE);
        // Example: 3 pages with currentIndex 1 give unselected, selected, unselected.
        for (int i = 0; i < total; i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == currentIndex ? R.drawable.shape_point_selected : R.drawable.shape_point_unselected);
        }
    }
}
