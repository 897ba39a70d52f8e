/*
 * Stand-in for SimonVT's backported time picker dialog (net.simonvt.timepicker), which is not
 * served: an AlertDialog holding a TimePicker (the framework's picker). The positive button
 * reports the chosen time to onTimeSet; the negative button, Back or a touch outside report
 * onTimeCancle (the library's spelling).
 */
package net.simonvt.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class TimePickerDialog extends AlertDialog {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);

        void onTimeCancle();
    }

    private final TimePicker timePicker;
    private final OnTimeSetListener listener;
    private boolean reported;

    public TimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context);
        this.listener = callBack;
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourView);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
        // No time-change listener or title is set here, unlike the library's dialog, whose title
        // shows the time and follows the picker.
        setView(timePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timePicker.clearFocus();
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
            listener.onTimeSet(timePicker, timePicker.getHour(), timePicker.getMinute());
        } else {
            listener.onTimeCancle();
        }
    }

    @Override
    public void show() {
        reported = false;
        super.show();
    }
}
