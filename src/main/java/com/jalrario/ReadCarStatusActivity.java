/*
 * Declares a screen with no members of its own; everything comes from BaseNoTitleActivity.
 */
package com.jalrario;

public class ReadCarStatusActivity extends BaseNoTitleActivity{
}
