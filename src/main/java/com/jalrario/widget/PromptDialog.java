/*
 * Differs from its WDialog base only in that the constructor calls showTitle.
 */
package com.jalrario.widget;

import android.content.Context;

/**
 * A {@link WDialog} with its title bar shown: a title, a message and up to two buttons.
 */
public class PromptDialog extends WDialog {

    public PromptDialog(Context context) {
        super(context);
        showTitle();
    }
}
