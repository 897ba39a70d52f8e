/*
 * Builds the grid once in the constructor and refills it in refresh from calendarYear,
 * calendarMonth and the marks map. Each of the 42 cells keeps its date string in cellDates at the
 * same index as in dayCells, and a click looks that string up and reports it. setYearMonth is the
 * single path for month changes: it stores the month, refreshes, and notifies only when something
 * changed. lastMonth and nextMonth just compute the neighbouring month and pass it on.
 */
package com.jalrario.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A month grid: a row of weekday names and six weeks of day cells, Sunday first. Days of the
 * shown month use the this-month colour, the leading and trailing days of the neighbouring months
 * the other colour. Months are 1-based (1 = January). Dates are written "yyyy-MM-dd".
 * <p>
 * A tap on a cell reports that cell's date (also for neighbouring-month days, so the caller can
 * page); a change of the shown month reports the new year and month. Marked dates get the given
 * drawable as cell background.
 */
public class KCalendar extends LinearLayout {

    /** Hears the shown month change. Implement either method. */
    public static interface OnCalendarDateChangedListener {
        /**
         * notifyDateChanged calls both methods one after the other, so a listener that implements
         * both hears each change twice.
         */
        public default void onCalendarDateChanged(int year, int month) {
        }

        public default void onDateChanged(int year, int month) {
        }
    }

    /** Hears a tap on a day; year and month are those of the tapped date. Implement either method. */
    public static interface OnCalendarClickListener {
        /**
         * onCellClick also calls both methods in turn; the default bodies make the one left
         * unimplemented do nothing.
         */
        public default void onCalendarClick(int year, int month, String dateFormat) {
        }

        public default void onDayClick(int year, int month, String dateFormat) {
        }
    }

    /**
     * Six weeks of seven days always span the month: at most six leading days plus 31 days fill 37
     * cells.
     */
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private int colorThisMonthDay = Color.parseColor("#333333");
    private int colorLastDay = Color.parseColor("#BBBBBB");

    private int calendarYear;
    private int calendarMonth;
    /**
     * Index is row * 7 + column, shared with cellDates.
     */
    private final TextView[] dayCells = new TextView[ROWS * COLUMNS];
    private final String[] cellDates = new String[ROWS * COLUMNS];
    /**
     * Keys are the normalised "yyyy-MM-dd" strings made by format; values are drawable resource
     * ids.
     */
    private final Map<String, Integer> marks = new HashMap<String, Integer>();

