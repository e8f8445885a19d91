/*
 * Runs each screen's setup in a fixed order. onCreate emits CREATE, calls createBinding, sets the
 * binding's root as the content view and only then calls initView, so subclasses can use binding
 * there. Every lifecycle callback pushes its event into a BehaviorSubject that bindUntilEvent
 * reads. Events are emitted after super on the way up and before super on the way down. One
 * loading dialog is created lazily and shared by showLoading, hideLoading, dismiss and
 * withLoading.
 */
package com.callevex.common.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.callevex.common.util.Loader;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of every screen: inflates the binding from createBinding, then calls initView. Gives the
 * request chain its three transformers (bindUntilEvent, applySchedulers, withLoading), a loading
 * indicator, navigation and status-bar helpers.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements Loader {

    /**
     * Null until onCreate has called createBinding; set once per activity instance.
     */
    public T binding;
    /** This screen, for inner classes that need it as Activity, Context or Loader. */
    public BaseActivity<T> activity;

    /**
     * A BehaviorSubject keeps the latest event, so a transformer made later still starts from the
     * screen's current step.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Created on first use, so a screen that never shows loading creates no dialog.
     */
    private LoadingDialog loadingDialog;

    public abstract T createBinding(LayoutInflater inflater);

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        activity = this;
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Down-going events are emitted before super, so requests bound to this step end before
        // the framework's own teardown for it.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Dismisses any showing loading dialog while the window still exists.
        hideLoading();
        super.onDestroy();
    }

    /** Ends the request when this screen reaches event. */
    public <E> LifecycleTransformer<E> bindUntilEvent(ActivityEvent event) {
        // Example: bindUntilEvent(ActivityEvent.DESTROY) lets a request run until onDestroy emits
        // DESTROY, then completes it.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /** Runs the request on the io scheduler and delivers on the main thread. */
    public <E> ObservableTransformer<E, E> applySchedulers() {
        return RxHelper.schedulers();
    }

    /** Unwraps the server envelope (see RxHelper.envelope); shows the loading indicator if loading. */
    public <E> ObservableTransformer<E, E> withLoading(boolean loading) {
        // Uses the one lazily made dialog, so every request on this screen shares the same
        // indicator.
        return RxHelper.envelope(this, loadingDialog(), loading);
    }

    private LoadingDialog loadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public void showLoading() {
        loadingDialog().show();
    }

    public void showLoading(boolean cancelable) {
        // Passes cancelable as both of show's arguments.
        loadingDialog().show(cancelable, cancelable);
    }

    public void showLoading(boolean cancelable, boolean cancelOnTouchOutside) {
        loadingDialog().show(cancelable, cancelOnTouchOutside);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Loader's dismiss is served by hiding the loading dialog; it does nothing if no dialog
        // was ever made.
        hideLoading();
    }

    public void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void openActivity(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        // Null extras leave the intent without any extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Light status bar (dark icons) when light, else dark status bar with light icons. */
    public void setLightStatusBar(boolean light) {
        // Example: setLightStatusBar(false) paints the bar black, clears the light-bar flag and
        // clears the layout-behind flags, so content starts below the bar.
        applyStatusBar(light ? Color.WHITE : Color.BLACK, light, false);
    }

    public void setStatusBarDark(boolean dark) {
        // Inverts its flag: setStatusBarDark(true) is the same as setLightStatusBar(false).
        setLightStatusBar(!dark);
    }

    /** Draws the page under a transparent status bar, with dark icons if darkFont. */
    public void setImmersive(boolean darkFont) {
        applyStatusBar(Color.TRANSPARENT, darkFont, true);
    }

    /** Black status bar for a dark page, else transparent over the page; icon colour by darkFont. */
    public void updateStatusBar(boolean dark, boolean darkFont) {
        // Example: updateStatusBar(true, false) gives a black bar with light icons and content
        // below it, while updateStatusBar(false, true) gives a transparent bar with dark icons
        // drawn over the content.
        applyStatusBar(dark ? Color.BLACK : Color.TRANSPARENT, darkFont, !dark);
    }

    private void applyStatusBar(int color, boolean darkIcons, boolean layoutBehind) {
        Window window = getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Starts from the current flags, so bits this method does not manage are kept.
        int flags = decor.getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons; clearing it gives light ones.
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        int behind = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the status bar;
        // clearing both puts content back below it.
        flags = layoutBehind ? flags | behind : flags & ~behind;
        decor.setSystemUiVisibility(flags);
    }
}
