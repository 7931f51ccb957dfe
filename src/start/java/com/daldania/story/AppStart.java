package com.daldania.story;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.daldania.story.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.leancloud.LeanCloudStub;
import stub.sites.NovelSitesStub;

/**
 * Starts the app the way the launcher does, with Robolectric as the Android host:
 * {@code mvn -B test -Dtest=AppStart}. It starts the backend and site stand-ins, points the app
 * at them, grants the phone-state permission, launches the launcher activity, runs the main
 * looper until the splash hands over to MainActivity and saves a PNG of each screen under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.setProperty("story.api.host", LeanCloudStub.start());
        System.setProperty("story.site.host", NovelSitesStub.start());
        System.out.println("stand-ins: " + System.getProperty("story.api.host") + " and " + System.getProperty("story.site.host"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        System.out.println("launched " + activity.getClass().getSimpleName());
        // Runs the main looper (and the clock) until the splash starts the next screen.
        for (int i = 0; i < 300 && !(activity instanceof MainActivity); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i == 10) {
                save(activity, "1-splash");
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("started " + activity.getClass().getSimpleName());
            }
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        save(activity, "2-" + activity.getClass().getSimpleName());
        LeanCloudStub.stop();
        NovelSitesStub.stop();
        if (!(activity instanceof MainActivity)) {
            throw new AssertionError("the app did not reach MainActivity");
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
