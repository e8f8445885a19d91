/*
 * Drives each page fragment through a fixed setup. onCreateView calls createBinding and returns
 * wrapContent of its root, then onViewCreated calls setupArguments before initView. A page counts
 * as visible when it is resumed and not hidden. onResume, onPause and onHiddenChanged report each
 * change through onUserVisibleChanged and call loadData the first time the page becomes visible.
 * Each lifecycle step is pushed into a BehaviorSubject for bindUntilEvent, and the loading and
 * navigation helpers match BaseActivity but go through the hosting activity.
 */
package com.callevex.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.callevex.common.util.Loader;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of every page fragment: inflates the binding from createBinding and calls initView; the
 * first time the page is resumed it calls loadData, and it reports visibility changes through
 * onUserVisibleChanged. Same request helpers as BaseActivity.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements Loader {

    /**
     * Reassigned each time onCreateView runs, so after the view is recreated it refers to the new
     * views.
     */
    public T binding;
    /** The hosting activity, set on attach. */
    public FragmentActivity activity;

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private LoadingDialog loadingDialog;
    /**
     * Set the first time the page becomes visible and never reset, so loadData runs once per
     * fragment instance even if its view is destroyed and created again.
     */
    private boolean loaded;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    /** Reads the fragment's arguments; called before initView. */
    public void setupArguments() {
    }

    /** Called once, when the page is first shown. */
    public void loadData() {
    }

    /** Called to load again after a failed or empty load. */
    public void onRetry() {
        // Calls loadData directly, whatever the state of loaded.
        loadData();
    }

    /** The page became visible (resumed and not hidden) or stopped being visible. */
    public void onUserVisibleChanged(boolean visible) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        // The cast throws ClassCastException if the host context is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // wrapContent lets a subclass place the binding's root inside a larger view; binding
        // itself is unchanged.
        return wrapContent(binding.getRoot());
    }

    /** The view the fragment shows around the binding's root; the list bases add their list. */
    View wrapContent(View content) {
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        setupArguments();
        // setupArguments runs first so that initView can use whatever it read.
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // A hidden fragment can be resumed without being shown, so it neither loads nor reports
        // visible until onHiddenChanged(false).
        if (!isHidden()) {
            if (!loaded) {
                loaded = true;
                loadData();
            }
            onUserVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        // Reports invisible only when not hidden, matching the case in which onResume reported
        // visible.
        if (!isHidden()) {
            onUserVisibleChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Changes made while not resumed are ignored here, and onResume reports visibility when
        // the page comes back. Example: unhiding a resumed page that never loaded sets loaded,
        // calls loadData, then reports visible.
        if (isResumed()) {
            if (!hidden && !loaded) {
                loaded = true;
                loadData();
            }
            onUserVisibleChanged(!hidden);
        }
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Dismisses the dialog along with the view; the dialog object is kept for reuse.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public <E> LifecycleTransformer<E> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /** An activity event names the fragment's own step of the same name. */
    public <E> LifecycleTransformer<E> bindUntilEvent(ActivityEvent event) {
        // Every ActivityEvent name (CREATE, START, RESUME, PAUSE, STOP, DESTROY) also exists in
        // FragmentEvent, so valueOf always finds a match. ActivityEvent.DESTROY therefore binds to
        // the fragment's DESTROY, not DESTROY_VIEW.
        return bindUntilEvent(FragmentEvent.valueOf(event.name()));
    }

    public <E> ObservableTransformer<E, E> applySchedulers() {
        return RxHelper.schedulers();
    }

    public <E> ObservableTransformer<E, E> withLoading(boolean loading) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // request is built.
        return RxHelper.envelope(requireActivity(), loadingDialog(), loading);
    }

    private LoadingDialog loadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireActivity());
        }
        return loadingDialog;
    }

    public void showLoading() {
        loadingDialog().show();
    }

    public void showLoading(boolean cancelable) {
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
        hideLoading();
    }

    public void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void openActivity(Class<?> target, Bundle extras) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Intent intent = new Intent(requireContext(), target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Dark status bar (light icons) for a dark page; asks the hosting screen. */
    public void setDarkStyle(boolean dark) {
        // Does nothing if the host is not a BaseActivity, or before onAttach while activity is
        // still null.
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).setStatusBarDark(dark);
        }
    }
}
