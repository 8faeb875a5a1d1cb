/*
 * Drives the account, phone-change, profile-completion, settings and invitation screens under
 * Robolectric against the test server, and checks both what the screens show and what ends up in
 * server.state. Most tests first seed a session with loginAs, which also copies phone, nickname
 * and avatar into SpUtils so screens reading those keys find them. Screens are opened with start,
 * or reached with next from the intent the previous screen started, and driven with click, type
 * and the synthetic touches of drag, while asynchronous work is awaited with waitFor. Results are
 * checked against the user row returned by loginAs, the last request seen by server.last, and the
 * last toast.
 */
package com.veldaza.shop_online;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldaza.shop_online.activity.AccountManagementActivity;
import com.veldaza.shop_online.activity.HealthyReportActivity;
import com.veldaza.shop_online.activity.InvitationActivity;
import com.veldaza.shop_online.activity.LoginActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.activity.ModifyNameActivity;
import com.veldaza.shop_online.activity.PerfectDataFirstActivity;
import com.veldaza.shop_online.activity.PerfectDataSecondActivity;
import com.veldaza.shop_online.activity.PerfectDataThirdActivity;
import com.veldaza.shop_online.activity.SelectImgActivity;
import com.veldaza.shop_online.activity.SettingActivity;
import com.veldaza.shop_online.activity.VerCompleteActivity;
import com.veldaza.shop_online.activity.VerificationActivity;
import com.veldaza.shop_online.activity.WebActivity;
import com.veldaza.shop_online.service.DownloadService;
import com.veldaza.shop_online.utils.PerfectUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.zip.ZipInputStream;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account management, completing the profile, settings and inviting friends.
 */
public class ProfileTest extends ShopTest {
    /**
     * The Robolectric application, used as the context for the intents, for cache files and for
     * granting permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs the seeded user in as LoginActivity leaves it: the user and the values kept beside it. */
    private static JsonObject loginAs(String id) {
        login(id);
        // The returned row is the live object in server.state, so changes the app makes through
        // the server show up in it without a new lookup, as the nickname and phone asserts rely
        // on.
        JsonObject user = server.state.find("users", "id", id);
        SpUtils.getInstance().put("phone_number", State.str(user, "phone"), true);
        SpUtils.getInstance().put("nick_name", State.str(user, "nick_name"), true);
        SpUtils.getInstance().put("img_url", State.str(user, "img_url"), true);
        return user;
    }

    private static String text(Activity activity, int id) {
        // The cast is unchecked, so an id that is missing or not a TextView fails with an
        // exception rather than an assertion message.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A view on the given page of the phone check's pager. */
    private static View page(FragmentActivity activity, int index, int id) {
        // The index is the fragment's position in the support fragment manager's list; getView is
        // null until that fragment's view exists, which would make the lookup throw.
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(id);
    }

    private static String code(String phone) {
        // The server keeps each sent SMS code under "updatePhone:" plus the number, so the test
        // reads the real code instead of guessing it; waiting covers the send request still being
        // in flight.
        waitFor(() -> server.state.values.containsKey("updatePhone:" + phone));
        return server.state.values.get("updatePhone:" + phone);
    }

    /** Drags the view by dx pixels, slowly enough not to fling. */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // All three events share down time t; the move and the up come 1000 and 2000 ms later at
        // the same x, so the finger rests before lifting. With dx -60 the gesture ends at x 140.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 200 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 200 + dx, 10, 0));
    }

