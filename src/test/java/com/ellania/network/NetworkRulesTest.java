/*
 * Checks two network rules under Robolectric. HttpObserverNew must turn each BodyResponse or error
 * into exactly one of its three callbacks, or into none. CookieManager must keep a saved session
 * cookie where a newly built manager can read it, until clear() removes it.
 */
package com.ellania.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellania.model.BodyResponse;
import com.ellania.xhhnetwork.reqdatanetwork.http.CookieManager;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every request rests on: where an answer's code goes, and the session cookie's keeping. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    @Test
    public void answersGoByTheirCode() {
        // Each callback appends one line here, so the final list records both which callbacks ran
        // and their order.
        List<String> calls = new ArrayList<>();
        HttpObserverNew<String> observer = new HttpObserverNew<String>() {
            @Override
            public void _onFail(Throwable data) {
                calls.add("fail " + data.getMessage());
            }

            @Override
            public void _onSuccess(String data) {
                calls.add("ok " + data);
            }

            @Override
            public void _elseStateCode(int code, String message) {
                calls.add(code + " " + message);
            }
        };
        // Code 1 goes to _onSuccess, code 0 goes to _onFail with the message, and any other code
        // (401 here) goes to _elseStateCode.
        observer.onNext(answer(1, "done", "data"));
        observer.onNext(answer(0, "refused", null));
        observer.onNext(answer(401, "login", null));
        // A CancellationException produces no callback: the expected list has four entries, and
        // none of them comes from this line.
        observer.onError(new CancellationException());
        observer.onError(new RuntimeException("offline"));
        assertEquals(Arrays.asList("ok data", "fail refused", "401 login", "fail offline"), calls);
    }

    @Test
    public void sessionCookieOutlivesTheProcessUntilCleared() {
        HttpUrl url = HttpUrl.get("http://127.0.0.1:8080/user/loginNew.i");
        // A cookie saved through one instance is read back through a second, fresh instance, so
        // the store cannot live in the instance that saved it.
        new CookieManager().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "JSESSIONID=abc; Path=/")));
        CookieManager restored = new CookieManager();
        assertEquals("abc", restored.loadForRequest(url).get(0).value());
        restored.clear();
        // After clear(), a third fresh manager also finds nothing for the URL.
        assertTrue(new CookieManager().loadForRequest(url).isEmpty());
    }

    /**
     * Builds the response the observer would receive, with code, message and data set through the
     * setters.
     */
    private static BodyResponse<String> answer(int code, String message, String data) {
        BodyResponse<String> response = new BodyResponse<>();
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }
}
