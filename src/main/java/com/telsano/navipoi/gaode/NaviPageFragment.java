/*
 * A BaseFragment subclass with an empty onInit hook and nothing else.
 */
package com.telsano.navipoi.gaode;

import com.jalrario.widget.BaseFragment;

public class NaviPageFragment extends BaseFragment {


	@Override
	protected void onInit() {

	}

}
