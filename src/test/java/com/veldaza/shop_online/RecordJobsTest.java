/*
 * Exercises the diet, food and sport entry, step, ranking and report screens under Robolectric,
 * seeding the test server's tables directly and reading back what the app saved. record writes
 * food or sport rows at a chosen number of minutes in the past, so screens can be checked against
 * known data, and rows narrows a table to u1. List content is reached through item and pageList,
 * which scroll a RecyclerView and rely on its view holders, and waitForItems waits until the
 * expected count is laid out. drag moves value rulers by whole ticks so amounts and energies come
 * out exact, and the @After hook resets the step count set through TodayStepService.
 */
package com.veldaza.shop_online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.today.step.lib.TodayStepService;
import com.veldaza.shop_online.activity.AddCameraFoodActivity;
import com.veldaza.shop_online.activity.AddCustomFoodActivity;
import com.veldaza.shop_online.activity.AddCustomSportActivity;
import com.veldaza.shop_online.activity.AddFoodActivity;
import com.veldaza.shop_online.activity.AddSportsActivity;
import com.veldaza.shop_online.activity.CalculateEnergyActivity;
import com.veldaza.shop_online.activity.DietHistoryActivity;
import com.veldaza.shop_online.activity.DietRecordActivity;
import com.veldaza.shop_online.activity.FoodDetailActivity;
import com.veldaza.shop_online.activity.HealthyReportActivity;
import com.veldaza.shop_online.activity.RankingActivity;
import com.veldaza.shop_online.activity.SeeBindActivity;
import com.veldaza.shop_online.activity.SeeReportActivity;
import com.veldaza.shop_online.activity.WalkHistoryActivity;
import com.veldaza.shop_online.activity.WalkRecordActivity;
import com.veldaza.shop_online.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Api;
import backend.State;

import static com.veldaza.shop_online.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The diet of a day and its history, adding foods and sports, steps with their history,
 * the rankings, and the health and gene reports.
 */
public class RecordJobsTest extends ShopTest {

    @After
    public void noSteps() {
        // setCurrentSteps is called statically, so the count is put back to 0 after every test
        // whatever value the test left.
        TodayStepService.setCurrentSteps(0);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A food or sport the user recorded minutesAgo minutes ago, as /foodRecord/addObject stores it. */
    private static void record(String table, String userId, String type, String name, String energy, int minutesAgo) {
        // minutesAgo is multiplied by 60000L, a long, so large offsets do not overflow int; 0
        // means now.
        long time = System.currentTimeMillis() - minutesAgo * 60000L;
        JsonObject row = new JsonObject();
        row.addProperty("id", server.state.newId());
        row.addProperty("userId", userId);
        row.addProperty("type", type);
        row.addProperty("name", name);
        // Every seeded row is one portion, with num 1 and unit 份, so energy is the whole amount.
        row.addProperty("num", "1");
        row.addProperty("unit", "份");
        row.addProperty("energy", energy);
        // recordDate is the day of time as yyyyMMdd in the default time zone, since Locale.CHINA
        // only sets the formatting symbols; datestamp holds the same instant in milliseconds.
        row.addProperty("recordDate", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(time)));
        row.addProperty("datestamp", String.valueOf(time));
        server.state.insert(table, row);
    }

