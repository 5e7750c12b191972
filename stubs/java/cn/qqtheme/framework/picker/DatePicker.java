// Stand-in for AndroidPicker 1.x's DatePicker (cn.qqtheme.framework; library not served by any
// registry here), written here from the app's caller (UserInfoActivity). A dialog with year, month
// and day wheels (year-month-day is the only mode here) over the given year range, starting at the
// selected date; "确定" reports the date to the OnYearMonthDayPickListener as strings, month and
// day two digits ("1980", "01", "01"); "取消" closes it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private int startYear = 1900;
    private int endYear = 2100;
    private int selectedYear = 2000;
    private int selectedMonth = 1;
    private int selectedDay = 1;
    private OnYearMonthDayPickListener listener;

    /**
     * mode is ignored, and year, month and day wheels are always built. The library's DatePicker
     * also offers modes that leave out the year or the day.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker yearWheel = wheel(startYear, endYear, Math.max(startYear, Math.min(endYear, selectedYear)));
        final NumberPicker monthWheel = wheel(1, 12, selectedMonth);
        final NumberPicker dayWheel = wheel(1, daysIn(yearWheel.getValue(), monthWheel.getValue()), selectedDay);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayWheel.setMaxValue(daysIn(yearWheel.getValue(), monthWheel.getValue()));
            }
        };
        yearWheel.setOnValueChangedListener(monthLength);
        monthWheel.setOnValueChangedListener(monthLength);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Like AddressPicker here, this uses a platform AlertDialog with NumberPicker wheels
        // instead of the library's bottom pop-up with its own wheel views.
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDatePicked(String.valueOf(yearWheel.getValue()),
                                    twoDigits(monthWheel.getValue()), twoDigits(dayWheel.getValue()));
                        }
                    }
                })
                .show();
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        return wheel;
    }

    private static int daysIn(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.ROOT, "%02d", value);
    }
}
