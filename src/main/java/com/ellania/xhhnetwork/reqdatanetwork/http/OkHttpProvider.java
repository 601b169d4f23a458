package com.ellania.xhhnetwork.reqdatanetwork.http;

import com.ellania.common.utils.AppUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's two OkHttp clients, one with an HTTP cache and one without; both keep their cookies in
 * COOKIE_MANAGER.
 */
public class OkHttpProvider {

    /** System property naming the server to talk to instead, e.g. http://127.0.0.1:43210 */
    public static final String SERVER_PROPERTY = "xhh.server";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    private static OkHttpClient okHttpClient;
    private static OkHttpClient noCacheOkHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            File cacheDir = new File(AppUtils.getAppContext().getCacheDir(), "HttpCache");
            okHttpClient = newBuilder().cache(new Cache(cacheDir, CACHE_SIZE)).build();
        }
        return okHttpClient;
    }

    public static synchronized OkHttpClient getNoCacheOkHttpClient() {
        if (noCacheOkHttpClient == null) {
            noCacheOkHttpClient = newBuilder().build();
        }
        return noCacheOkHttpClient;
    }

    private static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .cookieJar(COOKIE_MANAGER)
                .addInterceptor(new ServerInterceptor());
    }

    /**
     * While SERVER_PROPERTY is set, every request (absolute login addresses included) goes to its
     * scheme, host and port, keeping path and query.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null) {
                HttpUrl target = HttpUrl.parse(server);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