    private static List<JsonObject> rows(String table) {
        // Only u1's rows count, so seeded rows of other users, such as u3 in the ranking test,
        // never reach the asserts.
        return server.state.rows(table, r -> "u1".equals(State.str(r, "userId")));
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling and idling lets the list lay out the target row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // itemView would then throw.
        list.scrollToPosition(position);
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the pager's page (pages are added in order, the first one shown). */
    private static RecyclerView pageList(Activity activity, int pager, int page) {
        // Assumes the pager's child index equals the page index and that each page holds a list
        // with id rvNormal.
        return ((ViewPager) activity.findViewById(pager)).getChildAt(page).findViewById(R.id.rvNormal);
    }

    private static void waitForItems(RecyclerView list, int count) {
        // The count alone is not enough: position 0 must also have a view holder so that item can
        // read it right away.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(0) != null);
    }

    /** Drags the ruler by whole ticks, as a finger does: a positive count moves to higher values. */
    private static void drag(View ruler, int ticks) {
        // One tick is 8 dp in pixels, and the finger moves left for a positive count; if dip2px(8)
        // gives 8 px, 50 ticks end the finger at 200 - 400 = -200.
        float to = 200 - ticks * UIUtils.dip2px(8);
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, to, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, to, 10, 0));
        // Idling lets the ruler settle and update its labels before the test reads them.
        idleFor(500);
    }

    private static View withText(View root, String text) {
        // Depth-first search that returns the first TextView whose text matches exactly, for
        // dialog buttons found by their label.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The loop condition checks instanceof on every pass, so a leaf view skips the loop and
        // yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void dietOfTodayAndItsHistory() {
        login("u1");
        // A type 1 food of 300 and a type 5 sport of 240 are seeded at the current time, so both
        // count for today.
        record("foods", "u1", "1", "燕麦粥", "300", 0);
        record("sports", "u1", "5", "慢跑", "240", 0);
        DietRecordActivity today = start(intent(DietRecordActivity.class));
        waitFor(() -> "300".equals(text(today, R.id.tvStartNumber)));
        assertEquals("240", text(today, R.id.tvEndNumber));
        assertEquals("还可以吃(千卡)", text(today, R.id.tvNumberTitle));
        // Only u1 has rows today, so one user is counted as done.
        assertEquals("1人已完成", text(today, R.id.tvCompleteCount));
        // The remaining allowance is read here rather than computed, and the history must show the
        // same value.
        String left = text(today, R.id.tvRecordNumber);

        click(today.findViewById(R.id.tvRecord));
        DietHistoryActivity history = next(today);
        RecyclerView list = history.findViewById(R.id.rvRecord);
        // header, breakfast with its food, sport with its sport, footer
        waitForItems(list, 6);
        assertEquals(left, text(history, R.id.tvCanEat));
        assertEquals("早餐", ((TextView) item(list, 1).findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals("燕麦粥", ((TextView) item(list, 2).findViewById(R.id.tvFoodName)).getText().toString());
        // Position 4 is the sport row in the layout above, and its energy carries the 千卡 suffix.
        assertEquals("240千卡", ((TextView) item(list, 4).findViewById(R.id.tvEnergy)).getText().toString());

        // a long press deletes the food
        item(list, 2).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Deleting the only breakfast food also drops its group, so the list goes from 6 items to
        // 4: header, sport group, sport, footer.
        waitForItems(list, 4);
        assertTrue(rows("foods").isEmpty());
        assertEquals("0", text(history, R.id.tvEnergyIn));
    }

    @Test
    public void addFoodFromTheListWithItsDetailAndTheWeightGuide() {
        login("u1");
        AddFoodActivity add = start(intent(AddFoodActivity.class).putExtra("type", 2).putExtra("recordDate", System.currentTimeMillis()));
        // Type 2 is lunch, shown in the title as 添加午餐.
        assertEquals("添加午餐", text(add, R.id.tvTitle));
        RecyclerView foods = pageList(add, R.id.vpAddFood, 0);
        waitForItems(foods, 10);
        click(item(foods, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("米饭", ((TextView) dialog.findViewById(R.id.tvFoodName)).getText().toString());

        // The detail and the weight guide are opened from the still-shown dialog, whose ruler is
        // used afterwards.
        click(dialog.findViewById(R.id.rlFoodDetail));
        FoodDetailActivity detail = next(add);
        waitFor(() -> "米饭".equals(text(detail, R.id.tvFoodName)));
        assertEquals("116", text(detail, R.id.tvFoodEnergy));

        click(dialog.findViewById(R.id.tvAboutWeight));
        CalculateEnergyActivity guide = next(add);
        RecyclerView kinds = guide.findViewById(R.id.rvLeft);
        waitForItems(kinds, 3);
        // Choosing the second of the three kinds fills the right list with portions, the first
        // starting with 一个鸡蛋.
        click(item(kinds, 1));
        RecyclerView portions = guide.findViewById(R.id.rvRight);
        waitFor(() -> ((TextView) item(portions, 0).findViewById(R.id.tvFoodEnergy)).getText().toString().startsWith("一个鸡蛋"));

        // 50 ticks raise the amount from 100 to 150, and at 116 per 100 the energy is 150 × 116 /
        // 100 = 174, matching the saved num and energy.
        drag(dialog.findViewById(R.id.ruler), 50);
        assertEquals("174千卡", ((TextView) dialog.findViewById(R.id.tvVerticalEnergy)).getText().toString());
        click(dialog.findViewById(R.id.tvConfirm));
        // the food is collected; the complete button posts the list
        assertFalse(add.isFinishing());
        assertEquals("1", text(add, R.id.tvCompleteCount));
        click(add.findViewById(R.id.tvComplete));
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Api.last takes the last of u1's food rows, the one just posted.
        JsonObject saved = Api.last(rows("foods"));
        assertEquals("米饭", State.str(saved, "name"));
        assertEquals("150.0", State.str(saved, "num"));
        assertEquals("174", State.str(saved, "energy"));
        // The meal type from the intent is saved with the row.
        assertEquals("2", State.str(saved, "type"));
    }

    @Test
    public void ownFoodAndFoodFromAPhoto() throws Exception {
        login("u1");
        AddFoodActivity add = start(intent(AddFoodActivity.class).putExtra("type", 3).putExtra("recordDate", System.currentTimeMillis()));
        click(add.findViewById(R.id.llAddCustom));
        AddCustomFoodActivity custom = next(add);
        type(custom.findViewById(R.id.etFoodName), "杂粮饭");
        type(custom.findViewById(R.id.etNumber), "1");
        type(custom.findViewById(R.id.etUnit), "碗");
        // Saving with no energy is refused with a toast, and the screen stays open for the second
        // try.
        click(custom.findViewById(R.id.tvRightNumber));
        assertEquals("热量不能为空", lastToast());
        type(custom.findViewById(R.id.etEnergy), "220");
        click(custom.findViewById(R.id.tvRightNumber));
        waitFor(custom::isFinishing);

        ((ViewPager) add.findViewById(R.id.vpAddFood)).setCurrentItem(1);
        RecyclerView own = pageList(add, R.id.vpAddFood, 1);
        waitForItems(own, 1);
        click(item(own, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The own food opens at its single portion of 1 碗, hence 220.
        assertEquals("220千卡", ((TextView) dialog.findViewById(R.id.tvVerticalEnergy)).getText().toString());
        click(dialog.findViewById(R.id.tvConfirm));
        click(add.findViewById(R.id.tvComplete));
        waitFor(add::isFinishing);
        JsonObject bowl = Api.last(rows("foods"));
        assertEquals("碗", State.str(bowl, "unit"));
        assertEquals("220", State.str(bowl, "energy"));

        // a photo from the camera, uploaded with the food
        AddFoodActivity again = start(intent(AddFoodActivity.class).putExtra("type", 4).putExtra("recordDate", System.currentTimeMillis()));
        click(again.findViewById(R.id.llAddCamera));
        // The camera result is answered with the same imgList extra the gallery picker uses.
        Intent camera = shadowOf(again).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "salad.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgList", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        AddCameraFoodActivity shot = next(again);
        // Type 4 shows as 加餐 on the camera screen.
        assertEquals("加餐", text(shot, R.id.tvTitle));
        type(shot.findViewById(R.id.etFoodName), "沙拉");
        type(shot.findViewById(R.id.etEnergy), "150");
        click(shot.findViewById(R.id.tvComplete));
        waitFor(shot::isFinishing);
        click(again.findViewById(R.id.tvComplete));
        waitFor(again::isFinishing);
        assertTrue(server.last("/foodSportFile/uploadImg").files.get("file").data.length > 0);
        JsonObject salad = Api.last(rows("foods"));
        assertEquals("沙拉", State.str(salad, "name"));
        assertEquals("150", State.str(salad, "energy"));
        // The photo is uploaded first and the saved row carries its imgUrl under the foodsport
        // image path.
        assertTrue(State.str(salad, "imgUrl").startsWith("https://images.example/foodsport/"));
    }

    @Test
    public void addSportFromTheListAndAnOwnSport() {
        login("u1");
        AddSportsActivity add = start(intent(AddSportsActivity.class).putExtra("recordDate", System.currentTimeMillis()));
        click(add.findViewById(R.id.llAddCustom));
        AddCustomSportActivity custom = next(add);
        type(custom.findViewById(R.id.etSportName), "爬楼梯");
        type(custom.findViewById(R.id.etNumber), "10");
        type(custom.findViewById(R.id.etEnergy), "50");
        click(custom.findViewById(R.id.llUnit));
        // The unit dialog's confirm button is found by its text.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("分钟", text(custom, R.id.tvUnit));
        click(custom.findViewById(R.id.tvRightNumber));
        waitFor(custom::isFinishing);
        // The own sport is stored in sport_catalogue, tagged with u1.
        JsonObject own = server.state.find("sport_catalogue", "name", "爬楼梯");
        assertEquals("u1", State.str(own, "userId"));

        RecyclerView sports = pageList(add, R.id.vpAddSport, 0);
        waitForItems(sports, 8);
        click(item(sports, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Item 2 is 慢跑, and its dialog shows a current weight of 60.
        assertEquals("60", ((TextView) dialog.findViewById(R.id.tvCurrentWeight)).getText().toString());
        // 15 ticks raise the 60 starting minutes to 75, and 600 for 75 minutes is 8 per minute.
        drag(dialog.findViewById(R.id.ruler), 15);
        assertEquals("600千卡", ((TextView) dialog.findViewById(R.id.tvVerticalEnergy)).getText().toString());
        click(dialog.findViewById(R.id.tvConfirm));
        click(add.findViewById(R.id.tvComplete));
        waitFor(add::isFinishing);
        JsonObject run = Api.last(rows("sports"));
        assertEquals("慢跑", State.str(run, "name"));
        assertEquals("75.0", State.str(run, "num"));
        assertEquals("600", State.str(run, "energy"));
        assertEquals("5", State.str(run, "type"));

        // confirmed at the starting 60 minutes: swimming burns 270 per 30 minutes
        AddSportsActivity again = start(intent(AddSportsActivity.class).putExtra("recordDate", System.currentTimeMillis()));
        RecyclerView more = pageList(again, R.id.vpAddSport, 0);
        waitForItems(more, 8);
        click(item(more, 4));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        click(again.findViewById(R.id.tvComplete));
        waitFor(again::isFinishing);
        JsonObject swim = Api.last(rows("sports"));
        assertEquals("60.0", State.str(swim, "num"));
        // 60 minutes at 270 per 30 gives 60 × 270 / 30 = 540.
        assertEquals("540", State.str(swim, "energy"));
    }

    @Test
    public void stepsAreUploadedAndKeptInTheHistory() {
        login("u1");
        // The pedometer count is set directly; the walk screen must show and upload it.
        TodayStepService.setCurrentSteps(4321);
        WalkRecordActivity walk = start(intent(WalkRecordActivity.class));
        waitFor(() -> "4321".equals(text(walk, R.id.tvRecordNumber)));
        // The steps table keeps the count in the field spet.
        waitFor(() -> server.state.find("steps", "spet", "4321") != null);

        click(walk.findViewById(R.id.tvRightNumber));
        WalkHistoryActivity history = next(walk);
        waitFor(() -> "4321".equals(text(history, R.id.tvStepCount)));
        // findViewById inside the pager returns the first matching list, the current month's page.
        RecyclerView month = history.findViewById(R.id.vpStepHistory).findViewById(R.id.rvStepHistory);
        waitForItems(month, 1);
        assertEquals("今天", ((TextView) item(month, 0).findViewById(R.id.tvDate)).getText().toString());

        ViewPager pager = history.findViewById(R.id.vpStepHistory);
        pager.setCurrentItem(1);
        idleFor(100);
        // The total is awaited because the second page loads its own data once selected.
        waitFor(() -> "29083".equals(text(history, R.id.tvStepCount)));
        assertEquals("总累计步数", text(history, R.id.tvStepTitle));
        // this year with this month, last year with June and May
        assertEquals(5, ((RecyclerView) pager.getChildAt(1).findViewById(R.id.rvStepHistory)).getAdapter().getItemCount());
    }

    @Test
    public void rankingOfTodaysDiet() {
        login("u1");
        // u3 records a minute earlier than u1, making two users done and putting u3 first in the
        // ranking.
        record("foods", "u3", "1", "全麦面包", "180", 1);
        record("foods", "u1", "1", "燕麦粥", "300", 0);
        DietRecordActivity today = start(intent(DietRecordActivity.class));
        waitFor(() -> "2人已完成".equals(text(today, R.id.tvCompleteCount)));
        click(today.findViewById(R.id.llRanking));
        RankingActivity ranking = next(today);
        RecyclerView list = ranking.findViewById(R.id.rvRanking);
        waitForItems(list, 2);
        assertEquals("乐乐", ((TextView) item(list, 0).findViewById(R.id.tvName)).getText().toString());
        // u1's row at 0 minutes ago reads as just finished with a one-day streak.
        assertEquals("刚刚完成，已坚持1天", ((TextView) item(list, 1).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void healthPortraitGeneReportAndItsSample() {
        login("u1");
        HealthyReportActivity report = start(intent(HealthyReportActivity.class));
        waitFor(() -> "标准型".equals(text(report, R.id.tv_type)));
        assertEquals("100", text(report, R.id.mNumberfen));
        // The portrait's expandable list must hold four groups.
        assertEquals(4, ((ExpandableListView) report.findViewById(R.id.el_expanListview)).getExpandableListAdapter().getGroupCount());

        ((ViewPager) report.findViewById(R.id.vpReport)).setCurrentItem(1);
        WebView page = report.findViewById(R.id.wvReport);
        waitFor(() -> page.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("orderCode=DNA20261101001"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ivArrow).getVisibility());

        // the same report from the order, and the sample bound to it
        SeeReportActivity order = start(intent(SeeReportActivity.class).putExtra("orderCode", "DNA20261101001"));
        waitFor(() -> "样本绑定信息".equals(text(order, R.id.tvRightNumber)));
        click(order.findViewById(R.id.tvRightNumber));
        SeeBindActivity sample = next(order);
        waitFor(() -> "GS20261101".equals(text(sample, R.id.tvGeneCode)));
        assertEquals("小美", text(sample, R.id.etName));
        assertEquals("女", text(sample, R.id.tvGender));
    }

    @Test
    public void zeroAmountFutureDayAndOverEatingInTheDiet() {
        login("u1");
        // 24 hours ahead falls on tomorrow's date, which the list must refuse when posted.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        AddFoodActivity add = start(intent(AddFoodActivity.class).putExtra("type", 1).putExtra("recordDate", tomorrow));
        RecyclerView foods = pageList(add, R.id.vpAddFood, 0);
        waitForItems(foods, 10);
        click(item(foods, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // -100 ticks drive the amount down to 0, which confirm refuses with a toast.
        drag(dialog.findViewById(R.id.ruler), -100);
        click(dialog.findViewById(R.id.tvConfirm));
        assertEquals("选择的数值不能为0", lastToast());
        // 50 ticks back up give a non-zero amount the dialog accepts; the future date is only
        // refused when the list is posted.
        drag(dialog.findViewById(R.id.ruler), 50);
        click(dialog.findViewById(R.id.tvConfirm));
        click(add.findViewById(R.id.tvComplete));
        waitFor(() -> "不能记录今天之后的数据".equals(lastToast()));
        assertFalse(add.isFinishing());
        // Nothing is saved and the screen stays open.
        assertTrue(rows("foods").isEmpty());

        // A 3000 kcal row for today pushes intake past the allowance, switching the title to 你已吃超.
        record("foods", "u1", "3", "火锅", "3000", 0);
        DietRecordActivity today = start(intent(DietRecordActivity.class));
        waitFor(() -> "你已吃超(千卡)".equals(text(today, R.id.tvNumberTitle)));
    }

    @Test
    public void unboundGeneOrderHasNoReportNorSample() {
        login("u1");
        // This order has no sample bound, so the report shows the empty text and hides the
        // sample-info action.
        SeeReportActivity order = start(intent(SeeReportActivity.class).putExtra("orderCode", "DNA20261125001"));
        waitFor(() -> text(order, R.id.tvEmpty).startsWith("您还未采集唾液"));
        assertEquals(View.GONE, order.findViewById(R.id.tvRightNumber).getVisibility());
        SeeBindActivity sample = start(intent(SeeBindActivity.class).putExtra("orderCode", "DNA20261125001"));
        waitFor(() -> "该订单还未绑定样本".equals(lastToast()));
        // The sample screen leaves the gene code empty after its toast.
        assertEquals("", text(sample, R.id.tvGeneCode));
    }
}
