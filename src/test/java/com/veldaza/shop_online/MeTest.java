/*
 * Tests of the me tab: openMe logs a user in when given one, starts the main screen and taps the
 * me button, and open clicks a view and returns the intent it started. The logged-in test checks
 * the header values loaded from the backend and then walks a table of entries to their screens;
 * the other two cover a logged-out user and a user with no adviser. Text reads, banner taps and
 * the next-screen check come from HomeTest.
 */
package com.veldaza.shop_online;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.veldaza.shop_online.activity.CouponActivity;
import com.veldaza.shop_online.activity.CustomerServiceActivity;
import com.veldaza.shop_online.activity.EvaluationCenterActivity;
import com.veldaza.shop_online.activity.HealthyReportActivity;
import com.veldaza.shop_online.activity.InvitationActivity;
import com.veldaza.shop_online.activity.LoginActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.MessageActivity;
import com.veldaza.shop_online.activity.MyOrderActivity;
import com.veldaza.shop_online.activity.MyServiceActivity;
import com.veldaza.shop_online.activity.PointActivity;
import com.veldaza.shop_online.activity.PrizeRecordActivity;
import com.veldaza.shop_online.activity.SelfHomeActivity;
import com.veldaza.shop_online.activity.SettingActivity;
import com.veldaza.shop_online.activity.ShoppingCartActivity;
import com.veldaza.shop_online.activity.ShouCangActivity;
import com.veldaza.shop_online.utils.SpUtils;

import org.junit.Test;

import static com.veldaza.shop_online.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab, its header and counts from the backend, and the screens its entries open.
 */
public class MeTest extends ShopTest {

    /** The main screen showing the me tab, for the user logged in as LoginActivity leaves it. */
    static MainActivity openMe(String userId) {
        // Logging in happens before the main screen starts, so the tab loads for that user from
        // its first request; null leaves no user.
        if (userId != null) {
            login(userId);
        }
        MainActivity main = HomeTest.openMain();
        // bbMe switches to the me tab, so later calls to getCurrentFragment return that tab.
        click(main.findViewById(R.id.bbMe));
        return main;
    }

    /** Clicks the view and returns the intent of the screen it started. */
    static Intent open(Activity activity, int id) {
        // Clearing first makes the returned intent come from this click only; when the click
        // starts nothing the result is null, which userWithoutAnAdviserIsToldSo relies on.
        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void headerCountsAndEntriesOfTheLoggedInUser() {
        MainActivity main = openMe("u1");
        // Waits on four fields together so the asserts below run only after points, coupons,
        // counts and the adviser have all loaded.
        waitFor(() -> "积分120".equals(text(main, R.id.tvJiFen)) && "2张待使用".equals(text(main, R.id.tvCouponCount))
                && "2".equals(text(main, R.id.tvCount1)) && "张顾问".equals(text(main, R.id.tvTechnicianName)));
        assertEquals("小美", text(main, R.id.tvNumber));
        assertEquals("1", text(main, R.id.tvCount2));
        assertEquals("1", text(main, R.id.tvCount3));
        assertEquals("1", text(main, R.id.tvCount4));

        // Each pair is a view id and the screen class its tap must start; the loop unboxes the id
        // with (Integer).
        Object[][] entries = {{R.id.rlHead, SelfHomeActivity.class}, {R.id.ivSetting, SettingActivity.class},
                {R.id.llMeOrder, MyOrderActivity.class}, {R.id.rlHead4, EvaluationCenterActivity.class},
                {R.id.ivMessage, MessageActivity.class}, {R.id.llCoupon, CouponActivity.class},
                {R.id.llFuWu, MyServiceActivity.class}, {R.id.tvJiFen, PointActivity.class},
                {R.id.llHealthyReport, HealthyReportActivity.class}, {R.id.llShouCang, ShouCangActivity.class},
                {R.id.llGouWuChe, ShoppingCartActivity.class}, {R.id.llJiangLi, InvitationActivity.class},
                {R.id.llPrizeDraw, PrizeRecordActivity.class}, {R.id.llCustomerService, CustomerServiceActivity.class}};
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), open(main, (Integer) entry[0]).getComponent().getClassName());
        }
        int[] shortcuts = {R.id.rlHead1, R.id.rlHead2, R.id.rlHead3};
        for (int i = 0; i < shortcuts.length; i++) {
            // The three shortcuts differ only by the int type extra: index i opens with type i +
            // 1, so rlHead3 gives 3; 0 is the default when the extra is absent.
            assertEquals(i + 1, open(main, shortcuts[i]).getIntExtra("type", 0));
        }
        assertEquals("st1", open(main, R.id.llGuWen).getStringExtra("staffId"));
        // The prize-draw entry also passes its title as an extra.
        assertEquals("我的抽奖", open(main, R.id.llPrizeDraw).getStringExtra("title"));

        // the banner's ad invites friends
        ConvenientBanner banner = main.getCurrentFragment().getView().findViewById(R.id.vpBanner);
        // The banner is checked only once visible, which happens after its ads load.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        HomeTest.clickBanner(banner, 0);
        assertEquals(InvitationActivity.class.getName(), HomeTest.nextScreen(main));
    }

    @Test
    public void loggedOutShowsNoCountsAndEntriesAskToLogIn() {
        MainActivity main = openMe(null);
        assertEquals("未登录", text(main, R.id.tvNumber));
        assertEquals("积分0", text(main, R.id.tvJiFen));
        assertEquals("0张待使用", text(main, R.id.tvCouponCount));
        // A null last request means the order counts were never asked for without a user.
        assertNull(server.last("/order/personalCenterOrderNum"));
        assertEquals(LoginActivity.class.getName(), open(main, R.id.llCoupon).getComponent().getClassName());
    }

    @Test
    public void userWithoutAnAdviserIsToldSo() {
        MainActivity main = openMe("u2");
        // The arrow hides once the loaded data shows no adviser for u2.
        waitFor(() -> main.findViewById(R.id.ivTechnicianArrow).getVisibility() == View.GONE);
        // The tap starts no screen, so open returns null, and only a toast is shown.
        assertNull(open(main, R.id.llGuWen));
        assertEquals("暂无私人管家", lastToast());
    }
}
