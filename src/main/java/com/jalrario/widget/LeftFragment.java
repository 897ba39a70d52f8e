/*
 * Gives the left panel its view by inflating the left layout. The container supplies only layout
 * parameters; the fragment manager attaches the view itself.
 */
package com.jalrario.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cnshipping.zhonghainew.R;

/**
 * The left panel of the sliding menu (layout left).
 */
public class LeftFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.left, container, false);
    }
}
