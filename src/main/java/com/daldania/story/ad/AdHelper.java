/*
 * Loads splash ads and chapter "gap" ads from two networks, GDT and CSJ, and turns each network's
 * callbacks into one shared AdListener interface. loadSplash picks the network from a boolean
 * stored in preferences and flips it on every call. loadChapterAd picks the network from the
 * parity of the chapter index. The last gap ad of each network is kept in a field and destroyed
 * when the next one from that network loads. Each shown ad is counted through
 * StatsEvents.trackAdShow, with the network and the placement.
 */
package com.daldania.story.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.constants.KeyConstants;
import com.daldania.story.util.DensityUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Each instance keeps its own gap-ad references, so a gap ad is destroyed only by a later load on
 * the same instance.
 */
public class AdHelper {

    /**
     * This calls AppKeeper.getApp(), so AppKeeper.init from BaseApplication.onCreate must have run
     * first.
     */
    public AdHelper() {
        // This is the same "config" file CategoryStore uses. It holds the splash alternation flag.
        prefs = AppKeeper.getApp().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Click adapter for the CSJ skip button. The clicked view is ignored and the tap is reported
     * as a close.
     */
    private static void closeOnClick(AdListener listener, View v) {
        listener.onAdClose();
    }

    public static boolean isNoAd() {
        return "noad".equals("videoAd");
    }

    /**
     * Last GDT gap ad placed in a parent. It is destroyed when the next GDT gap ad arrives.
     */
    private NativeExpressADView gdtGapAd;
    /**
     * Last CSJ gap ad that started rendering. It is destroyed when the next non-empty CSJ result
     * arrives.
     */
    private TTNativeExpressAd csjGapAd;
    private SharedPreferences prefs;

    /**
     * Logs every event under the "DDD" tag. Callers can subclass it and override only the events
     * they care about.
     */
    public static class SimpleAdListener implements AdHelper.AdListener {
        @Override
        public void onAdClick() {
            Log.i("DDD", "onClick: ");
        }

        @Override
        public void onAdError(int code, String message) {
            Log.i("DDD", "onError: " + code + " - " + message);
        }

        @Override
        public void onAdLoaded(Object ad) {
            Log.i("DDD", "onAdLoaded: " + ad);
        }

        @Override
        public void onAdShow() {
            Log.i("DDD", "onAdShow: ");
        }

        @Override
        public void onAdClose() {
            Log.i("DDD", "onAdClose: ");
        }
    }

    /**
     * Network-independent callbacks. Error codes come from the SDKs, except -110, which this class
     * uses for a CSJ timeout, a null splash ad or an empty feed list.
     */
    public interface AdListener {
        void onAdClick();

        void onAdError(int code, String message);

        void onAdLoaded(Object ad);

        void onAdShow();

        void onAdClose();
    }

    // 开屏广告每次在GDT与CSJ之间轮换
    public void loadSplash(Activity activity, ViewGroup root, ViewGroup ad, View skipView,
                           AdListener adListener) {
        // The default is true, so the first splash after a fresh install uses GDT.
        boolean useGDT = prefs.getBoolean("splashUseGDT", true);
        if (useGDT) {
            loadGdtSplash(activity, root, ad, skipView, adListener);
        } else {
            loadCsjSplash(activity, root, ad, skipView, adListener);
        }
        // The flag is flipped as soon as the request starts, whatever its outcome. A stored true
        // serves GDT now and saves false, so the next call uses CSJ. apply() writes to disk
        // asynchronously.
        prefs.edit().putBoolean("splashUseGDT", !useGDT).apply();
    }

    // 偶数用GDT，奇数用CSJ
    public void loadChapterAd(Activity activity, ViewGroup root, int chapterIndex, AdListener adListener) {
        // Java's % keeps the sign, so a negative index such as -1 gives -1 and goes to CSJ. Only
        // the GDT path needs an Activity; the CSJ loader accepts any Context.
        if (chapterIndex % 2 == 0) {
            loadGdtChapterGapAd(activity, root, adListener);
        } else {
            loadCsjChapterGapAd(activity, root, adListener);
        }
    }

    /**
     * For GDT the SDK takes the skip view directly, and fetchAndShowIn(root) both fetches the ad
     * and places it inside root.
     */
    private void loadGdtSplash(Activity activity, ViewGroup root, ViewGroup ad, View skipView,
                               AdListener adListener) {
        Log.i("DDD", "loadGDTSplash: ");
        SplashAD splashAD = new SplashAD(activity,
                skipView,
                KeyConstants.GDT.APP_ID,
                KeyConstants.GDT.AD_SPLASH_ID,
                new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        // Every splash callback checks that root is still shown. Events that
                        // arrive after the splash screen has been hidden or removed are dropped.
                        if (root != null && root.isShown()) {
                            adListener.onAdClose();
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        if (root != null && root.isShown()) {
                            adListener.onAdError(adError.getErrorCode(), adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onADPresent() {
                        if (root != null && root.isShown()) {
                            StatsEvents.trackAdShow("gdt", "splash");
                            // The ad container is made visible only when GDT reports the ad as
                            // presented, and the impression is counted only while root is shown.
                            ad.setVisibility(View.VISIBLE);
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (root != null && root.isShown()) {
                            adListener.onAdClick();
                        }
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onADExposure() {
                    }

                }, 5500);
        splashAD.fetchAndShowIn(root);
    }

    /**
     * For CSJ the app places the ad view itself in onSplashAdLoad and handles skipping through
     * skipView.
     */
    private void loadCsjSplash(Activity activity, ViewGroup root, ViewGroup ad, View skipView,
                               AdListener adListener) {
        Log.i("DDD", "loadCsjSplash: ");
        // The handler is set before the request, so tapping skip while the ad is still loading
        // already reports a close.
        skipView.setOnClickListener(v -> closeOnClick(adListener, v));
        // A new ad-native object is created for each request from the shared manager. The slot
        // asks for an image the size of the screen in pixels.
        TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(KeyConstants.CSJ.AD_SPLASH_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtil.getScreenWidth(activity), DensityUtil.getScreenHeight(activity))
                .build();
        //请求开屏广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(
                adSlot,
                new TTAdNative.SplashAdListener() {
                    @MainThread
                    @Override
                    public void onError(int code, String message) {
                        if (root != null && root.isShown()) {
                            adListener.onAdError(code, message);
                        }
                    }

                    @MainThread
                    @Override
                    public void onTimeout() {
                        if (root != null && root.isShown()) {
                            adListener.onAdError(-110, "onTimeout");
                        }
                    }

                    @MainThread
                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        Log.i("AdHelper", "onSplashAdLoad: " + ttSplashAd);
                        // The visibility check comes before the null check, so a null ad that
                        // arrives after the screen is gone reports nothing.
                        if (root == null || !root.isShown()) {
                            return;
                        }
                        if (ttSplashAd == null) {
                            adListener.onAdError(-110, "TTSplashAd null");
                            return;
                        }
                        //拿到开屏广告view,添加到自己的开屏container中
                        View view = ttSplashAd.getSplashView();
                        // root is cleared first so the SDK's splash view becomes its only child.
                        root.removeAllViews();
                        root.addView(view);

                        // Turns off the SDK's own countdown, which leaves skipping to skipView and
                        // the handler set above.
                        ttSplashAd.setNotAllowSdkCountdown();
                        ad.setVisibility(View.VISIBLE);
                        // onAdLoaded fires before the SDK's onAdShow, with the TTSplashAd as its
                        // argument.
                        adListener.onAdLoaded(ttSplashAd);

                        //设置开屏广告点击监听回调
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                if (root != null && root.isShown()) {
                                    adListener.onAdClick();
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.d("AdHelper", "onAdShow");
                                // The impression is counted before the visibility check, so it is
                                // tracked even when the listener is not told.
                                StatsEvents.trackAdShow("csj", "splash");
                                if (root != null && root.isShown()) {
                                    adListener.onAdShow();
                                }
                            }

                            // Both a skip and the end of display time map to onAdClose, so the
                            // listener cannot tell them apart.
                            @Override
                            public void onAdSkip() {
                                Log.d("AdHelper", "onAdSkip");
                                if (root != null && root.isShown()) {
                                    adListener.onAdClose();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                if (root != null && root.isShown()) {
                                    adListener.onAdClose();
                                }
                            }
                        });
                    }
                }, 5500);
    }

    public void loadCsjChapterGapAd(Context context, ViewGroup parent, AdListener adListener) {
        Log.i("DDD", "loadCsjChapterGapAd: ");
        // parent is emptied immediately, so the previous gap ad disappears even if this request
        // fails.
        parent.removeAllViews();
        // Width in pixels is the screen width minus 64dp. For example, if dp2px returns 192 for
        // 64dp, a 1080 px screen gives 888. The slot's height is passed as 0, so only the width is
        // fixed.
        float expressViewWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 64f);
        TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(context);
        //创建feed广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(KeyConstants.CSJ.AD_IMAGE_TEXT_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        //请求feed广告，加载到广告后渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adListener.onAdError(code, message);
                parent.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is reported with -110. parent stays empty because it was cleared
                // when the request began.
                if (ads == null || ads.size() == 0) {
                    adListener.onAdError(-110, "onNativeExpressAdLoad list empty");
                    return;
                }

                // Only the first ad is used. The previous CSJ gap ad is destroyed before the new one
                // replaces it.
                if (csjGapAd != null) {
                    csjGapAd.destroy();
                }
                csjGapAd = ads.get(0);
                csjGapAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adListener.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        StatsEvents.trackAdShow("csj", "gap");
                        adListener.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // After a render failure csjGapAd is still held, so the next non-empty CSJ
                        // load destroys it.
                        adListener.onAdError(code, message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is attached only after a successful render, so here onAdLoaded
                        // fires after the view is in place. In the GDT path onAdLoaded fires
                        // before addView.
                        parent.removeAllViews();
                        parent.addView(view);
                        adListener.onAdLoaded(ads.get(0));
                    }
                });

