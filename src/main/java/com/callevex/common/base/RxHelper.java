/*
 * Builds the Rx transformers for requests: one puts the work on the io scheduler and delivers
 * results on the main thread. The other unwraps the server's envelope and can tie a loading dialog
 * to the request's lifetime.
 */
package com.callevex.common.base;

import android.app.Activity;

import com.callevex.common.network.ResultModel;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import neterror.ServerException;

/**
 * The request transformers shared by the base activities and fragments.
 */
final class RxHelper {

    private RxHelper() {
    }

    static <T> ObservableTransformer<T, T> schedulers() {
        // Network work runs on io, and observers get the results on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the ResultModel envelope: success gives its data (an empty map when the server sent
     * none, as RxJava allows no null), any other code fails with a ServerException carrying code
     * and msg. With a loading screen, its indicator shows from subscription until the end.
     */
    static <T> ObservableTransformer<T, T> envelope(Activity activity, LoadingDialog loading, boolean show) {
        return upstream -> {
            Observable<T> unwrapped = upstream.map(RxHelper::unwrap);
            // Without show, the activity and the dialog are never touched.
            if (!show) {
                return unwrapped;
            }
            return unwrapped
                    .doOnSubscribe(d -> activity.runOnUiThread(loading::show))
                    .doFinally(() -> activity.runOnUiThread(loading::dismiss));
        };
    }

    @SuppressWarnings("unchecked")
    static <T> T unwrap(T item) {
        // Values that are not envelopes pass through unchanged.
        if (!(item instanceof ResultModel)) {
            return item;
        }
        ResultModel result = (ResultModel) item;
        if (!ResultModel.SUCCESS.equals(result.code)) {
            throw new ServerException(result.code, result.msg);
        }
        return (T) (result.data != null ? result.data : new HashMap<String, Object>());
    }
}
