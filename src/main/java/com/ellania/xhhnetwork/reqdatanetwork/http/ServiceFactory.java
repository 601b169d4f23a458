/*
 * Keeps two lazily built Retrofit instances on the same base URL, one per OkHttpProvider client.
 * Both use the fastjson converter and the RxJava2 call adapter. Callers choose a factory, then
 * call createService to get an implementation of a service interface such as XhhServiceApi.
 */
package com.ellania.xhhnetwork.reqdatanetwork.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services on XhhServiceApi.BASE_URL: getInstance uses the caching client,
 * getNoCacheInstance the one without a cache.
 */
public class ServiceFactory {

    private static ServiceFactory instance;
    private static ServiceFactory noCacheInstance;

    /**
     * One Retrofit per factory, shared by every service that factory creates.
     */
    private final Retrofit retrofit;

    private ServiceFactory(OkHttpClient client) {
        retrofit = new Retrofit.Builder()
                .baseUrl(XhhServiceApi.BASE_URL)
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit does on Android (not detected off a device)
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // Posts each callback to the main looper's queue, so it runs after
                        // whatever the main thread is doing now.
                        handler.post(command);
                    }
                })
                .build();
    }

    /**
     * Synchronized, so concurrent first calls build only one factory; the caching client is
     * created on the same first call.
     */
    public static synchronized ServiceFactory getInstance() {
        if (instance == null) {
            instance = new ServiceFactory(OkHttpProvider.getOkHttpClient());
        }
        return instance;
    }

    public static synchronized ServiceFactory getNoCacheInstance() {
        if (noCacheInstance == null) {
            noCacheInstance = new ServiceFactory(OkHttpProvider.getNoCacheOkHttpClient());
        }
        return noCacheInstance;
    }

    public <S> S createService(Class<S> serviceClass) {
        // Retrofit returns a new proxy on each call, so callers may keep the service instead of
        // asking again.
        return retrofit.create(serviceClass);
    }
}
