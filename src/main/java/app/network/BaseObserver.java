/*
 * Base RxJava observer that turns request failures into delayed toasts and warns when a request
 * starts without a network. The last error time and code are static, so every observer in the
 * process shares them.
 */
package app.network;

import android.os.Handler;
import android.text.TextUtils;

import com.callevex.common.app.BCApplication;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.Loader;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import neterror.ErrorResult;
import neterror.NetworkErrors;

public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * -1 means no offline start has been seen yet, which suppresses the first warning.
     */
    public static long lastErrorTime = -1;
    public static int lastErrorCode = 0;
    public final int timeoutMs = 5000;
    public Loader loader;

    public BaseObserver() {
    }



    public BaseObserver(Loader loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {
        // An expired session with a loader only closes the loader and shows no message; without a
        // loader it falls through to the normal error toast.
        if (NetworkErrors.isSessionExpired(throwable)) {
            if (loader != null) {
                loader.dismiss();
                return;
            }
        }
        ErrorResult result = NetworkErrors.toErrorResult(throwable);
        lastErrorCode = result.code;
        // The toast is posted 500ms later through a Handler on the calling thread's Looper, so
        // onError must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(result.message)) {
                    ToastUtil.show(BCApplication.getContext(), result.message);
                }
            }
        }, 500);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        boolean connected = CommonUtils.isNetworkAvailable(BCApplication.getContext());
        if (!connected) {
            //提示网络不可用
            if (lastErrorTime > 0 && System.currentTimeMillis() - lastErrorTime >= timeoutMs) {
                ToastUtil.showToastRes(BCApplication.getContext(), R.string.network_unavailable);
            }
            lastErrorTime = System.currentTimeMillis();
            if (loader != null) {
                loader.dismiss();
            }
        }
    }

}
