/*
 * Plain news entry; all four fields, the picture address included, are strings.
 */
package com.jalrario.bean;

/**
 * One news entry (NewsTitle, NewsIntroduction, NewsUrl, picUrl as NewsIcon).
 */
public class TodayNewsItem {

	public String NewsTitle;
	public String NewsIntroduction;
	public String NewsUrl;
	public String NewsIcon;
}
