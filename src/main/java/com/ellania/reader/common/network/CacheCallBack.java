/*
 * Retrofit callback that caches a successful response body under a fixed key, when the
 * DataCallback approves it, and then forwards the body. DataLoader.loadWithCache creates one
 * whenever no cached copy is used, so the next non-flush load can read this entry.
 */
package com.ellania.reader.common.network;

import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.XhhDataCacheUtils;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CacheCallBack<T extends Serializable> implements Callback<T> {
    private DataCallback<T> callback;
    private XhhDataCacheUtils cache;
    private String cacheKey;

    public CacheCallBack(DataCallback<T> callback, XhhDataCacheUtils cache, String cacheKey) {
        this.callback = callback;
        this.cache = cache;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T bean = response.body();
            // A null body is never cached, but it still reaches onSuccess.
            if (bean != null && callback.isCache(bean)) {
                cache.put(cacheKey, bean);
                // The cache file for the key is looked up only to log its absolute path.
                String absolutePath = cache.file(cacheKey).getAbsolutePath();
                LoggerUtils.e("测试缓存",absolutePath);
            }
            callback.onSuccess(bean);
        } else {
            callback.onFailure(null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        callback.onFailure(t);
    }
}
