/*
 * Retrofit callback that forwards a successful body to the DataCallback without caching it;
 * DataLoader.load uses it.
 */
package com.ellania.reader.common.network;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleCallBack<T extends Serializable> implements Callback<T> {
    private DataCallback<T> callback;

    public SimpleCallBack(DataCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T bean = response.body();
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
