package com.ellania.testing;

import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;

import org.junit.rules.ExternalResource;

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
    }

    public static BackendServer server() {
        return BackendServer.start();
    }

    /** The SMS code the server last "sent" to the phone, or null. */
    public static String smsCode(String phone) {
        return AccountApi.smsCode(phone);
    }

    /** Logs the app in as the user with this phone: a server session put into the app's cookie jar. */
    public static void loginAs(String phone) {
        HttpUrl url = HttpUrl.get(server().url());
        Cookie cookie = Cookie.parse(url, "JSESSIONID=" + AccountApi.session(phone) + "; Path=/");
        OkHttpProvider.COOKIE_MANAGER.saveFromResponse(url, Collections.singletonList(cookie));
    }
}
