/*
 * Exercises the store, staff, booking, appointment, service, rating, complaint and health screens
 * against the test backend. Each test starts a screen with intent(), waits with waitFor until
 * replies fill its lists, drives views through small helpers (row, pick, search, confirmDialog,
 * openTimes, chooseTime) and then checks both the screen and the rows the backend holds in
 * server.state. Some tests reach screens from the main screen through HomeTest and MeTest helpers,
 * with appointments() and nextOf() bridging to tabs and follow-up screens. Several set up their
 * case by editing or inserting backend rows before the screen asks for them, relying on the base
 * class resetting the server before each test.
 */
package com.veldaza.shop_online;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.AppointmentActivity;
import com.veldaza.shop_online.activity.ChangeTechnicianActivity;
import com.veldaza.shop_online.activity.ChoiceAdviserActivity;
import com.veldaza.shop_online.activity.ComplaintActivity;
import com.veldaza.shop_online.activity.ConfirmServiceActivity;
import com.veldaza.shop_online.activity.EvaluateServiceActivity;
import com.veldaza.shop_online.activity.HealthyServiceActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MyServiceActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.ServiceDetailActivity;
import com.veldaza.shop_online.activity.StoreActivity;
import com.veldaza.shop_online.activity.StoreDetailsActivity;
import com.veldaza.shop_online.activity.StoreMapActivity;
import com.veldaza.shop_online.activity.TechnicianActivity;
import com.veldaza.shop_online.activity.TechnicianDetailActivity;
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.bean.AppointmentCommitBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.SelectTimeBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.State;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stores, staff, booking, appointments, services, ratings, complaints and health services.
 */
public class StoreJobsTest extends ShopTest {

