/*
 * Drives the health tab and its weight and girth screens against the test backend, with the scale
 * and step counter replaced by static test hooks. Each test logs in, sets the hook values it needs
 * (scale weight, steps, Bluetooth state), starts a screen, drags rulers or taps calendar cells,
 * and checks the shown texts, the chart point counts and the rows the backend stored. The @After
 * method puts the static hooks back to 0 so a value set in one test is not seen by the next. drag,
 * todaysRow, points, bean and monthGrid are the shared helpers; monthGrid and bean rely on
 * CalendarUtils building the same day list the screens show.
 */
package com.veldaza.shop_online;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kitnew.ble.QNBleApi;
import com.today.step.lib.TodayStepService;
import com.veldaza.shop_online.activity.AroundCurveActivity;
import com.veldaza.shop_online.activity.AroundHistoryActivity;
import com.veldaza.shop_online.activity.AroundRecordActivity;
import com.veldaza.shop_online.activity.BluetoothActivity;
import com.veldaza.shop_online.activity.BodytypeActivity;
import com.veldaza.shop_online.activity.CurveFullScreenActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.ManualMeasuringActivity;
import com.veldaza.shop_online.activity.SettingTargetActivity;
import com.veldaza.shop_online.activity.WeightCurveActivity;
import com.veldaza.shop_online.activity.WeightHistoryActivity;
import com.veldaza.shop_online.activity.WeightRecordActivity;
import com.veldaza.shop_online.bean.CalendarBean;
import com.veldaza.shop_online.utils.CalendarUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.MonthView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import backend.Api;
import backend.State;
import lecho.lib.hellocharts.view.LineChartView;

import static com.veldaza.shop_online.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health tab's summary, weighing on the scale and by hand, the target, and the weight
 * and girth records with their history and curves.
 */
public class HealthJobsTest extends ShopTest {

    /**
     * QNBleApi and TodayStepService hold their test values in static state, so each test's weight
     * and step count are reset here.
     */
    @After
    public void stepOffTheScale() {
        QNBleApi.setNextWeight(0);
        TodayStepService.setCurrentSteps(0);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Drags the ruler by whole ticks, as a finger does: a positive count moves to higher values. */
    private static void drag(View ruler, int ticks) {
        // The finger starts at x = 200 and moves left by one dip2px(8) step per tick, so a
        // positive count drags the scale towards higher values. With 3 ticks it ends 3 * dip2px(8)
        // pixels to the left.
        float x = 200;
        float to = x - ticks * UIUtils.dip2px(8);
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The move and the lift are a second apart so the ruler takes it as a slow drag rather
        // than a fling; idleFor lets it settle on a tick.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, to, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, to, 10, 0));
        idleFor(500);
    }

    private static JsonObject todaysRow(String table, String userId) {
        // Keeps the user's rows whose datestamp, read as epoch milliseconds, falls on today's date
        // in the system time zone, and returns the last of them. A datestamp that is not a number
        // makes Long.parseLong throw.
        return Api.last(server.state.rows(table, w -> State.str(w, "userId").equals(userId)
                && Instant.ofEpochMilli(Long.parseLong(State.str(w, "datestamp"))).atZone(ZoneId.systemDefault())
                .toLocalDate().equals(LocalDate.now())));
    }

    private static int points(LineChartView chart, int line) {
        // Number of points on the chart's line with the given index.
        return chart.getLineChartData().getLines().get(line).getValues().size();
    }

    @Test
    public void healthTabSummarisesTheRecordsAndTheSteps() {
        login("u1");
        // Set before the main screen opens so the tab shows 2345 steps.
        TodayStepService.setCurrentSteps(2345);
        MainActivity main = HomeTest.openMain();
        click(main.findViewById(R.id.bbAppointment));
        waitFor(() -> "58.4".equals(text(main, R.id.tvWeightValue)));
        assertEquals("60", text(main, R.id.tvOriginal));
        assertEquals("55", text(main, R.id.tvTarget));
        assertEquals("32%", text(main, R.id.tvConfirmPercent));
        assertEquals("1.6", text(main, R.id.tvLossWeight));
        assertTrue(text(main, R.id.tvWeightLog).startsWith("上次记录"));
        assertEquals("76.5", text(main, R.id.tvAroundValue));
        assertEquals("腰围", text(main, R.id.tvAroundPart));
        waitFor(() -> "2345".equals(text(main, R.id.tvWalkValue)));

        // Pairs each view id on the tab with the screen its tap must start; MeTest.open returns
        // the started intent, whose target class is compared.
        Object[][] entries = {{R.id.llWeight, WeightRecordActivity.class}, {R.id.llAround, AroundRecordActivity.class},
                {R.id.tv_experience, BluetoothActivity.class}, {R.id.llSmartWeigher, WeightHistoryActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), MeTest.open(main, (Integer) entry[0]).getComponent().getClassName());
        }
    }

