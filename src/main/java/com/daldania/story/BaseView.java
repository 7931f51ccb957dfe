/*
 * Contract a screen implements so shared logic can reach its activity, show messages, toggle
 * loading and refresh, and bind Rx streams.
 */
package com.daldania.story;

import android.app.Activity;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseView {
    Activity getHostActivity();

    void showToast(String message);

    void setLoading(boolean isLoading);

    void setRefreshEnabled(boolean enabled);

    <T> LifecycleTransformer<T> bindLifecycle();

    void showLoading();

    void hideLoading();
}
