/*
 * Base fragment that forwards the BaseView calls for toasts and the loading indicator to the host
 * BaseActivity, and drives a SmartRefreshLayout for the refresh state. onCreate fills activity and
 * tag, so both are null until then. setupRefreshLayout must be called before setLoading or
 * setRefreshEnabled, or those two throw. Rx streams composed with bindLifecycle end at
 * DESTROY_VIEW.
 */
package com.daldania.story.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.daldania.story.activity.BaseActivity;
import com.daldania.story.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class BaseFragment extends RxFragment implements BaseView {

    /**
     * Set in onCreate from getActivity(), so it is null before then and after the fragment is
     * re-created without a host.
     */
    public BaseActivity activity;
    public String tag;
    private SmartRefreshLayout refreshLayout;


    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        activity = (BaseActivity) getActivity();
    }


    public void setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }


    @Override
    public void showToast(String text) {
        activity.showToast(text);
    }

    @Override
    public void setLoading(boolean loading) {
        if (refreshLayout == null) {
            throw new RuntimeException("请在Activity中先调用 setupRefreshLayout 方法");
        }
        if (loading) {
            // Only starts the animation when loading is true; passing false does nothing here.
            refreshLayout.autoRefreshAnimationOnly();
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout == null) {
            throw new RuntimeException("请在Activity中先调用 setupRefreshLayout 方法");
        }
        // true finishes the refresh with a 200 ms delay; false finishes a load-more instead.
        if (enabled) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Ends subscriptions when the view is destroyed rather than the fragment, so results never
        // reach view fields after ButterKnife has cleared them.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }
}
