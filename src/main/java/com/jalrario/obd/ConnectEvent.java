/*
 * Carries one connection-thread step to a listener; the constructors copy each value into both
 * sets of field names, so either kind of reader sees the same data.
 */
package com.jalrario.obd;

import com.jalrario.obd.ConnectThread.EventType;

/**
 * One step reported by ConnectThread to its ConnectListener.
 * <p>
 * The screens read the event as status / command / deviceAddress, the trouble service reads the
 * same data as type / payload / address; both sets of fields are filled by the constructors.
 * For THREAD_CONNECT_END ConnectThread passes the connected device address as the text, so it is
 * also taken as the address of the event. endMessage is the text shown in the end dialog after a
 * THREAD_END (set by ConnectThread after a successful clear). isError asks the screen to show the
 * text as a toast instead of the state title.
 */
public class ConnectEvent {

	public EventType status;
	public EventType type;
	public String message;
	public String endMessage;
	public boolean isError;
	public Object command;
	public Object payload;
	public String deviceAddress;
	public String address;

	public ConnectEvent(EventType status, String message, Object command) {
		// isError is false here, so the screen shows the text as the state title.
		this(status, message, false, command);
	}

	public ConnectEvent(EventType status, String message, boolean isError, Object command) {
		this.status = status;
		this.type = status;
		this.message = message;
		this.isError = isError;
		this.command = command;
		this.payload = command;
		// Only this event type fills deviceAddress and address; for every other type both stay
		// null.
		if (status == EventType.THREAD_CONNECT_END) {
			this.deviceAddress = message;
			this.address = message;
		}
	}

	@Override
	public String toString() {
		return "ConnectEvent[" + status + (message != null ? ": " + message : "") + "]";
	}
}