    /**
     * Explicit intent for one of the app's screens, so start() can resolve the class from its
     * component.
     */
    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Zero while the list has no adapter, so it can be polled before the first reply binds one.
     */
    static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Scrolls first so a holder exists for that position and idles so layout runs; if the row is
     * still not laid out, findViewHolderForAdapterPosition returns null and the itemView access
     * throws.
     */
    static View row(View list, int position) {
        ((RecyclerView) list).scrollToPosition(position);
        idleFor(20);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * After typing, fires the keyboard's search action on the field, as the search key does; the
     * short idle lets the resulting request start.
     */
    static void search(View field, String words) {
        type(field, words);
        ((EditText) field).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(10);
    }

    /** Taps the confirming button of the dialog shown last. */
    static void confirmDialog() {
        // The app's dialogs carry the confirm button as positiveButton; the click helper also
        // asserts it exists.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Row of a backend table matched on its "id" column.
     */
    static JsonObject stored(String table, String id) {
        return server.state.find(table, "id", id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The root view of the page of a pager of fragments. */
    static View page(Activity activity, int pager, int position) {
        // Casts the pager's adapter to FragmentPagerAdapter and returns the root view of the
        // fragment it gives for that position.
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(pager)).getAdapter()).getItem(position).getView();
    }

    static View listRow(ListView list, int position) {
        // Has the adapter build a new row with no recycled view, so its contents reflect the item
        // data as it is now rather than what was last drawn.
        return list.getAdapter().getView(position, null, list);
    }

    static void pick(AdapterView<?> list, int position) {
        // Passes the position as both position and id, and builds the row view to hand to the
        // listener; the idle lets the listener's follow-up work run.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idleFor(10);
    }

    /** The next screen of the type that the activity started, skipping others. */
    static <T extends Activity> T nextOf(Activity from, Class<T> type) {
        // Each poll looks at the head of the started-activity queue: an intent for another screen
        // is consumed and dropped, a matching one is left for next() to take and start. Example:
        // if main started an ad and then ConfirmServiceActivity, one poll discards the ad's intent
        // and the following poll finds the confirm screen.
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        return next(from);
    }

    /** The appointments of a state (0 to serve, 1 to rate, 2 done) on the main screen's fourth tab. */
    static ListView appointments(MainActivity main, int state) {
        // server.last returns the latest request to a path; waiting for the appointment count
        // request means the main screen has begun loading before its tab is used.
        waitFor(() -> server.last("/contract/countContractNum") != null);
        idleFor(10);
        click(main.findViewById(R.id.bbRecord));
        // state indexes the three header buttons in order: 0 rlDaiFuWu, 1 rlDaiPingJia, 2
        // rlWanCheng; the same index picks the pager page read next.
        click(main.findViewById(new int[]{R.id.rlDaiFuWu, R.id.rlDaiPingJia, R.id.rlWanCheng}[state]));
        ListView list = page(main, R.id.vpAppointment, state).findViewById(R.id.lvAppointment);
        // Returns only once the page lists at least one appointment, so callers can read row 0
        // directly.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Opens the time dialog of the booking screen. */
    static void openTimes(View bottom) {
        click(bottom.findViewById(R.id.llSelectTime));
        // The tap alone may not have shown the dialog within its idle, so this polls until the
        // latest dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the slot in the time dialog; returns its cell as drawn now. */
    static View chooseTime(String slot) {
        // Looks through every grid in the dialog and matches a cell by its bean's dateTime, which
        // has the form "yyyy-MM-dd HH:mm:ss" as the tests build it from LocalDate.toString plus a
        // time.
        for (GridView grid : find(dialog(), GridView.class, null)) {
            for (int i = 0; i < grid.getCount(); i++) {
                if (slot.equals(((SelectTimeBean.ResultInfoBean.TimeBean) grid.getAdapter().getItem(i)).dateTime)) {
                    pick(grid, i);
                    // A freshly built cell after the pick, so the caller sees the adapter's
                    // current state, such as the label of a taken slot.
                    return grid.getAdapter().getView(i, null, grid);
                }
            }
        }
        throw new AssertionError("no slot " + slot);
    }

    /**
     * Depth-first walk collecting every view of the given type in tree order; when text is given
     * only views whose text equals it are kept, and the cast then requires the type to be a
     * TextView kind.
     */
    static <T extends View> List<T> find(View view, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type, text));
        }
        return found;
    }

    static View dialog() {
        // The decor view of the latest dialog, used as the root for find and findViewById inside
        // the dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void storesByListSearchAndMap() {
        grantLocation();
        // Location is granted before the screen starts, so it does not stop at a permission
        // request.
        StoreActivity stores = start(intent(StoreActivity.class));
        View list = stores.findViewById(R.id.rvMenDianList);
        waitFor(() -> count(list) == 4);
        // no location fix: all cities
        assertEquals("", server.last("/storefront/getAppStorefrontList").get("cityName"));
        // A district search narrows the four stores to one.
        search(stores.findViewById(R.id.etSearch), "岳麓");
        waitFor(() -> count(list) == 1);
        click(stores.findViewById(R.id.rbMap));
        assertEquals(1, ((ViewPager) stores.findViewById(R.id.vpMenDian)).getCurrentItem());
        click(stores.findViewById(R.id.rbList));
        // Back on the list page; tapping the only remaining row opens the store detail with id
        // "s2".
        click(row(list, 0));
        assertEquals("s2", shadowOf(stores).getNextStartedActivity().getStringExtra("id"));
        // a search without a match keeps none of the stores found before
        search(stores.findViewById(R.id.etSearch), "没有这家店");
        waitFor(() -> count(list) == 0);

        // the store map closed while it waits for a location asks for no stores after it
        ActivityController<StoreMapActivity> map = Robolectric.buildActivity(StoreMapActivity.class, intent(StoreMapActivity.class)).setup();
        // The map screen removes its loading view once set up; only then is the request count
        // read.
        waitFor(() -> map.get().findViewById(R.id.loading) == null);
        // Counts the backend's recorded requests before asking for a location, then destroys the
        // screen right after the tap.
        int asked = server.requests.size();
        map.get().findViewById(R.id.ivLocation).performClick();
        map.pause().stop().destroy();
        // Waits until OkHttp's dispatcher has no running or queued calls, so any request the
        // destroyed screen still made would already be counted.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        assertEquals(asked, server.requests.size());
    }

    @Test
    public void storeDetailCollectsAndBooks() {
        login("u1");
        StoreDetailsActivity store = start(intent(StoreDetailsActivity.class).putExtra("id", "s1"));
        View list = store.findViewById(R.id.rvStoreDetail);
        waitFor(() -> count(list) > 1);
        // The head row carries the store name, two staff cells and one rating cell for store s1.
        View head = row(list, 0);
        assertEquals("健康生活馆（五一广场店）", text(head, R.id.tvStoreName));
        assertEquals(2, ((ViewGroup) head.findViewById(R.id.llTechnicianGroup)).getChildCount());
        assertEquals(1, ((ViewGroup) head.findViewById(R.id.llEvaluateGroup)).getChildCount());
        click(store.findViewById(R.id.llCollection));
        // The collect tap is checked on the backend: a store_collections row for s1 must appear.
        waitFor(() -> server.state.find("store_collections", "deptId", "s1") != null);
        click(store.findViewById(R.id.tvAppointment));
        AppointmentActivity booking = nextOf(store, AppointmentActivity.class);
        // The booking screen receives a commit bean already holding the store it came from.
        assertEquals("s1", ((AppointmentCommitBean) booking.getIntent().getSerializableExtra("commitBean")).serveStoreId);
    }

    @Test
    public void staffByCitySearchDetailAndAdviserChange() {
        grantLocation();
        login("u1");
        TechnicianActivity staff = start(intent(TechnicianActivity.class));
        View list = staff.findViewById(R.id.rvTechnician);
        // Before any choice the list shows one staff member and the city label shows the default
        // city.
        waitFor(() -> count(list) == 1);
        assertEquals("北京", HomeTest.text(staff, R.id.tvAll));
        click(staff.findViewById(R.id.llAll));
        // The city menu is a popup outside the activity's view tree, so its view is read from the
        // activity's mPopView field.
        View menu = ReflectionHelpers.getField(staff, "mPopView");
        pick(menu.findViewById(R.id.lvFirst), 0);
        // Entry 0 of the first list, then entry 1 of the second, switches the city label and
        // reloads the list to three staff.
        pick(menu.findViewById(R.id.lvSecond), 1);
        assertEquals("长沙", HomeTest.text(staff, R.id.tvAll));
        waitFor(() -> count(list) == 3);
        search(staff.findViewById(R.id.etSearch), "张");
        waitFor(() -> count(list) == 1);
        click(row(list, 0));
        TechnicianDetailActivity detail = next(staff);
        waitFor(() -> count(detail.findViewById(R.id.rvTechnicianDetail)) > 0);
        click(detail.findViewById(R.id.llCollection));
        waitFor(() -> server.state.find("staff_collections", "staffId", "st1") != null);
        // On this staff member's detail the settings icon stays hidden; on the user's own adviser
        // below it becomes visible.
        assertEquals(View.GONE, detail.findViewById(R.id.ivSetting).getVisibility());

        // a new personal adviser, from the me tab's own adviser: the reason, a store, one of its staff
        MainActivity main = MeTest.openMe("u1");
        waitFor(() -> "张顾问".equals(HomeTest.text(main, R.id.tvTechnicianName)));
        TechnicianDetailActivity mine = start(MeTest.open(main, R.id.llGuWen));
        waitFor(() -> mine.findViewById(R.id.ivSetting).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.ivSetting));
        ChangeTechnicianActivity change = next(mine);
        assertEquals("张顾问", HomeTest.text(change, R.id.tvTechnicianName));
        click(change.findViewById(R.id.llSelectReason));
        // Accepts the reason dialog's default choice through its confirm button, found by its
        // text.
        click(find(dialog(), TextView.class, "确定").get(0));
        type(change.findViewById(R.id.etReason), "搬家了");
        click(change.findViewById(R.id.tvNext));
        StoreActivity stores = next(change);
        View storeList = stores.findViewById(R.id.rvMenDianList);
        waitFor(() -> count(storeList) == 4);
        click(row(storeList, 1));
        ChoiceAdviserActivity choice = next(stores);
        View staffList = choice.findViewById(R.id.rvChoiceAdviser);
        waitFor(() -> count(staffList) == 1);
        click(row(staffList, 0).findViewById(R.id.tvSelectMe));
        confirmDialog();
        // Polls the backend until user u1's adviser_id has become st3, the one staff member listed
        // for the second store.
        waitFor(() -> "st3".equals(State.str(stored("users", "u1"), "adviser_id")));
        assertEquals("现住址变更", HomeTest.text(change, R.id.tvReason));
        // The typed reason is stored as the memo of the staff change row for the new adviser.
        assertEquals("搬家了", State.str(server.state.find("staff_changes", "newStaffId", "st3"), "memo"));
        // Once the change is saved, the adviser list, the store list and the change screen all
        // finish.
        waitFor(() -> choice.isFinishing() && stores.isFinishing() && change.isFinishing());
    }