                //调用render方法后sdk开始渲染广告,渲染结果见上面的回调
                csjGapAd.render();
            }
        });
    }

    //使用GDT广告
    public void loadGdtChapterGapAd(Activity activity, ViewGroup parent, AdListener adListener) {
        Log.i("DDD", "loadGDTChapterGapAd: ");
        // ADSize is given in dp, so the screen width is converted to dp, reduced by 30, and the
        // height is rounded from a 1080:720 ratio. For a 360dp screen: width 330, and 330 / 1080 *
        // 720 = 220.0, so 220.5 truncates to 220.
        int deviceWidth = DensityUtil.px2dp(activity, DensityUtil.getScreenWidth(activity));
        deviceWidth -= 30;
        int deviceHeight = (int) (deviceWidth * 1f / 1080 * 720 + 0.5f);
        ADSize adSize = new ADSize(deviceWidth, deviceHeight);

        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // parent is a captured parameter, so these checks only skip work when the caller
                // passed null.
                if (parent == null) {
                    return;
                }
                // The previous GDT gap ad is destroyed, and parent is cleared only if it still has
                // children.
                if (gdtGapAd != null) {
                    gdtGapAd.destroy();
                }
                if (parent.getChildCount() > 0) {
                    parent.removeAllViews();
                }

                // The GDT gap impression is counted when the ad loads, before it renders, since
                // onADExposure does nothing.
                StatsEvents.trackAdShow("gdt", "gap");
                gdtGapAd = list.get(0);

                // onAdLoaded runs before the view is added and rendered. onAdShow follows later
                // from onRenderSuccess.
                adListener.onAdLoaded(gdtGapAd);
                parent.addView(gdtGapAd);
                gdtGapAd.render();

            }

            @Override
            public void onNoAD(AdError adError) {
                if (parent == null) {
                    return;
                }
                adListener.onAdError(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (parent == null) {
                    return;
                }
                adListener.onAdClick();
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                if (parent == null) {
                    return;
                }
                adListener.onAdClose();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (parent == null) {
                    return;
                }
                adListener.onAdShow();
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        };
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,
                adSize,
                KeyConstants.GDT.APP_ID,
                KeyConstants.GDT.AD_IMAGE_TEXT_ID,
                listener);
        // Asks for a single ad, which matches the list.get(0) in onADLoaded. Results arrive
        // through the listener above.
        nativeExpressAD.loadAD(1);
    }
}
