/*
 * Turns an RxJava Observer into two callbacks: each emitted value goes to _onSuccess, and stream
 * errors go to _onFail. A CancellationException is dropped silently, and onSubscribe and
 * onComplete do nothing.
 */
package com.ellania.xhhnetwork.reqdatanetwork.http.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;

public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        _onSuccess(value);
    }

    @Override
    public void onError(Throwable data) {
        if (data != null) {
            data.printStackTrace();
            // A cancelled request reports no failure. A null throwable still reaches _onFail,
            // wrapped as a new Exception.
            if (data instanceof CancellationException) {
                return;
            }
            data.printStackTrace();
            _onFail(data);
        } else {
            _onFail(new Exception("null message"));
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void _onFail(Throwable data);

    public abstract void _onSuccess(T data);

}
