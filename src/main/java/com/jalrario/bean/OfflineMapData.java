/*
 * Empty Serializable type; its fixed serialVersionUID keeps stored preference data loadable.
 */
package com.jalrario.bean;

import java.io.Serializable;

/**
 * An offline map entry; lists of it are kept Base64-serialized in preferences.
 */
public class OfflineMapData implements Serializable {

	private static final long serialVersionUID = 1L;
}