    @Test
    public void bookAnAppointment() {
        login("u1");
        AppointmentActivity booking = start(intent(AppointmentActivity.class));
        View list = booking.findViewById(R.id.rvAppointment);
        // Three bookable rows; the adviser name arrives in a later reply, hence the second wait on
        // row 2.
        waitFor(() -> count(list) == 3);
        waitFor(() -> "张顾问".equals(text(row(list, 2), R.id.tvTechnician)));
        assertEquals("健康生活馆（五一广场店）", text(row(list, 2), R.id.tvStore));
        // Tomorrow at 10:00, formatted as LocalDate.toString plus the time, the same form the time
        // cells carry.
        String slot = LocalDate.now().plusDays(1) + " 10:00:00";
        openTimes(row(list, 2));
        chooseTime(slot);
        click(dialog().findViewById(R.id.tvConfirm));
        // The row shows the first 16 characters, date plus hours and minutes, without seconds.
        assertEquals(slot.substring(0, 16), text(row(list, 2), R.id.tvTime));
        click(row(list, 2).findViewById(R.id.tvCommit));
        waitFor(booking::isFinishing);
        assertEquals("预约成功", lastToast());
        // The backend row found by the chosen time holds package c1, staff st1 and status "1".
        JsonObject booked = server.state.find("appointments", "serveTime", slot);
        assertEquals("c1", State.str(booked, "commOrderId"));
        assertEquals("st1", State.str(booked, "servePerpleId"));
        assertEquals("1", State.str(booked, "status"));
    }

