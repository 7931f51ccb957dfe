/*
 * Application subclass that prepares process-wide services when the app starts: multidex, the
 * AppKeeper holder, the database, activity lifecycle tracking, default pull-to-refresh header and
 * footer, Umeng analytics and the ad SDK. It also keeps itself in a static field so code without a
 * context can reach the application.
 */
package com.daldania.story;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.daldania.story.ad.AdSdkInitializer;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.db.AppDatabase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static Application app;

    private static RefreshFooter createFooter(Context context, RefreshLayout refreshLayout) {
        // With the Translate style the footer moves along with the content as the list is pulled
        // up.
        return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
    }

    private void initSmartRefresh() {
        // The creators are registered once, so refresh layouts created after onCreate get these
        // header and footer by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(
                (Context context, RefreshLayout layout) -> createHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreater(
                (Context context, RefreshLayout layout) -> createFooter(context, layout));
    }

    private static RefreshHeader createHeader(Context context, RefreshLayout refreshLayout) {
        return new ClassicsHeader(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // be loaded once onCreate starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        // This runs before the other initializers. AdHelper, CategoryStore, SearchHistory and
        // StatsEvents all get the application through AppKeeper.getApp(), so this must happen
        // before any of them is used.
        AppKeeper.init(this);
        AppDatabase.init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));
        initSmartRefresh();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                "videoAd", 1, "");
        AdSdkInitializer.init(this);
    }
}
