/*
 * A checked exception that carries only a cause, so callers such as InfoDao must catch it or
 * declare it.
 */
package com.jalrario.exception;

/**
 * Thrown by DatabaseAccess when an SQLite operation fails; wraps the cause.
 */
public class DatabaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseException(Throwable cause) {
		super(cause);
	}
}