    @Test
    public void scaleWeighingShowsTheReportAndSavesIt() {
        login("u1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts switched off so the screen has to ask for it. The test checks the
        // request, turns the adapter on and answers RESULT_OK.
        shadowOf(adapter).setEnabled(false);
        QNBleApi.setNextWeight(57.3);
        BluetoothActivity scale = start(intent(BluetoothActivity.class));
        // the screen asks to turn Bluetooth on; the user allows it
        ShadowActivity.IntentForResult ask = shadowOf(scale).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        adapter.enable();
        shadowOf(scale).receiveResult(ask.intent, Activity.RESULT_OK, null);
        waitFor(() -> scale.findViewById(R.id.bt_baocun).getVisibility() == View.VISIBLE);
        assertEquals("57.3", text(scale, R.id.dc_text));
        // Weighing alone stores nothing; no row exists for today until the save button is tapped.
        assertNull(todaysRow("weights", "u1"));

        click(scale.findViewById(R.id.bt_baocun));
        waitFor(() -> "保存数据成功".equals(lastToast()));
        JsonObject saved = todaysRow("weights", "u1");
        assertEquals("57.3", State.str(saved, "weight"));
        // A weight saved from the scale is stored with source "2".
        assertEquals("2", State.str(saved, "source"));

        // a stored day's scale report, as the weight calendar opens it
        BluetoothActivity report = start(intent(BluetoothActivity.class).putExtra("year", "2025")
                .putExtra("month", "6").putExtra("day", "8"));
        waitFor(() -> "59.0".equals(text(report, R.id.dc_text)));
        assertEquals("6-8", text(report, R.id.tvTitle));
    }

    @Test
    public void weighingByHandAndSettingTheTarget() {
        login("u1");
        ManualMeasuringActivity manual = start(intent(ManualMeasuringActivity.class));
        // The screen starts at 60.0 and each tick is 0.1, so 3 ticks give 60.3.
        drag(manual.findViewById(R.id.ruler), 3);
        assertEquals("60.3公斤", text(manual, R.id.tvKg));
        click(manual.findViewById(R.id.bt_ok));
        waitFor(manual::isFinishing);
        assertEquals("保存成功", lastToast());
        assertEquals("60.3", State.str(todaysRow("weights", "u1"), "weight"));

        SettingTargetActivity target = start(intent(SettingTargetActivity.class));
        assertEquals("55.0公斤", text(target, R.id.tvNewWeight));
        // The target starts at 55.0; two ticks the other way give 54.8, which is stored as
        // plan_target on the user row.
        drag(target.findViewById(R.id.ruler), -2);
        click(target.findViewById(R.id.tvComplete));
        waitFor(target::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(target).getResultCode());
        assertEquals("54.8", State.str(server.state.find("users", "id", "u1"), "plan_target"));
    }

    @Test
    public void weightRecordHistoryAndCurve() {
        login("u1");
        WeightRecordActivity record = start(intent(WeightRecordActivity.class));
        waitFor(() -> "58.4".equals(text(record, R.id.tvRecordNumber)));
        assertEquals("60.0", text(record, R.id.tvStartNumber));
        assertEquals("1.6", text(record, R.id.tvEndNumber));
        assertEquals("3", text(record, R.id.tvRecordDay));

        click(record.findViewById(R.id.tvRecord));
        Dialog ruler = ShadowDialog.getLatestDialog();
        // One tick up from the latest 58.4 records 58.5, and the comparison dialog reports 0.1
        // more than last time.
        drag(ruler.findViewById(R.id.ruler), 1);
        click(ruler.findViewById(R.id.tvConfirm));
        // The comparison dialog opens after the ruler dialog, so waiting for a different latest
        // dialog waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != ruler);
        TextView compare = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        assertEquals("要注意啦，比上次胖了0.1公斤，加油喔", compare.getText().toString());
        assertEquals("58.5", text(record, R.id.tvRecordNumber));

        // the history calendar shows today's weight
        click(record.findViewById(R.id.tvRightNumber));
        WeightHistoryActivity history = next(record);
        int[] today = CalendarUtils.getYMD(new Date());
        GridView month = monthGrid(history, today[0], today[1]);
        // Today's cell index in the day list that CalendarUtils builds for this month, used to
        // build that row through the grid's adapter.
        int cell = CalendarUtils.getMonthOfDayList(today[0], today[1]).indexOf(bean(today[0], today[1], today[2]));
        waitFor(() -> "58.5".equals(((TextView) month.getAdapter().getView(cell, null, month).findViewById(R.id.tvBottom))
                .getText().toString()));

        click(history.findViewById(R.id.tvRightNumber));
        WeightCurveActivity curve = next(history);
        LineChartView chart = curve.findViewById(R.id.chart);
        waitFor(() -> points(chart, 0) == 4);
        click(curve.findViewById(R.id.ivFullScreen));
        // the points travel in the intent, parcelled as the system does between screens
        Parcel parcel = Parcel.obtain();
        shadowOf(curve).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CurveFullScreenActivity full = start(Intent.CREATOR.createFromParcel(parcel));
        assertEquals(4, points(full.findViewById(R.id.chart), 0));
    }

    @Test
    public void girthRecordHistoryCurveAndBodyType() {
        login("u1");
        AroundRecordActivity record = start(intent(AroundRecordActivity.class));
        waitFor(() -> "76.5厘米".equals(text(record, R.id.tvYaoWei)));
        assertEquals("95厘米", text(record, R.id.tvTunWei));
        assertEquals("27厘米", text(record, R.id.tvBiWei));
        assertEquals("32.9", text(record, R.id.tvRFMValue));

        click(record.findViewById(R.id.tvXiongWei));
        Dialog ruler = ShadowDialog.getLatestDialog();
        // The chest ruler starts at 100.0; 15 ticks down at 0.1 each give 98.5.
        drag(ruler.findViewById(R.id.ruler), -15);
        click(ruler.findViewById(R.id.tvConfirm));
        waitFor(() -> "98.5厘米".equals(text(record, R.id.tvXiongWei)));

        click(record.findViewById(R.id.tvRightNumber));
        AroundHistoryActivity history = next(record);
        waitFor(() -> "98.5厘米".equals(text(history, R.id.tvXiongWei)));
        // Only the chest was recorded today, so the waist field shows its add prompt instead of a
        // value.
        assertEquals("添加腰围", text(history, R.id.tvYaoWei));

        click(history.findViewById(R.id.tvRightNumber));
        AroundCurveActivity curve = next(history);
        LineChartView waist = curve.findViewById(R.id.chartYaoWei);
        waitFor(() -> points(waist, 0) == 2);
        // The waist chart has two stored values, the chest chart only the one just added.
        assertEquals(1, points(curve.findViewById(R.id.chartXiongWei), 0));
        // the RFM chart: the reference line and the user's values
        assertEquals(2, ((LineChartView) curve.findViewById(R.id.chartRFM)).getLineChartData().getLines().size());

        BodytypeActivity type = start(intent(BodytypeActivity.class).putExtra("type", "1").putExtra("desc", "体脂率偏高"));
        assertEquals("隐形肥胖型", text(type, R.id.tv_leixing));
        TextView marked = type.findViewById(R.id.tv_yxfp);
        // Type "1" names one body type and paints its label in the accent colour.
        assertEquals(type.getResources().getColor(R.color.colorAccent), marked.getCurrentTextColor());
    }

    @Test
    public void recordsAfterTodayAreRefused() {
        login("u1");
        WeightHistoryActivity history = start(intent(WeightHistoryActivity.class));
        int[] today = CalendarUtils.getYMD(new Date());
        click(history.findViewById(R.id.ivNext));
        // month may be 13 in December, which monthGrid and CalendarUtils take as the calendar
        // counts.
        GridView next = monthGrid(history, today[0], today[1] + 1);
        List<CalendarBean> days = CalendarUtils.getMonthOfDayList(today[0], today[1] + 1);
        int first = 0;
        // Skips the leading cells of the previous month; mothFlag 0 marks days of the month
        // itself, as bean also assumes.
        while (days.get(first).mothFlag != 0) {
            first++;
        }
        // The first day of next month is after today, so the tap is refused with a toast.
        next.performItemClick(null, first, first);
        assertEquals("不能记录今天之后的体重", lastToast());

        AroundHistoryActivity girths = start(intent(AroundHistoryActivity.class));
        RecyclerView dates = girths.findViewById(R.id.rvDate);
        idleFor(100);
        // The last date in the girth strip is taken as a day after today and must be refused the
        // same way.
        click(dates.findViewHolderForAdapterPosition(dates.getAdapter().getItemCount() - 1).itemView);
        assertEquals("不能记录今天之后的数据", lastToast());
    }

    @Test
    public void targetAboveTheStartWeightIsRefused() {
        login("u1");
        SettingTargetActivity target = start(intent(SettingTargetActivity.class));
        // 60 ticks up from 55.0 give 61.0, above the starting weight of 60, so the target is
        // refused and no /user/updateUserInfo request goes out.
        drag(target.findViewById(R.id.ruler), 60);
        click(target.findViewById(R.id.tvComplete));
        assertEquals("目标体重不得高于初始体重", lastToast());
        assertNull(server.last("/user/updateUserInfo"));
    }

    @Test
    public void curvesWithoutRecordsSaySo() {
        // u2 has no weight or girth records, so both curve screens show a toast and empty charts.
        login("u2");
        WeightCurveActivity weight = start(intent(WeightCurveActivity.class));
        waitFor(() -> "暂无体重记录".equals(lastToast()));
        assertEquals(0, points(weight.findViewById(R.id.chart), 0));
        AroundCurveActivity girth = start(intent(AroundCurveActivity.class));
        waitFor(() -> "暂无围度记录".equals(lastToast()));
        assertEquals(0, points(girth.findViewById(R.id.chartYaoWei), 0));
    }

    private static CalendarBean bean(int year, int month, int day) {
        for (CalendarBean b : CalendarUtils.getMonthOfDayList(year, month)) {
            // Only the in-month cell for the date (mothFlag 0) matches, not a neighbouring month's
            // copy of the same day.
            if (b.mothFlag == 0 && b.year == year && b.month == month && b.day == day) {
                return b;
            }
        }
        throw new AssertionError("no day " + year + "-" + month + "-" + day);
    }

    /** The grid of the month page that shows the month (month may run past 12, as the calendar counts). */
    private static GridView monthGrid(Activity activity, int year, int month) {
        // Takes the display title of cell 15 of the month's day list and looks for the created
        // pager page whose tvMonth shows that title; a page that is not created fails the search.
        String title = CalendarUtils.getMonthOfDayList(year, month).get(15).getDisplayTitle();
        ViewPager pager = activity.findViewById(R.id.vpCalendar);
        for (int i = 0; i < pager.getChildCount(); i++) {
            MonthView page = (MonthView) pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.tvMonth)).getText().toString())) {
                return page.findViewById(R.id.gvMonth);
            }
        }
        throw new AssertionError("month not shown: " + title);
    }
}
