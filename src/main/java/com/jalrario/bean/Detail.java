/*
 * Three public strings (infoValue, infoTile and title) with no accessors and no defaults, so each
 * is null until assigned.
 */
package com.jalrario.bean;

public class Detail
{
	public String  infoValue; 
	public String   infoTile;
	public String title; 
}
