/*
 * Base of the app's tests: the stub server runs in-process on the port of the api_base_url
 * setting, reset to its seed before each test. waitUntil idles the main looper while the
 * presenters' requests run on the io thread.
 */
package com.ralvivia.app;

import android.os.Looper;

import com.ralvivia.app.stub.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTestBase {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        synchronized (AppTestBase.class) {
            if (server == null) {
                server = new StubServer().start(StubServer.configuredPort("api_base_url"));
            }
        }
        server.reset();
    }

    /**
     * ButterKnife's click debounce is a static flag that a posted runnable sets again; a test that
     * ends right after a click leaves it off for the next one, so it is set on here.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs the seed user in on the server and stores the session as LoginPresenter does. */
    protected StubServer.User signIn() {
        StubServer.User user = server.openSession(server.usersByPhone.get(PHONE));
        com.ralvivia.app.ddyh.config.UserManager.getInstance().saveLoginData(PHONE, user.token, user.uid);
        com.ralvivia.app.common.md5.UserManager.getInstance().saveKey(user.key);
        com.ralvivia.app.common.md5.UserManager.getInstance().saveIv(user.iv);
        return user;
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long until = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Boolean ok;
            try {
                ok = condition.call();
            } catch (RuntimeException | AssertionError e) {
                ok = false;
            }
            if (Boolean.TRUE.equals(ok)) {
                return;
            }
            if (System.currentTimeMillis() > until) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Fails if the system log holds that text: decrypted personal data stays out of it. */
    protected static void assertNotLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                fail("logged by " + item.tag + ": " + text);
            }
        }
    }

    /** Lets the requests in flight finish and their replies land on the main thread. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
