/*
 * Turns the base dialog into a vertical menu of up to three tappable rows. The constructor builds
 * all three rows hidden. Each set call fills one slot's text, shows the row and wires its click.
 * setFirstButton and setPositiveButton both write slot 0, as do setThirdButton and
 * setNeutralButton for slot 2, so the later call of a pair wins.
 */
package com.jalrario.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

/**
 * A {@link WDialog} offering up to three actions, one under the other (each row is layout
 * item_dialogact_grid with its text in item_text). Rows appear in slot order: first (or
 * positive), second, third (or neutral). A click runs the listener, if any, and closes the dialog.
 */
public class ActionDialog extends WDialog {

    private static final int SLOT_COUNT = 3;

    /**
     * Indexed by slot 0..2; the same index is passed to the listener as which.
     */
    private final View[] rows = new View[SLOT_COUNT];

    public ActionDialog(Context context) {
        super(context);
        hideButtons();
        LinearLayout content = getContentLayout();
        content.setOrientation(LinearLayout.VERTICAL);
        content.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Inflated with the content as parent but not attached, so the row gets layout params
            // from it; it is then added by hand in slot order.
            rows[i] = inflater.inflate(R.layout.item_dialogact_grid, content, false);
            rows[i].setVisibility(View.GONE);
            content.addView(rows[i]);
        }
    }

    @Override
    public void setTitle(int titleID) {
        super.setTitle(titleID);
        showTitle();
    }

    public void setFirstButton(int titleId, DialogInterface.OnClickListener listener) {
        setAction(0, titleId, listener);
    }

    public void setSecondButton(int titleId, DialogInterface.OnClickListener listener) {
        setAction(1, titleId, listener);
    }

    public void setThirdButton(int titleId, DialogInterface.OnClickListener listener) {
        setAction(2, titleId, listener);
    }

    @Override
    public void setPositiveButton(int titleId, DialogInterface.OnClickListener listener) {
        setAction(0, titleId, listener);
    }

    public void setNeutralButton(int titleId, DialogInterface.OnClickListener listener) {
        setAction(2, titleId, listener);
    }

    private void setAction(final int slot, int titleId, final DialogInterface.OnClickListener listener) {
        View row = rows[slot];
        TextView text = (TextView) row.findViewById(R.id.item_text);
        // The text is resolved from a string resource id, so an id that does not exist throws
        // here.
        text.setText(getContext().getString(titleId));
        row.setVisibility(View.VISIBLE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives this dialog and the slot number, e.g. 2 for the third
                    // or neutral row.
                    listener.onClick(ActionDialog.this, slot);
                }
                // Runs after the listener, so the listener still sees the dialog open.
                dismiss();
            }
        });
    }
}