    @Test
    public void myAppointmentsByStateAndCancel() {
        login("u1");
        MainActivity main = HomeTest.openMain();
        ListView toServe = appointments(main, 0);
        View a1 = listRow(toServe, 0);
        assertEquals("待服务", text(a1, R.id.tvStatus));
        // Cancelling a1 after the confirm dialog empties the to-serve list and stores orderState
        // "03".
        click(a1.findViewById(R.id.mvCancel));
        confirmDialog();
        waitFor(() -> toServe.getAdapter().getCount() == 0);
        assertEquals("03", State.str(stored("appointments", "a1"), "orderState"));
        View a2 = listRow(appointments(main, 1), 0);
        assertEquals("待评价", text(a2, R.id.tvStatus));
        // Rows waiting for a rating have no cancel button.
        assertEquals(View.GONE, a2.findViewById(R.id.mvCancel).getVisibility());
        assertEquals("已完成", text(listRow(appointments(main, 2), 0), R.id.tvStatus));
    }

    @Test
    public void myServicesDetailAndConfirmingAService() {
        login("u1");
        MyServiceActivity services = start(intent(MyServiceActivity.class));
        ListView inService = page(services, R.id.vpMyService, 0).findViewById(R.id.lvList);
        // The in-service page lists two services and the done page, reached through rbWanCheng,
        // one.
        waitFor(() -> inService.getAdapter().getCount() == 2);
        click(services.findViewById(R.id.rbWanCheng));
        ListView done = page(services, R.id.vpMyService, 1).findViewById(R.id.lvList);
        waitFor(() -> done.getAdapter().getCount() == 1);
        // Clicks the first in-service row through the list's item click, without a row view.
        inService.performItemClick(null, 0, 0);
        ServiceDetailActivity detail = next(services);
        View records = page(detail, R.id.vpServiceDetail, 0).findViewById(R.id.rvServiceDetail);
        waitFor(() -> count(records) == 2);
        // First cell of the first group in the newest record row, expected to read 61.8.
        View latest = ((ViewGroup) row(records, 0).findViewById(R.id.llGroup)).getChildAt(0);
        assertEquals("61.8", text(latest, R.id.tvListContent));
        View information = page(detail, R.id.vpServiceDetail, 1).findViewById(R.id.rvServiceDetail);
        waitFor(() -> count(information) == 1);

        // the staff member has served a1: the main screen asks the user to confirm it
        stored("appointments", "a1").addProperty("orderState", "04");
        MainActivity main = HomeTest.openMain();
        // With a1 served, the main screen starts the confirm screen among others; nextOf skips the
        // others.
        ConfirmServiceActivity confirm = nextOf(main, ConfirmServiceActivity.class);
        assertEquals("第3次服务", HomeTest.text(confirm, R.id.tvServerCount));
        click(confirm.findViewById(R.id.tvConfirmService));
        confirmDialog();
        waitFor(confirm::isFinishing);
        // Confirming finishes that screen and opens the rating screen for the same appointment a1.
        assertEquals("a1", ((AppointmentBean.ResultInfoBean) nextOf(confirm, EvaluateServiceActivity.class)
                .getIntent().getSerializableExtra("bean")).id);
        assertEquals("01", State.str(stored("appointments", "a1"), "orderState"));
        // The confirmation moves a1 back to orderState "01" and sets contract c1's remaining
        // service count to 7.
        assertEquals("7", State.str(stored("contracts", "c1"), "serviceSurplusTime"));
    }

