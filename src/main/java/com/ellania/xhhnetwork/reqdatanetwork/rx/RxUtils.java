package com.ellania.xhhnetwork.reqdatanetwork.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Subscribes on the io scheduler and delivers on the main thread. The transformer is raw:
     * callers name element types that differ from their streams' (e.g. BodyResponse&lt;X&gt; for a
     * stream of X).
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer defaultSchedulers_observable() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