    private OnCalendarDateChangedListener dateChangedListener;
    private OnCalendarClickListener clickListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        calendarYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to store the 1-based month.
        calendarMonth = now.get(Calendar.MONTH) + 1;
        buildViews(context);
        // The constructor fills the grid without notifying, since no listener can be set yet.
        refresh();
    }

    private void buildViews(Context context) {
        String[] weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        LinearLayout header = newRow(context);
        for (int col = 0; col < COLUMNS; col++) {
            TextView title = newCell(context);
            // getShortWeekdays is indexed by Calendar.SUNDAY (1) .. SATURDAY (7)
            title.setText(weekdays[Calendar.SUNDAY + col]);
            header.addView(title);
        }
        addView(header);

        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = newRow(context);
            for (int col = 0; col < COLUMNS; col++) {
                // A final copy, so each cell's click listener reports its own index.
                final int index = row * COLUMNS + col;
                TextView cell = newCell(context);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClick(index);
                    }
                });
                dayCells[index] = cell;
                line.addView(cell);
            }
            addView(line);
        }
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // Height 0 with weight 1 splits the view's height equally among the header and the six
        // weeks.
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return row;
    }

    private TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        // Width 0 with weight 1 gives seven equal columns.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return cell;
    }

    private void onCellClick(int index) {
        String date = cellDates[index];
        if (date == null || clickListener == null) {
            return;
        }
        // cellDates holds only strings built by format, so parse always succeeds here.
        int[] ymd = parse(date);
        clickListener.onCalendarClick(ymd[0], ymd[1], date);
        clickListener.onDayClick(ymd[0], ymd[1], date);
    }

    /** Shows the current month. */
    public void init() {
        Calendar now = Calendar.getInstance();
        setYearMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Redraws the grid, e.g. after a colour change. */
    public void refresh() {
        Calendar cal = Calendar.getInstance();
        // clear() zeros the time fields, so the day arithmetic starts from midnight of the 1st.
        cal.clear();
        cal.set(calendarYear, calendarMonth - 1, 1);
        // back up to the Sunday on or before the first day of the month
        cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // If the 1st is a Wednesday (DAY_OF_WEEK 4), the grid starts 3 days earlier, so cells 0 to
        // 2 hold the last days of the previous month.
        for (int i = 0; i < dayCells.length; i++) {
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String date = format(year, month, day);
            cellDates[i] = date;
            TextView cell = dayCells[i];
            cell.setText(String.valueOf(day));
            // Only the month is compared, not the year, which is enough because 42 cells cannot
            // reach the same month of another year.
            cell.setTextColor(month == calendarMonth ? colorThisMonthDay : colorLastDay);
            Integer mark = marks.get(date);
            if (mark != null) {
                cell.setBackgroundResource(mark);
            } else {
                // Resource 0 clears a background left on this cell by an earlier month or an
                // earlier mark.
                cell.setBackgroundResource(0);
            }
            // add rolls over month and year ends, e.g. the day after 31 December is 1 January of
            // the next year.
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setYearMonth(int year, int month) {
        // Computed before the fields change; refresh still runs for an unchanged month, so setting
        // the same month redraws it.
        boolean changed = year != calendarYear || month != calendarMonth;
        calendarYear = year;
        calendarMonth = month;
        refresh();
        if (changed) {
            notifyDateChanged();
        }
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void lastMonth() {
        // January wraps to December of the previous year.
        if (calendarMonth == 1) {
            setYearMonth(calendarYear - 1, 12);
        } else {
            setYearMonth(calendarYear, calendarMonth - 1);
        }
    }

    public void previousMonth() {
        lastMonth();
    }

    public void nextMonth() {
        // December wraps to January of the next year.
        if (calendarMonth == 12) {
            setYearMonth(calendarYear + 1, 1);
        } else {
            setYearMonth(calendarYear, calendarMonth + 1);
        }
    }

    private void notifyDateChanged() {
        if (dateChangedListener != null) {
            dateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
            dateChangedListener.onDateChanged(calendarYear, calendarMonth);
        }
    }

    /** Gives the day (any "y-M-d" form) the drawable as background. */
    public void markDate(String date, int drawableRes) {
        int[] ymd = parse(date);
        // A date that does not parse is ignored without any error.
        if (ymd == null) {
            return;
        }
        // Normalising the key lets "y-M-d" with or without leading zeros match the string refresh
        // builds for that cell.
        marks.put(format(ymd[0], ymd[1], ymd[2]), drawableRes);
        // Each mark redraws the whole grid, so marking many dates redraws once per date.
        refresh();
    }

    public void setDayBackground(String date, int drawableRes) {
        markDate(date, drawableRes);
    }

    public void clearAllMarks() {
        marks.clear();
        refresh();
    }

    public void clearMarkedDates() {
        clearAllMarks();
    }

    public void clearDayBackgrounds() {
        clearAllMarks();
    }

    public void setCOLOR_TX_THIS_MONTH_DAY(int color) {
        // The new colour takes effect at the next refresh or month change.
        colorThisMonthDay = color;
    }

    public void setCOLOR_TX_LAST_DAY(int color) {
        colorLastDay = color;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.clickListener = listener;
    }

    private static String format(int year, int month, int day) {
        // Locale.US keeps the digits ASCII whatever the default locale, so keys built here always
        // match each other.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // Exactly three dash-separated parts are needed, and each part is trimmed, so spaces
        // around the numbers are accepted.
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim())};
        } catch (NumberFormatException e) {
            // Non-numeric parts give null instead of an exception.
            return null;
        }
    }
}
