/*
 * Stand-in for the seamless view-pager header library's page fragment, which is not served: a
 * support Fragment that, while attached, registers itself with its activity (if that is a
 * b.a) under the index in its arguments ("BaseFragment.BUNDLE_FRAGMENT_INDEX"), and answers
 * whether its content is being dragged through isViewDragged / interceptTouch, which pages
 * override.
 */
package com.library.seamlessviewpagerheader.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.library.seamlessviewpagerheader.b.a;
import com.library.seamlessviewpagerheader.b.b;

public class BaseViewPagerFragment extends Fragment implements b {

    private static final String BUNDLE_FRAGMENT_INDEX = "BaseFragment.BUNDLE_FRAGMENT_INDEX";

    /** The activity this page is attached to; null while detached. */
    protected Activity activity;

    private a pageListener;

    private int pageIndex() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(BUNDLE_FRAGMENT_INDEX, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (activity instanceof a) {
            pageListener = (a) activity;
            pageListener.a(this, pageIndex());
        }
    }

    @Override
    public void onDetach() {
        if (pageListener != null) {
            pageListener.b(this, pageIndex());
            pageListener = null;
        }
        activity = null;
        super.onDetach();
    }

    /** Whether the page's content takes this drag; by default what interceptTouch says. */
    public boolean isViewDragged(MotionEvent event) {
        return interceptTouch(event);
    }

    /** Whether the page's content takes this drag; false unless a page overrides it. */
    public boolean interceptTouch(MotionEvent event) {
        return false;
    }

    @Override
    public boolean a(MotionEvent event) {
        return isViewDragged(event);
    }
}