    @Test
    public void rateAService() {
        login("u1");
        MainActivity main = HomeTest.openMain();
        ListView toRate = appointments(main, 1);
        click(listRow(toRate, 0).findViewById(R.id.mvEvaluate));
        EvaluateServiceActivity rate = nextOf(main, EvaluateServiceActivity.class);
        // The rating screen is ready once its eight service groups are drawn; submit stays
        // disabled until a rating is given.
        waitFor(() -> ((ViewGroup) rate.findViewById(R.id.llServiceGroup)).getChildCount() == 8);
        assertFalse(rate.findViewById(R.id.tvSubmit).isEnabled());
        // Tapping the fourth star of the staff rating is stored as staffStarNum "4".
        click(rate.findViewById(R.id.erTechnicianRating).findViewById(R.id.ivRating4));
        type(rate.findViewById(R.id.etTechnicianEvaluate), "讲解很耐心");
        click(rate.findViewById(R.id.tvSubmit));
        waitFor(rate::isFinishing);
        assertEquals("评价成功", lastToast());
        JsonObject comment = server.state.find("service_comments", "appointmentId", "a2");
        assertEquals("4", State.str(comment, "staffStarNum"));
        assertEquals("02", State.str(stored("appointments", "a2"), "orderState"));
        // Rating a2 marks it "02" and brings staff st1's evaluateTotal to 11.
        assertEquals("11", State.str(stored("staff", "st1"), "evaluateTotal"));
    }

    @Test
    public void complainAboutTheStaffMember() {
        login("u1");
        ComplaintActivity complaint = start(intent(ComplaintActivity.class).putExtra("staffId", "st1").putExtra("name", "张顾问"));
        View submit = complaint.findViewById(R.id.tvRightNumber);
        // Submit is tried three times: without a reason, with a reason but no text, then complete,
        // each giving its own toast.
        click(submit);
        assertEquals("请选择投诉原因", lastToast());
        click(complaint.findViewById(R.id.llSelectReason));
        // Picker value 1 is what the backend later stores as the complaint's reason "1".
        find(dialog(), NumberPicker.class, null).get(0).setValue(1);
        click(find(dialog(), TextView.class, "确定").get(0));
        click(submit);
        assertEquals("请填写投诉原因", lastToast());
        type(complaint.findViewById(R.id.etReason), "迟到了半小时");
        click(submit);
        waitFor(complaint::isFinishing);
        assertEquals("投诉成功", lastToast());
        JsonObject row = server.state.find("complaints", "staffId", "st1");
        assertEquals("1", State.str(row, "reason"));
        assertEquals("迟到了半小时", State.str(row, "memo"));
    }

    @Test
    public void healthServicesOpenTheirProduct() {
        HealthyServiceActivity health = start(intent(HealthyServiceActivity.class));
        View list = health.findViewById(R.id.rvHealthyService);
        // The expected count comes from backend products of type 2 or 3 with status "1"; the first
        // row opens product p5.
        int services = server.state.rows("products", p -> State.str(p, "type").matches("[23]") && "1".equals(State.str(p, "status"))).size();
        waitFor(() -> count(list) == services);
        click(row(list, 0));
        Intent product = shadowOf(health).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p5", ((ProductBean.ResultInfoBean.ListBean) product.getSerializableExtra("bean")).id);
    }

