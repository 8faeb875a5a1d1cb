/*
 * Drives the account screens end to end under Robolectric: each test opens an activity, types into
 * its fields, taps its buttons and then checks toasts, the stored user and the records kept in
 * server.state. The helpers at the top build on ShopTest's start, type, click and waitFor, and
 * sendCode reads the code the server stored under "sms:<type>:<phone>", with type 1 used for
 * registering and type 2 for a password reset. Screens are chained by taking the activity the
 * previous one started. The tests rely on seeded users such as u1 with phone 13800000001 and
 * password 123456, and u3 with phone 13800000003, whose agree field starts empty.
 */
package com.veldaza.shop_online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.veldaza.shop_online.activity.ForgetPassActivity;
import com.veldaza.shop_online.activity.LoginActivity;
import com.veldaza.shop_online.activity.ModifyPassActivity;
import com.veldaza.shop_online.activity.RegisterActivity;
import com.veldaza.shop_online.activity.SettingPassActivity;
import com.veldaza.shop_online.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register by SMS code, forgotten password, change password.
 */
public class AccountTest extends ShopTest {

    /**
     * Each call starts a fresh LoginActivity from the application context.
     */
    private static LoginActivity openLogin() {
        return start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Taps a button that the screen has enabled, as a user can. */
    private static void tap(Activity screen, int id) {
        // The assertion makes a test fail when the screen kept the button disabled, instead of
        // clicking a button a user could not press.
        assertTrue(screen.findViewById(id).isEnabled());
        click(screen.findViewById(id));
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login.findViewById(R.id.etNumber), phone);
        type(login.findViewById(R.id.etPass), password);
        tap(login, R.id.tvLogin);
    }

    /** Taps "send code" and reads the code from the server's state, as the user reads the SMS. */
    private static String sendCode(Activity screen, String type, String phone) {
        tap(screen, R.id.tvSendCode);
        // The code request is answered asynchronously, so the helper waits until the server has
        // stored the code before reading it.
        waitFor(() -> server.state.values.containsKey("sms:" + type + ":" + phone));
        return server.state.values.get("sms:" + type + ":" + phone);
    }

    private static String password(String phone) {
        // Reads the password from the server's user record, so the tests check what was saved
        // rather than what a screen shows.
        return server.state.find("users", "phone", phone).get("password").getAsString();
    }

