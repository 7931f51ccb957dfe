/*
 * Covers app start. The launcher intent from the package manager reaches SplashActivity, which
 * loads categories, logs a splash ad event and starts MainActivity. emptyCategoryAnswer empties
 * the category answer through reflection so the failure paths can be run: with nothing stored the
 * splash shows a dialog and quits, with stored categories it carries on with them. The last test
 * checks that an inner screen opened while AppKeeper.isNormalEnter is false restarts the task at
 * the splash.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daldania.story.activity.LoginActivity;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.SplashActivity;
import com.daldania.story.ad.CategoryStore;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.entity.StoryCategory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.leancloud.LeanCloudStub;

public class StartTest extends AppTest {

    private SplashActivity launchSplash() {
        // Going through the launcher intent also checks that the splash is the activity the
        // package launches.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launcher);
    }

    @Test
    public void splashLoadsCategoriesShowsAdAndOpensMain() {
        SplashActivity splash = launchSplash();
        // Waits until the splash has started any activity, then checks which.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(CategoryStore.getInstance().getAllCategories().size() > 0);
        // Both key orders are accepted, since the order in which the event's map prints its
        // entries is not fixed.
        assertTrue(events().contains("onEvent showAd {source=gdt, type=splash}")
                || events().contains("onEvent showAd {type=splash, source=gdt}"));
    }

    /** Makes the stand-in answer an empty category list, which the splash takes as a failure. */
    @SuppressWarnings("unchecked")
    private static void emptyCategoryAnswer() throws Exception {
        // DATA is a private static field, so it is made accessible and read with get(null).
        java.lang.reflect.Field data = LeanCloudStub.class.getDeclaredField("DATA");
        data.setAccessible(true);
        ((Map<String, List<JsonObject>>) data.get(null)).get("StoryCategory").clear();
    }

    @Test
    public void failedCategoriesWithNoneStoredShowAnExitDialog() throws Exception {
        emptyCategoryAnswer();
        SplashActivity splash = launchSplash();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("小说分类获取失败", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
        // Gives any delayed start time to happen before asserting that none did.
        settle(2000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void failedCategoriesFallBackToStoredOnes() throws Exception {
        StoryCategory stored = new StoryCategory();
        stored.setName("都市");
        ArrayList<StoryCategory> categories = new ArrayList<>();
        categories.add(stored);
        CategoryStore.getInstance().saveAllCategories(categories);
        emptyCategoryAnswer();
        SplashActivity splash = launchSplash();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        // Only the one stored category is kept, since the answer was empty.
        assertEquals(1, CategoryStore.getInstance().getAllCategories().size());
    }

    @Test
    public void innerScreenOfARestoredProcessRestartsFromSplash() {
        // Set to false, as in a process restored straight into an inner screen.
        AppKeeper.isNormalEnter = false;
        LoginActivity login = launch(LoginActivity.class);
        assertTrue(login.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so the old screens do not stay under the splash.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        launch(restart);
        // Launching the splash sets the flag back to true.
        assertTrue(AppKeeper.isNormalEnter);
    }
}
