/*
 * Binds a Handler to the main looper and routes its callback through a Forwarder whose volatile
 * target can be swapped from any thread; the next delivered message sees the change. release sets
 * a one-way flag that the sendMessageAtTime override checks. sendMessage, sendEmptyMessage and
 * post reach that override through sendMessageDelayed, so after release they queue nothing.
 */
package com.jalrario.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler with a few helpers. As with Handler, a Callback given to the constructor
 * sees each message first and handleMessage runs when it returns false; the callback can be
 * swapped or detached later with {@link #setTarget(Handler.Callback)}.
 * {@link #processMessage(Message)} is a hook that subclasses fill in and that the callbacks call
 * themselves (see LoadingHandler); handleMessage does not call it, so nothing runs twice.
 */
public class HandlerWrapper extends Handler {

	/** Forwards to the current target callback, which may change or go away. */
	private static final class Forwarder implements Handler.Callback {
		volatile Handler.Callback target;

		Forwarder(Handler.Callback target) {
			this.target = target;
		}

		@Override
		public boolean handleMessage(Message msg) {
			Handler.Callback t = target;
			// With no target this returns false, so Handler goes on to handleMessage.
			return t != null && t.handleMessage(msg);
		}
	}

	private final Forwarder forwarder;

	private volatile boolean released;

	public HandlerWrapper() {
		// The Forwarder has to be passed to super, which runs before any field can be set, hence
		// the private constructor that receives it.
		this(new Forwarder(null));
	}

	public HandlerWrapper(Handler.Callback callback) {
		this(new Forwarder(callback));
	}

	private HandlerWrapper(Forwarder forwarder) {
		super(Looper.getMainLooper(), forwarder);
		this.forwarder = forwarder;
	}

	/** A message of this handler with the given code and object. */
	public Message createMessage(int what, Object obj) {
		return obtainMessage(what, obj);
	}

	/** Hook for subclasses; the default does nothing. */
	public void processMessage(Message msg) {
	}

	/** Same as {@link #processMessage(Message)}. */
	public void onMessage(Message msg) {
		processMessage(msg);
	}

	/**
	 * Replaces the callback; null detaches it and drops every queued message and runnable.
	 */
	public void setTarget(Handler.Callback target) {
		forwarder.target = target;
		if (target == null) {
			// Messages queued before detaching are dropped too, so none is delivered after the
			// callback is gone.
			removeCallbacksAndMessages(null);
		}
	}

	/** Drops the queued messages and runnables with the given token (null: all of them). */
	public void clearMessages(Object token) {
		removeCallbacksAndMessages(token);
	}

	/**
	 * Drops every queued message and runnable with the given token (null: all of them); nothing
	 * sent afterwards is delivered.
	 */
	public void release(Object token) {
		// released is never reset. The token narrows only what is dropped now, while every later
		// send is refused.
		released = true;
		removeCallbacksAndMessages(token);
	}

	public boolean isReleased() {
		return released;
	}

	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		if (released) {
			return false;
		}
		return super.sendMessageAtTime(msg, uptimeMillis);
	}
}
