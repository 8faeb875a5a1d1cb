/*
 * Reads display metrics and resources through the application-wide context that BaseApplication
 * holds, and gates user-only actions on login. Login state comes from UserUtils, which keeps the
 * user in the SpUtils preferences. That is why exitUser clears both the profile keys and the user
 * record. The status bar helpers only toggle the light-status-bar flag on the window's decor view.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.activity.LoginActivity;

/**
 * Screen sizes, inflation and the login gate.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.gContext;
    }

    public static Context getApplicationContext() {
        return BaseApplication.gContext.getApplicationContext();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static float getDimension(int id) {
        return getContext().getResources().getDimension(id);
    }

    /**
     * True when a user is logged in; otherwise opens the login page and gives false.
     */
    public static boolean isLogin(Context context) {
        if (UserUtils.getUser() != null) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Forgets the logged-in user and the profile values kept beside it.
     */
    public static void exitUser(Activity activity) {
        // commit writes these removals to disk before the call returns.
        SpUtils.getInstance().remove("img_url", true);
        SpUtils.getInstance().remove("nick_name", true);
        UserUtils.setUser(null);
    }

    /**
     * True when the activity is gone or another activity is in front of it.
     */
    public static boolean isBackground(Activity activity) {
        // The activity is compared with the one BaseApplication reports as current, so an activity
        // covered by another one counts as background.
        return activity == null || activity.isFinishing() || BaseApplication.getCurrentActivity() != activity;
    }

    public static int getScreenWidth() {
        return getScreenWidth(getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenRealHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        android.view.WindowManager wm = (android.view.WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Real metrics cover the whole display including the system bars, so the result can be
        // larger than getScreenHeight.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension("navigation_bar_height");
    }

    private static int getSystemDimension(String name) {
        int id = getContext().getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimension, and that is reported as 0
        // pixels.
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark status bar icons on a light bar.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other visibility flags are kept, and true is
        // returned in both cases.
        decor.setSystemUiVisibility(darkmode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        return setMiuiStatusBarDarkMode(activity, dark);
    }
}
