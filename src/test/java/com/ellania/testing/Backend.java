package com.ellania.testing;

import com.ellania.common.manager.SettingManager;
import com.ellania.common.utils.CommonUtils;
import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import stub.backend.AccountApi;
import stub.backend.BackendServer;

/**
 * JUnit rule for the backend stand-in: {@code @Rule public Backend backend = new Backend();}
 * starts the server once (per class loader), reloads its data files before each test and points
 * the app at it (system property xhh.server).
 */
public class Backend extends ExternalResource {

    @Override
    protected void before() {
        BackendServer server = BackendServer.start();
        server.reset();
        System.setProperty("xhh.server", server.url());
        // Click debouncing keeps static state that outlives a test ending right after a click (the
        // class loader is shared by the tests): every test starts with clicks enabled.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(CommonUtils.class, "lastClickTime", 0L);
    }

    /**
     * A request still under way when a test ends would answer on the next test's main looper (the
     * class loader is shared), where the old screen writes through the app's static instance into
     * the new Application's data: let the app's calls finish and their answers run here.
     */
    @Override
    protected void after() {
        // quiet for longer than within a test: an answer is still parsed once its call has ended
        Idle.until(() -> true, 30000, 500);
        // The app's CrashHandler hands on to the JVM-wide handler it found; a test class with its
        // own shadows runs in a second class loader with a second CrashHandler, and the two would
        // hand on to each other without end.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static BackendServer server() {
        return BackendServer.start();
    }

    /** The SMS code the server last "sent" to the phone, or null. */
    public static String smsCode(String phone) {
        return AccountApi.smsCode(phone);
    }

    /**
     * Logs the app in as the user with this phone, leaving what the app's login leaves: a server
     * session in the app's cookie jar and the saved login state.
     */
    public static void loginAs(String phone) {
        HttpUrl url = HttpUrl.get(server().url());
        Cookie cookie = Cookie.parse(url, "JSESSIONID=" + AccountApi.session(phone) + "; Path=/");
        OkHttpProvider.COOKIE_MANAGER.saveFromResponse(url, Collections.singletonList(cookie));
        SettingManager.getInstance().saveLogInState(true);
    }
}
