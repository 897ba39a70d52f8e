/*
 * Loads point-of-interest icons into one lazily created shared instance. They come from a bundled
 * resource read as a zip archive whose entries are named "<number>.png". Each icon is stored in a
 * table under that number. The instance also holds three 64-slot Paint arrays that callers fill
 * and read by index.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.ellaza.android.maps.cache.MapResources;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PoiIconCache {

	private static PoiIconCache instance = null;

	/**
	 * Each paint array accepts indexes 0 to 63; other indexes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private Paint[] strokePaints = new Paint[64];
	private Paint[] fillPaints = new Paint[64];
	private Paint[] textPaints = new Paint[64];
	private Hashtable iconBitmaps = null;

	private PoiIconCache() {
		try {
			if (iconBitmaps == null) {
				System.currentTimeMillis();
				iconBitmaps = new Hashtable();
				InputStream ris = MapResources.class
						.getResourceAsStream("/res/poi_icons.png");
				if (ris != null) {
					// the resource is a zip archive of icons named "<id>.png"
					ZipInputStream zipInputStream = new ZipInputStream(ris);

					while (true) {
						ZipEntry zipEnt = zipInputStream.getNextEntry();
						if (zipEnt == null) {
							break;
						}

						String zipEntName = zipEnt.getName();
						// Entries without ".png" after the first character are skipped, e.g. a
						// name that is just ".png".
						if (zipEntName == null || zipEntName.length() == 0
								|| zipEntName.indexOf(".png") <= 0)
							continue;
						try {
							// The name before ".png" must be an integer, e.g. "12.png" gives id
							// 12; a non-numeric name throws, is caught below, and loading moves on
							// to the next entry.
							String typeStr = zipEntName.substring(0, zipEntName
									.indexOf(".png"));
							int id = Integer.parseInt(typeStr);
							Bitmap bm = BitmapFactory
									.decodeStream(zipInputStream);
							iconBitmaps.put(new Integer(id), bm);
							zipInputStream.closeEntry();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					zipInputStream.close();
					ris.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so concurrent first calls create only one instance and parse the archive once.
	 */
	public static synchronized PoiIconCache getInstance() {
		if (instance == null) {
			instance = new PoiIconCache();
		}
		return instance;
	}

	/**
	 * The stroke accessors read and write textPaints and the text accessors strokePaints; each
	 * getter returns what its matching setter stored.
	 */
	public final Paint getStrokePaint(int i) {
		return textPaints[i];
	}

	public final void setStrokePaint(Paint paint, int i) {
		this.textPaints[i] = paint;
	}

	public final Paint getFillPaint(int i) {
		return fillPaints[i];
	}

	public final void setFillPaint(Paint paint, int i) {
		this.fillPaints[i] = paint;
	}

	public final Paint getTextPaint(int i) {
		return strokePaints[i];
	}

	public final void setTextPaint(Paint paint, int i) {
		this.strokePaints[i] = paint;
	}

	/**
	 * Returns null for ids with no icon, including when the resource was absent.
	 */
	public final Bitmap getIcon(int i) {
		return (Bitmap) iconBitmaps.get(new Integer(i));
	}

}
