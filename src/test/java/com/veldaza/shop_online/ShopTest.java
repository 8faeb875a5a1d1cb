package com.veldaza.shop_online;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.today.step.lib.TodayStepService;
import com.veldaza.shop_online.bean.UserBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs for the test class, with fresh state for
 * each test, and helpers drive the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShopServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshState() {
        server.reset();
        // Screens left open by an earlier test stay subscribed to the bus: each test gets its own.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        System.setProperty("shop.server", server.url());
        // Robolectric runs no bound service by itself: hand the step service's binder to binders.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                new TodayStepService().onBind(null));
    }

    /** Runs the main looper until the condition holds (replies arrive from the server's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Lets the app's delayed work (countdowns, splash delay) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Logs the seeded user in, storing what LoginActivity stores from a login reply. */
    public static void login(String userId) {
        UserBean user = new UserBean();
        user.result_info = JsonParseUtil.parseObject(server.state.find("users", "id", userId).toString(),
                UserBean.ResultInfoBean.class);
        UserUtils.setUser(user);
        SpUtils.getInstance().put("phone_number", user.result_info.phone, true);
        SpUtils.getInstance().put("img_url", user.result_info.img_url, true);
        SpUtils.getInstance().put("nick_name", user.result_info.nick_name, true);
    }

    /** Starts the screen of the intent, as the system does for the caller. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next screen that the activity started, started in turn. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    public static void type(View editText, String text) {
        ((EditText) editText).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
