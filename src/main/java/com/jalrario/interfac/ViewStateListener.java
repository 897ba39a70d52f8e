/*
 * A stateless callback pair; a position of -1 stands for no grid item, and onReset carries no
 * arguments.
 */
package com.jalrario.interfac;

import android.view.View;

/**
 * Told when an item of a grid is held down (with its position, or -1) and when it is let go.
 */
public interface ViewStateListener {

	void onViewStateChanged(View view, int position);

	void onReset();
}
