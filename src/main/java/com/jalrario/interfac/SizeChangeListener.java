/*
 * A stateless callback pair: implementers get onSizeChanged updates and an onReset call.
 */
package com.jalrario.interfac;

/**
 * Told by a progress animation how long it runs and which step it has reached.
 */
public interface SizeChangeListener {

	void onSizeChanged(int duration, int step);

	void onReset();
}
