/*
 * Robolectric tests, built on AppTest's launch, waitUntil, settle, click and next helpers, that
 * read the logged analytics events through events(). They check which ad source shows on the
 * splash and in chapters, that a splash opens no screen twice or after it is left, and that a
 * search and a shelf add are logged.
 */
package com.daldania.story;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.activity.LoginActivity;
import com.daldania.story.activity.SearchActivity;
import com.daldania.story.activity.SplashActivity;
import com.daldania.story.activity.StoryDetailActivity;
import com.daldania.story.ad.AdHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AdEventsTest extends AppTest {

    /**
     * The logged event for a splash ad from each of the two sources.
     */
    private static final String GDT_SPLASH = "onEvent showAd {source=gdt, type=splash}";
    private static final String CSJ_SPLASH = "onEvent showAd {source=csj, type=splash}";

    private static SplashActivity launchSplash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launcher);
    }

    private static void launchSplashToMain() {
        SplashActivity splash = launchSplash();
        // Takes the started intent, so the next launch waits for its own.
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
    }

    /**
     * The first launch must show the GDT splash and the second the CSJ one.
     */
    @Test
    public void splashAdAlternatesGdtAndCsjAcrossLaunches() {
        launchSplashToMain();
        assertTrue(events().contains(GDT_SPLASH));
        assertFalse(events().contains(CSJ_SPLASH));
        SplashActivity splash = launchSplash();
        waitUntil(() -> events().contains(CSJ_SPLASH));
        // 跳过 opens MainActivity once; the CSJ splash's own 5.5 s hand-over must not open it again.
        click(splash.findViewById(R.id.tv_skip));
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
        // Runs the clock past the CSJ hand-over, so a second start would have happened by now.
        settle(6000);
        // getNextStartedActivity took the skip's intent above, so null means nothing started after
        // it.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashLeftByBackOpensNothingLater() {
        // Storing false forces the CSJ splash; commit writes it before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putBoolean("splashUseGDT", false).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> events().contains(CSJ_SPLASH));
        splash.get().onBackPressed();
        // Goes through to destroy so the pending hand-over fires on a left activity.
        splash.pause().stop().destroy();
        settle(6000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void chapterAdIsGdtForEvenAndCsjForOddChapters() {
        // LoginActivity is only a host activity for the ad slot.
        LoginActivity activity = launch(LoginActivity.class);
        FrameLayout slot = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(slot);
        // Chapter 4 is even, so the GDT gap ad is expected.
        new AdHelper().loadChapterAd(activity, slot, 4, new AdHelper.SimpleAdListener());
        settle(100);
        assertTrue(events().contains("onEvent showAd {source=gdt, type=gap}"));
        assertFalse(events().contains("onEvent showAd {source=csj, type=gap}"));
        boolean[] closed = {false};
        // Chapter 5 is odd, so CSJ; the listener records any close.
        new AdHelper().loadChapterAd(activity, slot, 5, new AdHelper.SimpleAdListener() {
            @Override
            public void onAdClose() {
                closed[0] = true;
            }
        });
        settle(100);
        assertTrue(events().contains("onEvent showAd {source=csj, type=gap}"));
        // A rendered ad is on screen, not closed.
        assertFalse(closed[0]);
    }

    @Test
    public void searchAndAddToShelfAreTracked() {
        SearchActivity search = launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.sb_input)).setText("城");
        click(search.findViewById(R.id.sb_search));
        assertTrue(events().contains("onEvent search {name=城}"));
        RecyclerView results = search.findViewById(R.id.rv);
        // Waits for both results and a laid-out row, since the click needs a child view.
        waitUntil(() -> results.getAdapter().getItemCount() > 0 && results.getChildCount() > 0);
        click(results.getChildAt(0));
        // next takes the started intent from the search screen and builds that activity.
        StoryDetailActivity detail = next(search);
        click(detail.findViewById(R.id.tv_add_shelf));
        // Two substrings are checked because the event carries more map entries; the full event
        // log is the failure message.
        assertTrue(events(), events().contains("onEvent addStory2Shelf {") && events().contains("story=三国之烽火连城"));
    }
}
