/*
 * Adds a spinner popup to BaseObserver that is shown when the subscription starts and dismissed on
 * completion or error. The context must be an Activity, because onSubscribe casts it to check
 * whether the activity is finishing. The base class's loader stays null here, so the popup closes
 * only through dismissLoading.
 */
package app.network;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;

import io.reactivex.disposables.Disposable;
import com.lxj.xpopup.XPopup;

public abstract class LoadingObserver<T> extends BaseObserver<T> {


    public LoadingPopupView loadingPopup;
    public Context context;


    public LoadingObserver(Context context) {
        // By default the popup is destroyed on dismiss.
        this(context, true);
    }


    /**
     * inverseColor defaults to the opposite of destroyOnDismiss. A popup destroyed on dismiss
     * therefore gets the light navigation bar colour.
     */
    public LoadingObserver(Context context, boolean destroyOnDismiss) {
        this(context, destroyOnDismiss, !destroyOnDismiss);
    }

    public LoadingObserver(Context context, boolean destroyOnDismiss, boolean inverseColor) {
        this.context = context;
        // The field is always null at this point, so each observer builds its own popup.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(context)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .navigationBarColor(CommonUtils.getColor(context, inverseColor ? R.color.color_dark : R.color.color_light))
                    .hasShadowBg(false)
                    .isLightNavigationBar(!inverseColor).isDestroyOnDismiss(destroyOnDismiss).asLoading("加载中", R.layout.layout_loading, LoadingPopupView.Style.Spinner);

        }
    }


    public void dismissLoading() {
        // An IllegalArgumentException from dismiss is swallowed, so the completion and error paths
        // still finish.
        try {
            loadingPopup.dismiss();
        } catch (IllegalArgumentException ignored) {

        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }


    @Override
    public void onError(Throwable throwable) {
        // The base handling, including the delayed toast, runs before the popup closes.
        super.onError(throwable);
        dismissLoading();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        // A finishing activity gets no popup; a non-Activity context throws ClassCastException
        // here.
        if (!((Activity) context).isFinishing()) {
            loadingPopup.show();
        }
    }


}
