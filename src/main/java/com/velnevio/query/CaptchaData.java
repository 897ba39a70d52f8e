/*
 * Holds one captcha, and from turns the response of an image request into one.
 */
package com.velnevio.query;

import android.graphics.Bitmap;

/**
 * A captcha for the violation query: the picture, the prompt shown above it, and the key that the
 * query sends back as "attach" together with the typed code.
 */
public class CaptchaData {

	public String attachKey;

	public String message;

	public Bitmap image;

	/**
	 * The captcha carried by a finished image request: either a CaptchaData already, or the bare
	 * picture (then without key and prompt).
	 */
	public static CaptchaData from(Object response) {
		if (response instanceof CaptchaData) {
			return (CaptchaData) response;
		}
		CaptchaData data = new CaptchaData();
		// A response that is not a CaptchaData gets an empty-string key rather than null. image
		// stays null unless the response is a Bitmap, for example when the response is null.
		data.attachKey = "";
		if (response instanceof Bitmap) {
			data.image = (Bitmap) response;
		}
		return data;
	}
}
