/*
 * Stand-in for SimonVT's backported time picker (net.simonvt.timepicker), which is not served:
 * the framework's android.widget.TimePicker under the library's name.
 */
package net.simonvt.timepicker;

import android.content.Context;
import android.util.AttributeSet;

public class TimePicker extends android.widget.TimePicker {

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
