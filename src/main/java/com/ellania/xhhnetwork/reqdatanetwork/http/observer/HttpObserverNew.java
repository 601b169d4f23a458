/*
 * Unwraps a BodyResponse for RxJava subscribers. An OK result passes its data to _onSuccess. A
 * failed result with code 0 goes to _onFail, carrying the response message. Any other code goes to
 * _elseStateCode, so subclasses can handle each code. Stream errors go to _onFail, except
 * CancellationException, which is ignored.
 */
package com.ellania.xhhnetwork.reqdatanetwork.http.observer;

import com.ellania.model.BodyResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;

/**
 *处理返回的不同错误码
 */

public abstract class HttpObserverNew<T> implements Observer<BodyResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BodyResponse<T> tBodyResponse) {
        // The response is dereferenced without a null check, and isResultOk decides the path
        // before the code is read.
        if (tBodyResponse.isResultOk()) {
            _onSuccess(tBodyResponse.getData());
        } else {
            if(tBodyResponse.getCode()==0){
                _onFail(new Throwable(tBodyResponse.getMessage()));
            }else{
                _elseStateCode(tBodyResponse.getCode(),tBodyResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable data) {
        if (data != null) {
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

    public abstract void _elseStateCode(int code, String message);

}
