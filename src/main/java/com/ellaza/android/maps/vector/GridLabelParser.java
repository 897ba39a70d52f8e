/*
 * Runs background worker threads that take tiles from a shared queue, call fetchAsync on each tile
 * that is not downloading, and then tell every registered listener. enqueue puts a tile at the
 * head, so the newest request is served first. Copies of a tile are removed on both enqueue and
 * take. stop ends the worker loops and empties the queue.
 */
package com.ellaza.android.maps.vector;

import com.ellaza.android.event.ParseListener;

import java.util.LinkedList;
import java.util.Vector;

public final class GridLabelParser implements Runnable {
	private int threadCount = 1;
	private boolean running = true;
	private LinkedList queue = new LinkedList();
	private Vector listeners = new Vector();

	public GridLabelParser() {
		try {
			// threadCount is 1, so one thread starts here, at priority 4, just below the normal 5,
			// as soon as the parser is built.
			for (int i = 0; i < this.threadCount; i++) {
				Thread thread = new Thread(this);
				thread.setName("GridLabelParser-" + (i + 1));
				thread.setPriority(4);
				thread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Tile takeNext() {
		if (!this.queue.isEmpty()) {
			synchronized (this.queue) {
				if (!this.queue.isEmpty()) {
					Tile tile = (Tile) this.queue.remove(0);
					// Later copies of the same tile are removed so it is not fetched again right
					// after this pass.
					while (this.queue.contains(tile)) {
						this.queue.remove(tile);
					}
					return tile;
				}
			}
		}
		return null;
	}

	public final void stop() {
		try {
			this.running = false;
			this.queue.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void addListener(ParseListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.addElement(listener);
		}
	}

	public final void enqueue(Tile tile) {
		if (tile != null) {
			if (!tile.isDownloading()) {
				tile.touch();
				synchronized (this.queue) {
					while (this.queue.contains(tile)) {
						this.queue.remove(tile);
					}
					this.queue.add(0, tile);
				}
			}
		}
	}

	@Override
	public final void run() {
		while (this.running) {
			try {
				Tile tile = takeNext();
				if ((tile != null) && (!tile.isDownloading())) {
					try {
						tile.fetchAsync();
						for (int i = 0; i < this.listeners.size(); i++) {
							ParseListener listener = (ParseListener) this.listeners
									.elementAt(i);
							listener.onParsed(2, tile.toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// This 100 ms pause is also the poll interval when the queue is empty, and it
				// bounds how soon a thread notices stop.
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
