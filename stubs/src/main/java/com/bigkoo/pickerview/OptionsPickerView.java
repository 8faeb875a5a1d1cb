/* Small working replacement for the options picker: up to three wheels showing the items' toString;
 * with setPicker the second and third columns follow the choice in the columns before them
 * (list2.get(i1), list3.get(i1).get(i2)); with setNPicker the columns are independent. Confirming
 * hands the chosen indexes to the listener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePicker {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<?> items1;
    private List<?> items2;
    private List<?> items3;
    private boolean linked;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** One column. Call before show(). */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Linked columns: options2Items.get(i1) and options3Items.get(i1).get(i2). Call before show(). */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        linked = true;
    }

    /** Independent columns. Call before show(). */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        linked = false;
    }

    @Override
    void addWheels(LinearLayout row) {
        wheel1 = wheel(row);
        wheel2 = items2 != null ? wheel(row) : null;
        wheel3 = items3 != null ? wheel(row) : null;
        fill(wheel1, items1, 0);
        refill(2);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    refill(picker == wheel1 ? 2 : 3);
                }
            }
        };
        wheel1.setOnValueChangedListener(change);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(change);
        }
    }

    /** Refills the columns from the given one (2 or 3) on, keeping their index where possible. */
    private void refill(int from) {
        if (from <= 2 && wheel2 != null) {
            fill(wheel2, column(2), wheel2.getValue());
        }
        if (wheel3 != null) {
            fill(wheel3, column(3), wheel3.getValue());
        }
    }

    private List<?> column(int col) {
        List<?> source = col == 2 ? items2 : items3;
        if (!linked || source == null) {
            return source;
        }
        Object items = pick(source, wheel1.getValue());
        if (col == 3 && items != null) {
            items = pick((List<?>) items, wheel2 != null ? wheel2.getValue() : 0);
        }
        return (List<?>) items;
    }

    private static Object pick(List<?> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override
    void submit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0,
                    wheel3 != null ? wheel3.getValue() : 0, v);
        }
    }

    public static class Builder {
        private final OptionsPickerView picker;

        public Builder(Context context, OnOptionsSelectListener listener) {
            picker = new OptionsPickerView(context, listener);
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
        public Builder setContentTextSize(int size) {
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

        public OptionsPickerView build() {
            return picker;
        }
    }
}
