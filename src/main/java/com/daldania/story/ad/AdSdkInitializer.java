/*
 * Initializes the TTAdSdk ad library at most once, guarded by a static flag, and hands out its
 * manager afterwards. init must run before getAdManager, which otherwise throws.
 */
package com.daldania.story.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.daldania.story.R;
import com.daldania.story.constants.KeyConstants;

public class AdSdkInitializer {
    /**
     * Set after the first successful init call. Being static, it is shared by every caller for the
     * life of the process.
     */
    private static boolean initialized = false;

    /**
     * 获取穿山甲广告sdk管理器
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化广告sdk
     */
    public static void init(Context context) {
        initSdk(context);
    }


    /**
     * 初始化sdk
     */
    private static void initSdk(Context context) {
        // Later calls do nothing, so a second context never reaches the SDK.
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * 构建配置
     */
    private static TTAdConfig buildConfig(Context context) {
        // The config uses the app id from KeyConstants and the app's display name; titleBarTheme
        // and directDownloadNetworkType take integer codes defined by the SDK.
        return new TTAdConfig.Builder()
                .appId(KeyConstants.CSJ.APP_ID)
                .useTextureView(false)
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build();
    }
}
