/*
 * Receives loaded data; isCache decides whether a fetched result is stored.
 */
package com.ellania.reader.common.network;

import java.io.Serializable;

public interface DataCallback<T extends Serializable> {

    boolean isCache(T data);

    void onSuccess(T data);

    void onFailure(Throwable t);
}
