/*
 * Shows option and date picker dialogs from the pickerview library, all with one look: a title, a
 * divider colour, black centre text, grey outer text, text size 21, coloured cancel and submit
 * buttons, and no closing by tapping outside. showWheelDialog shows linked wheels where each
 * deeper list belongs to an item of the level above, showNWheelDialog shows wheels that don't
 * depend on each other, and showTime shows a year-month-day picker. The shorter overloads pass
 * null for the levels they don't use and delegate to the full forms. Selections come back as
 * positions through OnSelectListener, or as a Date through the library's time listener.
 */
package com.veldaza.shop_online.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.veldaza.shop_online.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelUtils {
    /**
     * Linked wheels: options2Items.get(i) holds the second-level choices under the i-th
     * first-level item, and options3Items.get(i).get(j) holds the third-level choices under that
     * pair. For example, for provinces, then cities, then districts, picking the 2nd province and
     * its 3rd city reports (1, 2, k).
     */
    public void showWheelDialog(Context mActivity, String title, List options1Items,
                                List<List<String>> options2Items, List<List<List<String>>> options3Items,
                                final OnSelectListener onSelectListener) {
        // The wrapper forwards only when a listener was given, so passing null just closes the
        // dialog without reporting.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (onSelectListener != null) {
                    onSelectListener.onOptionsSelect(options1, option2, options3, v);
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(mActivity.getResources().getColor(R.color.colorLine))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(21)
                .setOutSideCancelable(false)
                .setCancelColor(Color.parseColor("#fd8970"))
                .setSubmitColor(Color.parseColor("#0076ff"))
                .build();
        // The data is set after build() and before show(), so the dialog opens already filled.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    public void showWheelDialog(Context mActivity, String title, List options1Items,
                                List<List<String>> options2Items, final OnSelectListener onSelectListener) {
        showWheelDialog(mActivity, title, options1Items, options2Items, null, onSelectListener);
    }

    public void showWheelDialog(Context mActivity, String title, List options1Items, final OnSelectListener onSelectListener) {
        showWheelDialog(mActivity, title, options1Items, null, null, onSelectListener);
    }

    /**
     * 多滚轮
     */
    public void showNWheelDialog(Context mActivity, String title, List options1Items,
                                 List options2Items, List options3Items, final OnSelectListener onSelectListener) {
        // Unlike showWheelDialog, setNPicker takes flat lists that don't depend on each other, so
        // each wheel scrolls on its own and each returned position points straight into its own
        // list. The styling is the same as in the linked version.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (onSelectListener != null) {
                    onSelectListener.onOptionsSelect(options1, option2, options3, v);
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(mActivity.getResources().getColor(R.color.colorLine))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(21)
                .setOutSideCancelable(false)
                .setCancelColor(Color.parseColor("#fd8970"))
                .setSubmitColor(Color.parseColor("#0076ff"))
                .build();
        pvOptions.setNPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    public void showNWheelDialog(Context mActivity, String title, List options1Items,
                                 List options2Items, OnSelectListener onSelectListener) {
        showNWheelDialog(mActivity, title, options1Items, options2Items, null, onSelectListener);
    }

    public void showNWheelDialog(Context mActivity, String title, List options1Items, OnSelectListener onSelectListener) {
        showNWheelDialog(mActivity, title, options1Items, null, null, onSelectListener);
    }

    /**
     * Receives the selected position of each wheel, in order from the first wheel, and callers
     * index their own lists with these values.
     */
    public interface OnSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * Default date picker: it opens on today and allows any day from 1 January 1900 up to the
     * current moment.
     */
    public void showTime(Context mActivity, String title, final TimePickerView.OnTimeSelectListener timeSelectListener) {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so set(1900, 0, 1) means 1 January 1900, and the time fields
        // keep the current time of day.
        startDate.set(1900, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // 时间选择器
        showTime(mActivity, title, selectedDate, startDate, endDate, timeSelectListener);
    }

    /**
     * The boolean array chooses which wheels appear, in the order year, month, day, hour, minute,
     * second, so only the date wheels show. The label array follows the same order and leaves the
     * hidden wheels blank. The chosen Date is forwarded only when a listener was given.
     */
    public void showTime(Context mActivity, String title, Calendar selectedDate, Calendar startDate, Calendar endDate,
                         final TimePickerView.OnTimeSelectListener timeSelectListener) {
        // 时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(date, v);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText(title)
                .setDividerColor(mActivity.getResources().getColor(R.color.colorLine))
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentSize(21)
                .setOutSideCancelable(false)
                .setCancelColor(Color.parseColor("#fd8970")) //取消按钮颜色
                .setSubmitColor(Color.parseColor("#0076ff"))  //确定按钮颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();
        // Nothing is returned. The result arrives later, through the listener, once the user
        // confirms.
        pvTime.show();
    }
}
