/*
 * Callbacks for a changed index range, a selected index and a removed index.
 */
package com.jalrario.widget;

public interface IndexChangeListener {
    public void onRangeChanged(int index, int count);

    public void onSelected(int index);

    public void onRemoved(int index);
}
