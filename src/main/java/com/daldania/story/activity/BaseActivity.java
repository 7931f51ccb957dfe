/*
 * Shared base for the app's screens: it implements the view contract (toasts, a loading dialog,
 * refresh-layout state and lifecycle binding), sets the status bar and locks portrait on creation,
 * and reports page start and end to analytics on resume and pause. Subclasses must call
 * setRefreshLayout before setLoading or setRefreshEnabled. The dialog, application and preferences
 * fields exist only once onCreate gets past its exit check. exitApp and onCreate work together
 * through the boolean "exit" extra.
 */
package com.daldania.story.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.daldania.story.BaseApplication;
import com.daldania.story.BaseView;
import com.daldania.story.util.DialogUtils;
import com.daldania.story.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

abstract public class BaseActivity extends RxAppCompatActivity implements BaseView {
    /**
     * Used only by the refresh-related view-contract calls, and stays null until a subclass
     * supplies it.
     */
    private SmartRefreshLayout refreshLayout;

    public BaseApplication app;
    public SharedPreferences preferences;
    public String pageName;
    public Dialog loadingDialog;

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoading(boolean refresh) {
        // Fails fast when setRefreshLayout was never called. Only true does anything, playing just
        // the header animation; false is ignored.
        if (refreshLayout == null) {
            throw new RuntimeException("请在Activity中先调用 setRefreshLayout 方法");
        }

        if (refresh) {
            refreshLayout.autoRefreshAnimationOnly();
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Same precondition as setLoading. true ends a pull-to-refresh after a 200 ms delay, and
        // false ends a load-more instead.
        if (refreshLayout == null) {
            throw new RuntimeException("请在Activity中先调用 setRefreshLayout 方法");
        }

        if (enabled) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Streams composed with this transformer are ended at the DESTROY event, so their
        // callbacks stop once the activity is destroyed.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    protected void setTransparentStatusBar() {
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    protected void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void exitApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exit", true);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task. The exit extra
        // then makes the new screen finish in onCreate if it builds on this class.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar();
        lockPortrait();
        // Runs after the status bar and orientation calls but before any field setup, so a screen
        // finished here keeps pageName, loadingDialog, app and preferences null.
        if (getIntent().getBooleanExtra("exit", false)) {
            finish();
            return;
        }

        // Used as the analytics page name in onResume and onPause.
        pageName = this.getClass().getSimpleName();
        loadingDialog = DialogUtils.createLoadingDialog(this);
        app = (BaseApplication) getApplication();
        // A private preferences file named config, reached by every screen through this field.
        preferences = getSharedPreferences("config", Context.MODE_PRIVATE);

    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

}
