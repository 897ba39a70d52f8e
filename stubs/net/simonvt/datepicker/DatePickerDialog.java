/*
 * Stand-in for SimonVT's backported date picker dialog (net.simonvt.datepicker), which is not
 * served: an AlertDialog holding a DatePicker (the framework's picker). The positive button
 * reports the chosen date to onDateSet; the negative button, Back or a touch outside report
 * onDateCancle (the library's spelling).
 */
package net.simonvt.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        /** monthOfYear counts from 0, as in Calendar. */
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);

        void onDateCancle();
    }

    private final DatePicker datePicker;
    private final OnDateSetListener listener;
    private boolean reported;

    public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        this.listener = callBack;
        datePicker = new DatePicker(context);
        // No date-change listener is set here, so the dialog has no title, unlike the library's
        // dialog, whose title shows and follows the chosen date.
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                datePicker.clearFocus();
                report(true);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                report(false);
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                report(false);
            }
        });
    }

    private void report(boolean set) {
        if (reported || listener == null) {
            return;
        }
        reported = true;
        if (set) {
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        } else {
            listener.onDateCancle();
        }
    }

    @Override
    public void show() {
        reported = false;
        super.show();
    }
}
