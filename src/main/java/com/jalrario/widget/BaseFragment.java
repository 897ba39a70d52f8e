/*
 * Gives pager pages two hooks: onInit after the host activity exists, and loadDataIfReady whenever
 * the pager's visibility hint changes, with visible holding the latest hint.
 */
package com.jalrario.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the pager pages. visible follows the pager's user-visible hint; each change to visible
 * calls loadDataIfReady, so a page can load its data only once it is both created and shown.
 * onInit runs once the host activity has been created.
 */
public class BaseFragment extends Fragment {

    protected boolean visible;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager can call this before the fragment is created, so loadDataIfReady may run ahead
        // of onInit; overrides should check their own readiness as well as visible.
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        loadDataIfReady();
    }

    /** Setup hook for subclasses. */
    protected void onInit() {
    }

    /** Called when the page becomes visible or hidden; subclasses load their data here. */
    protected void loadDataIfReady() {
    }
}