    @Test
    public void logInAgreesToTheAgreementAndStoresTheUser() {
        LoginActivity login = openLogin();
        logIn(login, "13800000003", "123456");
        // Logging in as u3, whose agree field is empty, brings up the agreement dialog before the
        // screen finishes.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(agreement.findViewById(R.id.tvAgree));
        waitFor(login::isFinishing);

        // Agreeing is recorded on the server as agree "1", and the login screen then returns
        // RESULT_OK.
        assertEquals("1", server.state.find("users", "id", "u3").get("agree").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("u3", UserUtils.getUserId());
        assertEquals("1", UserUtils.getUser().result_info.agree);
        // the app's next requests carry the stored user
        waitFor(() -> server.last("/information/findMessageCount") != null);
        assertEquals("u3", server.last("/information/findMessageCount").userId());
    }

    @Test
    public void registerBySmsCodeThenLogIn() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tvRegist));
        // next takes the activity that the login screen started, here the register screen.
        RegisterActivity register = next(login);
        type(register.findViewById(R.id.etNumber), "13900000009");
        String code = sendCode(register, "1", "13900000009");
        type(register.findViewById(R.id.etCode), code);
        tap(register, R.id.tvRegister);
        // The register screen moves on to setting a password only after the server has accepted
        // the code, so the test waits for that start.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        SettingPassActivity setting = next(register);
        type(setting.findViewById(R.id.etNewPass), "abc123");
        type(setting.findViewById(R.id.etConfirmPass), "abc123");
        tap(setting, R.id.tvFinish);
        waitFor(setting::isFinishing);
        assertEquals("注册成功", lastToast());
        assertEquals("abc123", password("13900000009"));

        // The original login screen is still open, so the same instance logs in with the new
        // password.
        logIn(login, "13900000009", "abc123");
        waitFor(login::isFinishing);
        assertEquals(server.state.find("users", "phone", "13900000009").get("id").getAsString(), UserUtils.getUserId());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsInWithTheNewOne() {
        LoginActivity login = openLogin();
        type(login.findViewById(R.id.etNumber), "13800000001");
        click(login.findViewById(R.id.tvForget));
        // The intent of the started-for-result activity is kept so that the same intent can be
        // passed back with the result below.
        Intent forgetIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        ForgetPassActivity forget = start(forgetIntent);
        String code = sendCode(forget, "2", "13800000001");
        type(forget.findViewById(R.id.etCode), code);
        type(forget.findViewById(R.id.etNewPass), "newpass1");
        tap(forget, R.id.tvNext);
        waitFor(forget::isFinishing);

        // the login screen gets the number and new password back and logs in with them
        shadowOf(login).receiveResult(forgetIntent, Activity.RESULT_OK, shadowOf(forget).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals("u1", UserUtils.getUserId());

        // Clearing the stored user lets a fresh login screen try the old password 123456, which
        // must now be refused.
        UserUtils.setUser(null);
        LoginActivity again = openLogin();
        logIn(again, "13800000001", "123456");
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void changePassword() {
        login("u1");
        ModifyPassActivity modify = start(new Intent(RuntimeEnvironment.getApplication(), ModifyPassActivity.class));
        type(modify.findViewById(R.id.etOldPass), "123456");
        type(modify.findViewById(R.id.etNewPass), "654321");
        type(modify.findViewById(R.id.etConfirmPass), "654321");
        tap(modify, R.id.tvFinish);
        waitFor(modify::isFinishing);
        assertEquals("修改密码成功", lastToast());
        assertEquals("654321", password("13800000001"));
    }

    @Test
    public void loginRefusesAnEmptyNumberAnUnknownNumberAndAWrongPassword() {
        LoginActivity login = openLogin();
        type(login.findViewById(R.id.etPass), "123456");
        // With only the password typed the login button stays disabled, so an empty number cannot
        // be submitted at all.
        assertFalse(login.findViewById(R.id.tvLogin).isEnabled());

        logIn(login, "13800000099", "123456");
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        logIn(login, "13800000001", "wrong1");
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(UserUtils.getUser());
    }

    @Test
    public void declinedAgreementStoresNoUser() {
        LoginActivity login = openLogin();
        logIn(login, "13800000003", "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDisagree));
        assertEquals("您必须同意协议才能继续使用", lastToast());
        assertNull(UserUtils.getUser());
        assertEquals("", server.state.find("users", "id", "u3").get("agree").getAsString());
    }

    @Test
    public void smsCodesAreCheckedPerNumberAndPurpose() {
        RegisterActivity register = start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(register.findViewById(R.id.etNumber), "1390000");
        tap(register, R.id.tvSendCode);
        // The toast is read straight after the tap, without waiting, because a 7-digit number is
        // refused before any request.
        assertEquals("请输入正确的手机号", lastToast());
        // a registered number gets no register code
        type(register.findViewById(R.id.etNumber), "13800000002");
        tap(register, R.id.tvSendCode);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        // Sixty seconds of clock pass so the send-code button, which tap requires to be enabled,
        // can be pressed again for the next number.
        idleFor(60000);

        type(register.findViewById(R.id.etNumber), "13900000009");
        String code = sendCode(register, "1", "13900000009");
        // Picks a code that differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(register.findViewById(R.id.etCode), code.equals("000000") ? "111111" : "000000");
        tap(register, R.id.tvRegister);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(shadowOf(register).getNextStartedActivity());

        // the forgotten-password screen needs a code sent for a reset, not the register one
        ForgetPassActivity forget = start(new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class)
                .putExtra("phone", "13800000002"));
        type(forget.findViewById(R.id.etCode), "123456");
        type(forget.findViewById(R.id.etNewPass), "newpass1");
        tap(forget, R.id.tvNext);
        waitFor(() -> "请先获取验证码".equals(lastToast()));
        assertEquals("123456", password("13800000002"));
    }

    @Test
    public void passwordRulesOnSettingAndChanging() {
        SettingPassActivity setting = start(new Intent(RuntimeEnvironment.getApplication(), SettingPassActivity.class)
                .putExtra("phone_number", "13900000009").putExtra("code", "123456"));
        // Five characters are one short of the 6-character minimum; this toast is also checked
        // without waiting.
        type(setting.findViewById(R.id.etNewPass), "abc12");
        type(setting.findViewById(R.id.etConfirmPass), "abc12");
        tap(setting, R.id.tvFinish);
        assertEquals("密码至少6位", lastToast());
        // Only the new password changes to abc123 while the confirmation stays abc12, so the
        // second check fails next.
        type(setting.findViewById(R.id.etNewPass), "abc123");
        tap(setting, R.id.tvFinish);
        assertEquals("密码不一致", lastToast());
        // Neither refused attempt reached the server's createUser endpoint.
        assertNull(server.last("/user/createUser"));

        login("u1");
        ModifyPassActivity modify = start(new Intent(RuntimeEnvironment.getApplication(), ModifyPassActivity.class));
        type(modify.findViewById(R.id.etOldPass), "1234567");
        type(modify.findViewById(R.id.etNewPass), "654321");
        // The mismatching confirmation is refused on the screen; once it matches, the request
        // reaches the server, which rejects the wrong old password 1234567 and keeps 123456.
        type(modify.findViewById(R.id.etConfirmPass), "654320");
        tap(modify, R.id.tvFinish);
        assertEquals("两次密码不一致", lastToast());
        type(modify.findViewById(R.id.etConfirmPass), "654321");
        tap(modify, R.id.tvFinish);
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertEquals("123456", password("13800000001"));
    }
}
