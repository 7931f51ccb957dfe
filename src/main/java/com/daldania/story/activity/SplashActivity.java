/*
 * Runs the launch sequence: ask for the phone-state permission, load the story categories,
 * optionally show a splash ad, then start MainActivity and finish. Each step starts the next from
 * its callback, so nothing after the permission request runs until it is granted. Two handlers
 * hold the pending delayed work, one for the 4-second ad timeout and one for the other delayed
 * hand-overs, and both are cleared when leaving for MainActivity and in onDestroy.
 */
package com.daldania.story.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daldania.story.R;
import com.daldania.story.ad.AdHelper;
import com.daldania.story.ad.CategoryStore;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.DialogUtils;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.StoryCategory;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SplashActivity extends BaseActivity {
    
    @BindView(R.id.ll_ad)
    FrameLayout llAd;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;

    /**
     * Elapsed-realtime mark taken after permission is granted, used to keep the splash up for at
     * least 1.5 seconds.
     */
    private long beginTimeMillis;
    private Handler handler = new Handler();
    private Handler timingHandler = new Handler();
    /**
     * Set when the ad is clicked; while the ad view is not shown, enterMain then defers instead of
     * leaving.
     */
    private boolean canIntoMainActivity;
    /**
     * Set by a deferred enterMain; onResume sees it and completes the hand-over.
     */
    private boolean mForceGoMain;
    /**
     * True from the start of the ad request until any ad callback fires; the timeout uses it to
     * tell a silent request from one that answered.
     */
    private boolean adFlag;
    
    private void onExitConfirm(DialogInterface dialog, int which) {
        finish();
    }
    
    private void onPermissionDenied(List<String> permissions) {
        // Nothing after the permission step can run, so denial shows a toast and closes the app.
        Toast.makeText(this, "请同意应用的必要权限申请，否则无法正常使用App！", Toast.LENGTH_LONG).show();
        finish();
    }
    
    private void onErrorConfirm(DialogInterface dialog, int which) {
        finish();
    }
    
    /**
     * An exception thrown while starting the category request is shown in a dialog whose button
     * closes the splash.
     */
    private void onPermissionGranted(List<String> permissions) {
        try {
            markStartTime();
        }
        catch (Exception e) {
            DialogUtils.showSingleButtonDialog(this, e.toString(), this::onErrorConfirm);
        }
    }
    
    private void initApp() {
        ButterKnife.bind(this);
        
        //看看是否是正常进入的
        AppKeeper.isNormalEnter = true;
        
        requestPermissions();
    }
    
    private void requestPermissions() {
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_PHONE_STATE)
                .onGranted(this::onPermissionGranted)
                .onDenied(this::onPermissionDenied)
                .start();
    }

    private void markStartTime() {
        beginTimeMillis = SystemClock.elapsedRealtime();
        getAllCategory();
    }
    
    private void getAllCategory() {
        HttpRequest.getInstance()
                .getApiService()
                .getStoryCategory()
                .compose(RxComposer.commonSilence(this))
                .subscribe(new SimpleDisObserver<ListResponse<StoryCategory>>() {
                    @Override
                    public void onNext(ListResponse<StoryCategory> categoryListResponse) {
                        if (CollectionUtils.isEmpty(categoryListResponse.getResults())) {
                            // An empty list is handled like a failed request, so the stored
                            // categories decide whether to go on.
                            onError(null);
                        }
                        else {
                            CategoryStore.getInstance().saveAllCategories(categoryListResponse.getResults());
                            //待分类都加载好了，再请求广告
                            intoApp();
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // The app stops only when no categories were ever stored; otherwise the
                        // saved list is enough to continue.
                        if (CollectionUtils.isEmpty(CategoryStore.getInstance().getAllCategories())) {
                            DialogUtils.showSingleButtonDialog(SplashActivity.this, "小说分类获取失败", SplashActivity.this::onExitConfirm);
                        }
                        else {
                            intoApp();
                        }
                    }
                });
    }

    private void intoApp() {
        if (AdHelper.isNoAd()) {
            waitMinTime();
        }
        else {
            adFlag = true;
            // If no ad callback arrives within 4 seconds, timing falls back to the minimum-wait
            // path.
            timingHandler.postDelayed(this::timing, 4000);
            new AdHelper().loadSplash(this, llAd, llSkip, tvSkip, new AdHelper.SimpleAdListener() {
                @Override
                public void onAdLoaded(Object ad) {
                    adFlag = false;
                    if (ad instanceof TTSplashAd) {
                        // This ad type also gets a hand-over 5.5 seconds after loading, separate
                        // from onAdClose.
                        handler.postDelayed(()->enterMain(), 5500);
                    }
                }
    
                @Override
                public void onAdError(int code, String msg) {
                    adFlag = false;
                    Log.i("DDD", "onError: " + code + " - " + msg);
                    waitMinTime();
                }
    
                @Override
                public void onAdClose() {
                    adFlag = false;
                    Log.i("DDD", "onAdClose: ");
                    // After a click the hand-over waits 500 ms; otherwise it runs at once.
                    handler.postDelayed(()->finishSplash(), canIntoMainActivity?500:0);
                }
    
                @Override
                public void onAdClick() {
                    adFlag = false;
                    canIntoMainActivity = true;
                }
    
                @Override
                public void onAdShow() {
                    adFlag = false;
                }

                private void finishSplash() {
                    enterMain();
                }
            });
        }
    }

    private void waitMinTime() {
        long current = SystemClock.elapsedRealtime();
        long diff = current - beginTimeMillis;
        // Pads the time since markStartTime up to 1.5 seconds: 600 ms elapsed waits 900 ms, while
        // 2000 ms elapsed waits none.
        long time = diff > 1500 ? 0 : 1500 - diff;
        handler.postDelayed(this::enterMain, time);
    }

    private void enterMain() {
        // After an ad click with the ad view no longer on screen, leaving is held off and left to
        // onResume.
        if (canIntoMainActivity && !llAd.isShown()) {
            mForceGoMain = true;
        } else {
            // Nothing posted before the hand-over may start MainActivity a second time.
            handler.removeCallbacksAndMessages(null);
            timingHandler.removeCallbacksAndMessages(null);
            finish();
            MainActivity.start(this);
        }
    }

    private void timing() {
        Log.i("DDD", "timeout: " + adFlag);
        // A false flag means an ad callback already answered, so that callback's own path handles
        // the hand-over.
        if (adFlag) {
            waitMinTime();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // A launcher start into a task that already holds activities finishes at once, so only a
        // task's first launch runs the splash sequence.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            // Cleared first so enterMain takes its leaving branch instead of deferring again.
            canIntoMainActivity = false;
            enterMain();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left by back opens nothing later.
        handler.removeCallbacksAndMessages(null);
        timingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
