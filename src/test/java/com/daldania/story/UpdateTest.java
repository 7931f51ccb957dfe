/*
 * Robolectric tests of the update check reached from the Mine tab, answered from the first
 * AppUpdateInfo record in LeanCloudStub. checkForUpdate keeps the launched activity in main so
 * tests can read the Intents it starts, and updateDialog waits for the resulting AlertDialog.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stub.leancloud.LeanCloudStub;

public class UpdateTest extends AppTest {

    private MainActivity main;

    /** Opens Mine and taps its 检查更新 row. */
    private void checkForUpdate() {
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_mine));
        RecyclerView rows = main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.rv);
        // Row 4 of the list in the fragment tagged 3 is the update row.
        click(rows.findViewHolderForAdapterPosition(4).itemView);
    }

    private static AlertDialog updateDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateRowOffersTheNewerVersionAndOpensItsFile() {
        checkForUpdate();
        AlertDialog dialog = updateDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The positive button is expected to open the record's fileUrl with ACTION_VIEW and close
        // the dialog.
        assertEquals(LeanCloudStub.objects("AppUpdateInfo").get(0).get("fileUrl").getAsString(), view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void forcedUpdateStaysUpAndNothingNewerToastsUpToDate() throws Exception {
        // DATA is a private static map, changed through reflection so the first AppUpdateInfo
        // carries forceUpdate true.
        java.lang.reflect.Field data = LeanCloudStub.class.getDeclaredField("DATA");
        data.setAccessible(true);
        ((Map<String, List<JsonObject>>) data.get(null)).get("AppUpdateInfo").get(0).addProperty("forceUpdate", true);
        checkForUpdate();
        AlertDialog dialog = updateDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A forced dialog stays up after the positive tap, so the test dismisses it itself.
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // With the installed versionCode raised to 2, nothing newer is expected, so the check only
        // toasts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        checkForUpdate();
        waitUntil(() -> "已是最新版本".equals(toast()));
    }
}