    @Test
    public void aTakenSlotIsMarkedAndABookingRaceRefused() {
        login("u1");
        String day = LocalDate.now().plusDays(1) + " ";
        // A booking by u3 at 10:00 with staff st1 is present before the screen loads the times.
        server.state.insert("appointments", booked("u3", day + "10:00:00"));
        AppointmentActivity booking = start(intent(AppointmentActivity.class));
        View list = booking.findViewById(R.id.rvAppointment);
        waitFor(() -> count(list) == 3 && "张顾问".equals(text(row(list, 2), R.id.tvTechnician)));
        openTimes(row(list, 2));
        // The taken cell shows its taken label, and the confirm button stays disabled while it is
        // selected.
        assertEquals("已约", text(chooseTime(day + "10:00:00"), R.id.tvBottom));
        assertFalse(dialog().findViewById(R.id.tvConfirm).isEnabled());
        chooseTime(day + "11:00:00");
        click(dialog().findViewById(R.id.tvConfirm));
        // someone else takes 11:00 first
        server.state.insert("appointments", booked("u2", day + "11:00:00"));
        click(row(list, 2).findViewById(R.id.tvCommit));
        waitFor(() -> "该时间段已被预约，请选择其他时间".equals(lastToast()));
        assertFalse(booking.isFinishing());
    }

    private static JsonObject booked(String user, String time) {
        // Minimal appointment row: user, staff st1, time and status "1", the fields the booking
        // test finds on a new booking.
        JsonObject a = new JsonObject();
        a.addProperty("userId", user);
        a.addProperty("servePerpleId", "st1");
        a.addProperty("serveTime", time);
        a.addProperty("status", "1");
        return a;
    }

    @Test
    public void bookingWaitsForAServedServiceToBeConfirmed() {
        login("u1");
        // Marking a1 served makes the book button show a dialog asking to confirm that service
        // first.
        stored("appointments", "a1").addProperty("orderState", "04");
        StoreDetailsActivity store = start(intent(StoreDetailsActivity.class).putExtra("id", "s1"));
        waitFor(() -> count(store.findViewById(R.id.rvStoreDetail)) > 1);
        click(store.findViewById(R.id.tvAppointment));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("你还有服务待确认完成，请先确认服务", text(dialog(), R.id.tvTitle));
        confirmDialog();
        // Confirming that dialog sends the user to the confirm screen instead of booking.
        assertEquals(ConfirmServiceActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusals() {
        login("u1");
        // the current adviser cannot be chosen again
        ChoiceAdviserActivity choice = start(intent(ChoiceAdviserActivity.class).putExtra("deptId", "s1"));
        View staffList = choice.findViewById(R.id.rvChoiceAdviser);
        // Store s1 lists two staff; row 0 is u1's current adviser, so selecting it gives the
        // refusal toast.
        waitFor(() -> count(staffList) == 2);
        click(row(staffList, 0).findViewById(R.id.tvSelectMe));
        confirmDialog();
        waitFor(() -> "该管家已是您的私人顾问".equals(lastToast()));
        // a service is rated once: a second rating screen of it is refused
        MainActivity main = HomeTest.openMain();
        View a2 = listRow(appointments(main, 1), 0);
        click(a2.findViewById(R.id.mvEvaluate));
        EvaluateServiceActivity first = nextOf(main, EvaluateServiceActivity.class);
        // A second tap on the same row opens a second rating screen for a2 before the first is
        // submitted; only the first submission succeeds.
        click(a2.findViewById(R.id.mvEvaluate));
        EvaluateServiceActivity rate = nextOf(main, EvaluateServiceActivity.class);
        type(first.findViewById(R.id.etStoreEvaluate), "环境不错");
        click(first.findViewById(R.id.tvSubmit));
        waitFor(first::isFinishing);
        type(rate.findViewById(R.id.etStoreEvaluate), "再评一次");
        click(rate.findViewById(R.id.tvSubmit));
        waitFor(() -> "该服务不能评价".equals(lastToast()));
        assertFalse(rate.isFinishing());
        // a package with three open bookings says why when tapped
        for (int i = 2; i < 4; i++) {
            JsonObject more = booked("u1", LocalDate.now().plusDays(i) + " 10:00:00");
            more.addProperty("commOrderId", "c1");
            server.state.insert("appointments", more);
        }
        AppointmentActivity booking = start(intent(AppointmentActivity.class));
        View list = booking.findViewById(R.id.rvAppointment);
        waitFor(() -> count(list) == 3);
        idleFor(500); // the staff info reply rebinds the rows
        click(row(list, 0));
        // Tapping row 0 reveals its limit message, as the package already has three open bookings.
        assertEquals("此服务最多同时预约3次，请服务完再来预约", text(row(list, 0), R.id.tvCanAppointment));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvCanAppointment).getVisibility());
    }
}
