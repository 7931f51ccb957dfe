package com.daldania.story;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daldania.story.ad.CategoryStore;
import com.daldania.story.ad.SearchHistory;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.view.contentswitchview.ReadBookControl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.leancloud.LeanCloudStub;
import stub.sites.NovelSitesStub;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-ins in stubs/, which
 * start once per sandbox before HttpRequest reads its host. Each test starts from the seed data
 * and from fresh singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        try {
            System.setProperty("story.api.host", LeanCloudStub.start());
            System.setProperty("story.site.host", NovelSitesStub.start());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetApp() throws Exception {
        LeanCloudStub.reset();
        for (Class<?> c : new Class<?>[]{CategoryStore.class, SearchHistory.class, ReadBookControl.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Fragments of earlier tests must not hear the events of this one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field user = UserInfoKeeper.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // As after SplashActivity, which inner screens expect.
        AppKeeper.isNormalEnter = true;
    }

    /** Creates, starts, resumes and shows the activity the intent names. */
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(c, intent).setup().get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> c) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** Launches the next screen that {@code from} started; fails when it started none. */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        return launch(intent);
    }

    /**
     * Runs the main looper, with the clock, until the condition holds; requests to the stand-ins
     * finish on background threads meanwhile.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** Lets pending requests finish and the main looper run for the given time. */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The analytics events the Umeng stand-in logged, one "onEvent id {map}" line each. */
    protected static String events() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }
}
