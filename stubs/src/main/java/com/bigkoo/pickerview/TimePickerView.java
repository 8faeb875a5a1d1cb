/* Small working replacement for the time picker: one wheel per shown field (year, month, day, hour,
 * minute, second, as chosen by setType), kept inside the range date and the month's length.
 * Each wheel change is reported to the date-changed listener; confirming hands the Date to the
 * select listener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePicker {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnDateChangedListener {
        void onDateChanged(Date date);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private OnDateChangedListener dateChangedListener;
    private boolean[] type = {true, true, true, true, true, true};
    private String[] labels = {"", "", "", "", "", ""};
    private Calendar start;
    private Calendar end;
    private boolean cyclic;

    TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        dateChangedListener = onDateChangedListener;
    }

    @Override
    void addWheels(LinearLayout row) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < type.length && type[i]) {
                final int index = i;
                wheels[i] = wheel(row);
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheel(index, newVal);
                    }
                });
            }
        }
        clamp();
        refresh();
    }

    private void onWheel(int index, int wheelValue) {
        int value = min(index) + wheelValue;
        int day = date.get(Calendar.DAY_OF_MONTH);
        // Set the day last, so that e.g. 31 Jan -> February gives 28/29 Feb instead of March.
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(FIELDS[index], value);
        if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(date.getTime());
        }
    }

    /** Fills every wheel with the values allowed under the fields above it. */
    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int min = min(i);
            List<String> values = new ArrayList<>();
            for (int v = min; v <= max(i); v++) {
                values.add((FIELDS[i] == Calendar.MONTH ? v + 1 : v) + labels[i]);
            }
            fill(wheels[i], values, date.get(FIELDS[i]) - min);
            wheels[i].setWrapSelectorWheel(cyclic);
        }
    }

    private int min(int index) {
        if (start != null && sameAbove(start, index)) {
            return start.get(FIELDS[index]);
        }
        return index == 0 ? 1900 : date.getActualMinimum(FIELDS[index]);
    }

    private int max(int index) {
        if (end != null && sameAbove(end, index)) {
            return end.get(FIELDS[index]);
        }
        return index == 0 ? 2100 : date.getActualMaximum(FIELDS[index]);
    }

    /** Whether the picked date matches the given one in all fields above the index. */
    private boolean sameAbove(Calendar other, int index) {
        for (int k = 0; k < index; k++) {
            if (date.get(FIELDS[k]) != other.get(FIELDS[k])) {
                return false;
            }
        }
        return true;
    }

    private void clamp() {
        if (start != null && date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    void submit(View v) {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), v);
        }
    }

    public static class Builder {
        private final TimePickerView picker;

        public Builder(Context context, OnTimeSelectListener listener) {
            picker = new TimePickerView(context, listener);
        }

        /** Which of year, month, day, hours, minutes, seconds get a wheel. */
        public Builder setType(boolean[] type) {
            picker.type = type;
            return this;
        }

        public Builder setTitleText(String text) {
            picker.title = text;
            return this;
        }

        /** Not shown: the plain wheels draw their own dividers. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            picker.textColorCenter = color;
            return this;
        }

        /** Not shown: the plain wheels use one text colour. */
        public Builder setTextColorOut(int color) {
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int size) {
            picker.contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            picker.outSideCancelable = cancelable;
            return this;
        }

        public Builder setCancelColor(int color) {
            picker.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            picker.submitColor = color;
            return this;
        }

        /** The date the wheels start on. */
        public Builder setDate(Calendar date) {
            picker.date.setTimeInMillis(date.getTimeInMillis());
            return this;
        }

        /** The earliest and latest selectable dates (either may be null). */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            picker.start = startDate == null ? null : (Calendar) startDate.clone();
            picker.end = endDate == null ? null : (Calendar) endDate.clone();
            return this;
        }

        /** Text put after each value of the year, month, day, hours, minutes and seconds wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            picker.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The labels are always shown after each value. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** Replaces the cancel/title/confirm bar with this layout, handed to the listener once inflated. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            picker.layoutRes = res;
            picker.customListener = customListener;
            return this;
        }

        /** Background of the wheels. */
        public Builder setBgColor(int color) {
            picker.bgColor = color;
            return this;
        }

        /** Background of the whole picker (and of the dialog window). */
        public Builder setBackgroundId(int color) {
            picker.backgroundId = color;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            picker.cyclic = cyclic;
            return this;
        }

        /** Shows the picker inside this view instead of a dialog (unless isDialog(true)). */
        public Builder setDecorView(ViewGroup decorView) {
            picker.decorView = decorView;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            picker.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return picker;
        }
    }
}
