/*
 * Runs the label layout off the UI thread, on a worker thread started in the constructor. onParsed
 * only sets a dirty flag and wakes the worker, so any number of events before the next pass
 * collapse into one. stop ends the loop.
 */
package com.ellaza.android.maps.vector;

import com.ellaza.android.event.ParseListener;
import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.MapView2;
import com.ellaza.android.maps.vector.render.VectorLayer;

/**
 * Re-runs the label layout of a VectorLayer when tile data arrives or tile labels have been
 * parsed, on its own thread, and asks the view to redraw. Events arriving while a layout runs
 * are merged into one more pass.
 */
public final class TileListener implements ParseListener, Runnable {
	private final VectorLayer layer;
	private final MapView2 host;
	private final MapLevelTable map;
	private volatile boolean running = true;
	/**
	 * Guarded by this object's lock; events set it and the start of each pass clears it.
	 */
	private boolean dirty = false;

	public TileListener(VectorLayer layer, MapView2 host, MapLevelTable map) {
		this.layer = layer;
		this.host = host;
		this.map = map;
		Thread thread = new Thread(this, "TileListener");
		// One step below normal priority, so layout yields to drawing and input.
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.start();
	}

	@Override
	public void onParsed(int type, String key) {
		synchronized (this) {
			dirty = true;
			notifyAll();
		}
	}

	public void stop() {
		synchronized (this) {
			running = false;
			notifyAll();
		}
	}

	@Override
	public void run() {
		while (running) {
			try {
				synchronized (this) {
					while (running && !dirty) {
						// The timeout only rechecks the flags; the loop keeps waiting until an
						// event arrives or stop is called.
						wait(500);
					}
					if (!running) {
						return;
					}
					dirty = false;
				}
				// Layout runs on a copy of the level table and outside the lock, so new events can
				// arrive while it runs.
				layer.layoutLabels(map.copy());
				host.postInvalidate();
				// Labels still loading: try again on the next event or after a short pause.
				if (layer.getLabelsPending()) {
					Thread.sleep(200);
					synchronized (this) {
						dirty = true;
					}
				} else {
					// The short pause lets events that arrive during it be merged into the next
					// pass.
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
