/*
 * Static entry points for running Retrofit calls. load sends the call straight to the network.
 * loadWithCache first tries the cache unless flush is set. Either way the result goes to the given
 * DataCallback.
 */
package com.ellania.reader.common.network;

import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;

import java.io.Serializable;

import retrofit2.Call;

public class DataLoader {

    /**
     * Each call asks the ServiceFactory singleton to build the service interface.
     */
    public static XhhServiceApi getApi() {
        return ServiceFactory.getInstance().createService(XhhServiceApi.class);
    }

    public static <T extends Serializable> void load(Call<T> call, DataCallback<T> callback) {
        SimpleCallBack<T> cacheCallBack = new SimpleCallBack(callback);
        call.enqueue(cacheCallBack);
    }

    public static <T extends Serializable> void loadWithCache(Call<T> call, DataCallback<T> callback, XhhDataCacheUtils cache, String cacheKey, boolean flush) {
        T data = null;
        // With flush set, the cache is skipped, so data stays null and the call goes to the
        // network; a cache miss takes the same path and refreshes the entry.
        if (!flush) {
            data = (T) cache.getAsObject(cacheKey);
        }
        if (data == null) {
            CacheCallBack<T> cacheCallBack = new CacheCallBack(callback, cache, cacheKey);
            call.enqueue(cacheCallBack);
        } else {
            // On a cache hit the data is delivered through AsyncCallbackTask, and the call is
            // never enqueued.
            AsyncCallbackTask<T> task = new AsyncCallbackTask(callback);
            task.execute(data);
        }
    }
}
