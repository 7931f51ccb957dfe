package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.SplashActivity;
import com.daldania.story.ad.CategoryStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    private SplashActivity launchSplash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launcher);
    }

    @Test
    public void splashLoadsCategoriesShowsAdAndOpensMain() {
        SplashActivity splash = launchSplash();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(CategoryStore.getInstance().getAllCategories().size() > 0);
        assertTrue(events().contains("onEvent showAd {source=gdt, type=splash}")
                || events().contains("onEvent showAd {type=splash, source=gdt}"));
    }
}
