/*
 * Drives a first launch of the app end to end and checks the main screen's five tabs. startApp
 * resolves the launcher activity from the manifest, then walks splash, guide, main screen,
 * agreement and start ad with the base class's start, next, waitFor and idleFor helpers, returning
 * the main screen so other tests can begin from it. The test then taps each bottom button,
 * checking the pager index and fragment class, and finally waits for two lists to fill from the
 * test backend.
 */
package com.veldaza.shop_online;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.veldaza.shop_online.activity.ActivePageActivity;
import com.veldaza.shop_online.activity.GuideActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.SecretPageActivity;
import com.veldaza.shop_online.activity.SplashActivity;
import com.veldaza.shop_online.fragment.FindFragment;
import com.veldaza.shop_online.fragment.HealthyFragment;
import com.veldaza.shop_online.fragment.MeFragment;
import com.veldaza.shop_online.fragment.PublicHome;
import com.veldaza.shop_online.fragment.find.ShoppingFragment;
import com.veldaza.shop_online.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first start, from the launcher to the five tabs.
 */
public class StartTest extends ShopTest {

    /**
     * Fires the manifest's LAUNCHER intent and goes on as the app does on a first start: splash,
     * guide (entered from its last page), main screen, agreement (agreed) and start ad (counted
     * down). Returns the main screen.
     */
    public static MainActivity startApp() {
        // setPackage limits the query to this app's own activities, so the first match taken below
        // is its launcher entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Gives the intent an explicit component, which start() needs to load the activity class
        // by name.
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        // the user allows what the guide asks for (location, storage, phone state)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = start(launch);
        // The splash stores its start reply under "sp_start_json"; waiting for a non-empty value
        // means the backend answered before the splash moves on.
        waitFor(() -> !SpUtils.getInstance().getString("sp_start_json").isEmpty());
        // Advances the looper one second so the splash's delayed hand-off to the guide runs.
        idleFor(1000);

        GuideActivity guide = next(splash);
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        // Jumps without animation to the last page, where the enter button is shown; the 100 ms
        // idle lets the pager lay that page out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idleFor(100);
        click(visibleEnterButton(pager));

        MainActivity main = next(guide);
        // the main screen opens the start ad and, on a first start, the agreement above itself
        Activity first = next(main);
        Activity second = next(main);
        ActivePageActivity ad = (ActivePageActivity) (first instanceof ActivePageActivity ? first : second);
        SecretPageActivity agreement = (SecretPageActivity) (first instanceof SecretPageActivity ? first : second);
        click(agreement.findViewById(R.id.tvAgree));
        assertTrue(agreement.isFinishing());
        // Four seconds of looper time let the ad's countdown run out so it finishes itself.
        idleFor(4000);
        assertTrue(ad.isFinishing());
        return main;
    }

    /**
     * The pager keeps neighbouring pages attached as children, so each child is searched and only
     * the one whose enter button is visible is returned.
     */
    private static View visibleEnterButton(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.tvEnter);
            if (enter.getVisibility() == View.VISIBLE) {
                return enter;
            }
        }
        throw new AssertionError("no enter button");
    }

    @Test
    public void firstStartReachesTheFiveTabsWithTheirContent() {
        MainActivity main = startApp();
        assertTrue(SpUtils.getInstance().getBoolean("is_agree"));

        ViewPager tabs = main.findViewById(R.id.vpMain);
        // Parallel arrays: tapping buttons[i] must select pager page i and show a fragment of
        // class expected[i].
        Class<?>[] expected = {PublicHome.class, HealthyFragment.class, ShoppingFragment.class, FindFragment.class, MeFragment.class};
        int[] buttons = {R.id.bbShopMall, R.id.bbAppointment, R.id.bbBeautifulAct, R.id.bbRecord, R.id.bbMe};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(i, tabs.getCurrentItem());
            assertEquals(expected[i], main.getCurrentFragment().getClass());
        }
        // the home's articles and the store list arrived from the backend
        click(main.findViewById(R.id.bbShopMall));
        // Home is reselected first; more than one row means articles arrived beyond a single row.
        waitFor(() -> listSize(main, R.id.rvBeautiful) > 1);
        click(main.findViewById(R.id.bbRecord));
        // Exactly four rows, the same store count StoreJobsTest waits for on the store screen.
        waitFor(() -> listSize(main, R.id.rvMenDianList) == 4);
    }

    static int listSize(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Yields 0 while the list is not yet inflated or has no adapter, so waitFor can poll it
        // before the fragment binds.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
