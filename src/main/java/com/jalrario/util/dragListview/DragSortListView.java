/*
 * Puts the drag-sort library's sortable list under the app's own package, so layouts and code can
 * use it by this name. The constructor only forwards to the library.
 */
package com.jalrario.util.dragListview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the drag-and-drop sortable list of the drag-sort-listview library
 * (com.mobeta.android.dslv); DropListener, DragScrollProfile and the other listener types are the
 * library's, reached through this class.
 */
public class DragSortListView extends com.mobeta.android.dslv.DragSortListView {

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
