/*
 * Plain holder for the header values of a map file; each setter stores its argument as given, with
 * no checks or conversion.
 */
package com.ellaza.android.data;

/**
 * Header information of an offline map data file (see MapDataLoader.readHeader).
 */
public class MapFileInfo {
	private String filePath;
	private int version;
	private String name;
	private String description;

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
