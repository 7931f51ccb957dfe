/*
 * Reads the running app's own package info through the Application held by AppKeeper and exposes
 * its version name and code. It also offers a clipboard helper. Each version getter queries the
 * package manager again on every call, with nothing cached.
 */
package com.daldania.story.util;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.daldania.story.constants.AppKeeper;

public class AppUtils {

    /**
     * versionName of the installed package (the manifest's).
     */
    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * versionCode of the installed package (the manifest's).
     */
    public static int getVersionCode() {
        // This is the int field that AppUpdateHelper compares with an update record's version.
        return getPackageInfo().versionCode;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip, and setPrimaryClip replaces whatever the
        // clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static PackageInfo getPackageInfo() {
        Application app = AppKeeper.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