    @Test
    public void b5_newAvatarAndNickname() throws Exception {
        JsonObject user = loginAs("u1");
        // Storage is granted up front here, while the settings test checks the permission request
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountManagementActivity account = start(new Intent(app, AccountManagementActivity.class));
        assertEquals("小美", text(account, R.id.tvName));
        assertEquals("165厘米", text(account, R.id.tvHeight));

        click(account.findViewById(R.id.llName));
        // The started intent is kept because receiveResult needs the same intent that launched the
        // request in order to match its request code.
        Intent nameIntent = shadowOf(account).getNextStartedActivity();
        ModifyNameActivity modify = start(nameIntent);
        type(modify.findViewById(R.id.etInput), "美美");
        click(modify.findViewById(R.id.tvSave));
        waitFor(modify::isFinishing);
        // The server row changes before any result is handed back, so the save went through the
        // server and not only through the result intent.
        assertEquals("美美", State.str(user, "nick_name"));
        // The two activities are built separately, so the name screen's result intent is delivered
        // to the account screen by hand.
        shadowOf(account).receiveResult(nameIntent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals("美美", text(account, R.id.tvName));

        // a picture from the gallery, handed back by the picker
        click(account.findViewById(R.id.llPhoto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectImg));
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(SelectImgActivity.class.getName(), pick.getComponent().getClassName());
        // A real 60×60 PNG is written so the upload carries a non-empty file body that can be
        // checked below.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgList", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Waits both for the upload and for img_url to move away from the seeded u1.png, since the
        // new URL is stored only after the upload answers.
        waitFor(() -> server.last("/user/uploadImg") != null && !SpUtils.getInstance().getString("img_url").contains("u1.png"));
        assertTrue(server.last("/user/uploadImg").files.get("file").data.length > 0);
        // The server row and SpUtils must agree on the new avatar URL.
        assertEquals(State.str(user, "img_url"), SpUtils.getInstance().getString("img_url"));
    }

    @Test
    public void b5_phoneChangedAfterSmsCheck() {
        JsonObject user = loginAs("u1");
        SettingActivity setting = start(new Intent(app, SettingActivity.class));
        // The settings row masks the middle four digits of the seeded number.
        assertEquals("138****0001", text(setting, R.id.tvNumber));
        click(setting.findViewById(R.id.llModifyNumber));
        VerificationActivity check = next(setting);
        // Page 0 is the SMS route; the code goes to the current number, 13800000001.
        click(page(check, 0, R.id.tvSendCode));
        type(page(check, 0, R.id.etCode), code("13800000001"));
        click(page(check, 0, R.id.tvNext));
        waitFor(check::isFinishing);

        // The bind screen is started by the check screen, which then finishes.
        VerCompleteActivity bind = next(check);
        type(bind.findViewById(R.id.etNumber), "13900000009");
        click(bind.findViewById(R.id.tvSendCode));
        type(bind.findViewById(R.id.etCode), code("13900000009"));
        // Binding the new number also sets a new password, and both are checked on the row.
        type(bind.findViewById(R.id.etNewPass), "654321");
        click(bind.findViewById(R.id.tvConfirm));
        waitFor(bind::isFinishing);
        assertEquals("手机号修改成功", lastToast());
        assertEquals("13900000009", State.str(user, "phone"));
        assertEquals("654321", State.str(user, "password"));
        assertEquals("13900000009", SpUtils.getInstance().getString("phone_number"));
    }

    @Test
    public void phoneCheckRefusesWrongCodeAndWrongPassword() {
        loginAs("u1");
        VerificationActivity check = start(new Intent(app, VerificationActivity.class));
        click(page(check, 0, R.id.tvSendCode));
        // Picks a code that can never match the real one: 111111, unless the real code is 111111,
        // in which case 222222.
        type(page(check, 0, R.id.etCode), code("13800000001").equals("111111") ? "222222" : "111111");
        click(page(check, 0, R.id.tvNext));
        waitFor(() -> "验证码错误".equals(lastToast()));

        // After the SMS route fails, the password route on page 1 is tried with a password that
        // differs from the seeded one.
        type(page(check, 1, R.id.etPass), "wrong-pass");
        click(page(check, 1, R.id.tvNext));
        waitFor(() -> "密码错误".equals(lastToast()));
        // Neither failure may finish the screen.
        assertFalse(check.isFinishing());
    }

    @Test
    public void emptyNicknameIsNotSent() {
        loginAs("u1");
        ModifyNameActivity modify = start(new Intent(app, ModifyNameActivity.class).putExtra("text", "小美"));
        // ivClear empties the field that the "text" extra had filled with the current name.
        click(modify.findViewById(R.id.ivClear));
        click(modify.findViewById(R.id.tvSave));
        assertEquals("昵称不能为空", lastToast());
        assertFalse(modify.isFinishing());
        // No request was made, so the empty name is stopped before any server call.
        assertNull(server.last("/user/updateUserInfo"));
    }

    @Test
    public void b6_incompleteProfileIsCompletedFromTheMainScreen() {
        JsonObject user = loginAs("u2");
        // u2 is seeded with an incomplete profile, so the main screen opens the first completion
        // step itself.
        assertFalse(PerfectUtils.isPerfect());
        // setup runs the activity through create, start and resume and makes it visible, so
        // whatever it starts during that is queued for next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PerfectDataFirstActivity first = next(main);
        drag(first.findViewById(R.id.ruler), -60);
        String height = text(first, R.id.tvHeight);
        // Any label other than the starting 170厘米 shows the drag reached the ruler; the exact
        // height is read back rather than computed.
        assertNotEquals("170厘米", height);
        click(first.findViewById(R.id.tvNext));

        PerfectDataSecondActivity second = next(first);
        // The year picker is found by position: the first child of flTimeGroup, then its second
        // child, then that child's first child; a layout change there breaks the lookup.
        NumberPicker years = (NumberPicker) ((ViewGroup) ((ViewGroup) ((ViewGroup) second.findViewById(R.id.flTimeGroup))
                .getChildAt(0)).getChildAt(1)).getChildAt(0);
        // Calls setValueInternal with notify true through reflection so the picker's change
        // listener fires as after a scroll, which setValue alone does not do; the year moves back
        // ten.
        ReflectionHelpers.callInstanceMethod(years, "setValueInternal",
                ClassParameter.from(int.class, years.getValue() - 10), ClassParameter.from(boolean.class, true));
        String birthday = text(second, R.id.tvBirthDay);
        click(second.findViewById(R.id.tvNext));

        PerfectDataThirdActivity third = next(second);
        drag(third.findViewById(R.id.rulerEnd), -40);
        String target = text(third, R.id.tvWeightEnd);
        click(third.findViewById(R.id.tvConfirm));
        waitFor(third::isFinishing);
        // The server keeps the height without its unit, so the suffix is added back before
        // comparing with the label.
        assertEquals(height, State.str(user, "stature") + "厘米");
        // birthday is stored as epoch milliseconds in a string; only the year is compared, taking
        // the first four characters of the label as the year.
        assertEquals(birthday.substring(0, 4), new SimpleDateFormat("yyyy").format(new Date(Long.parseLong(State.str(user, "birthday")))));
        assertEquals(target, State.str(user, "plan_target") + "公斤");
        // The last step also posts a remeasure whose weight field must read 60.0.
        assertEquals("60.0", server.last("/report/remeasure").get("weight"));
        assertTrue(PerfectUtils.isPerfect());
        assertEquals(HealthyReportActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void targetWeightAboveStartWeightIsRefused() {
        loginAs("u2");
        // The third step is started directly with the height, gender and birthday extras it
        // otherwise receives from the earlier steps.
        PerfectDataThirdActivity third = start(new Intent(app, PerfectDataThirdActivity.class)
                .putExtra("height", 175).putExtra("gender", "1").putExtra("birthday", 631152000000L));
        // A 2000 px drag to the left pushes the target weight far above the starting weight, which
        // confirm must refuse.
        drag(third.findViewById(R.id.rulerEnd), -2000);
        click(third.findViewById(R.id.tvConfirm));
        assertEquals("目标体重不得高于初始体重", lastToast());
        assertNull(server.last("/user/updateUserInfo"));
    }

    @Test
    public void b7_updateCacheAboutAndLogOut() throws Exception {
        loginAs("u1");
        // A versionCode of 2 on the server makes the app, shown as v1.0, see a newer version.
        server.state.table("version").get(0).getAsJsonObject().addProperty("versionCode", "2");
        // 4096 zero bytes in the cache dir make the label read 4.00K, since 4096 / 1024 = 4.00.
        Files.write(new File(app.getCacheDir(), "image.cache").toPath(), new byte[4096]);
        SettingActivity setting = start(new Intent(app, SettingActivity.class));
        assertEquals("4.00K", text(setting, R.id.tvCacheSize));
        waitFor(() -> "新版本立即更新".equals(text(setting, R.id.tvVersion)));

        click(setting.findViewById(R.id.llCheckVersion));
        // In this dialog negativeButton starts the update, which is why the permission request
        // follows it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        // storage is asked for first, and the download starts once it is granted
        ShadowActivity.PermissionsRequest asked = shadowOf(setting).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // the system's permission screen
        shadowOf(setting).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The callback is invoked by hand with 0, PackageManager.PERMISSION_GRANTED, after the
        // grant is set on the shadow, so the screen sees the permission both ways.
        setting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        // The started-service intent is replayed into a built DownloadService, and startCommand
        // runs the download.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is looked for in the external cache dir when one exists, otherwise in the
        // internal one, under the last segment of the install intent's data URI.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(new File(dir, install.getData().getLastPathSegment())))) {
            // Opening the file as a zip and reading its first entry shows the downloaded bytes
            // form the served archive.
            assertEquals("version.json", apk.getNextEntry().getName());
        }

        click(setting.findViewById(R.id.llCleanCache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // After clearing, the label is awaited as 0M rather than 0.00K.
        waitFor(() -> "0M".equals(text(setting, R.id.tvCacheSize)));

        click(setting.findViewById(R.id.llAboutUs));
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://app.shop.example/html/about.html?version=1.0", about.getStringExtra("web_url"));

        click(setting.findViewById(R.id.tvExit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // The stored user is cleared at once, while the logout request may still be in flight, so
        // it is awaited last.
        assertNull(UserUtils.getUser());
        assertTrue(setting.isFinishing());
        waitFor(() -> server.last("/user/loginOut") != null);
    }

    @Test
    public void noNewVersionIsSaid() throws Exception {
        // No login here: the version check runs without a session.
        SettingActivity setting = start(new Intent(app, SettingActivity.class));
        waitFor(() -> server.last("/app/update.json") != null);
        // After the update file is fetched, the sleep and idleFor give its result time to reach
        // the main looper, so the click sees there is no newer version.
        Thread.sleep(300);
        idleFor(100);
        click(setting.findViewById(R.id.llCheckVersion));
        assertEquals("未发现新版本", lastToast());
        assertEquals("v1.0", text(setting, R.id.tvVersion));
    }

    @Test
    public void b8_inviteByQrCodeSmsAndWeChat() {
        loginAs("u1");
        InvitationActivity invitation = start(new Intent(app, InvitationActivity.class));
        click(invitation.findViewById(R.id.llWeChat));
        // Clicking llWeChat only produces a toast saying the app is not installed.
        assertEquals("没有安装微信", lastToast());

        click(invitation.findViewById(R.id.llCode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The QR dialog must hold a generated bitmap; the cast assumes a BitmapDrawable.
        assertNotNull(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ivCode)).getDrawable()).getBitmap());
        click(dialog.findViewById(R.id.tvCancel));
        assertFalse(dialog.isShowing());

        click(invitation.findViewById(R.id.llMessage));
        Intent sms = shadowOf(invitation).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body ends with the invite link carrying u1's user code, 100001.
        assertTrue(sms.getStringExtra("sms_body").endsWith("/wap/index.html?userCode=100001"));
    }

    @Test
    public void accountScreensNeedALogin() {
        // No login here, so each screen finishes as it starts; account management also opens the
        // login screen, and the invitation screen reports the missing login in a toast.
        AccountManagementActivity account = start(new Intent(app, AccountManagementActivity.class));
        assertTrue(account.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        InvitationActivity invitation = start(new Intent(app, InvitationActivity.class));
        assertTrue(invitation.isFinishing());
        assertEquals("用户未登录", lastToast());
    }
}
