package com.daldania.story.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.daldania.story.BaseView;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.entity.AppUpdateInfo;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;

import java.util.List;

public class AppUpdateHelper {

    /**
     * Fetches the update records and offers the one with the highest version when it is above
     * the installed version code. activity must be a BaseView (every screen is).
     *
     * @param showLatestToast toast "已是最新版本" when nothing newer is found
     */
    public static void checkForUpdate(Activity activity, boolean showLatestToast) {
        BaseView view = (BaseView) activity;
        HttpRequest.getInstance().getApiService().getAppUpdateInfo()
                .compose(RxComposer.commonProgress(view))
                .subscribe(new SimpleDisObserver<ListResponse<AppUpdateInfo>>() {
                    @Override
                    public void onNext(ListResponse<AppUpdateInfo> response) {
                        // MineFragment's share row uses the same record.
                        AppUpdateInfo newest = findNewest(response.getResults());
                        if (newest != null) {
                            AppKeeper.shareUpdateInfo = newest;
                        }
                        if (newest != null && newest.getVersion() > AppUtils.getVersionCode()) {
                            showUpdateDialog(activity, newest);
                        } else if (showLatestToast) {
                            view.showToast("已是最新版本");
                        }
                    }
                });
    }

    /**
     * The record with the highest version; on a tie the earlier entry stays. Null when there is
     * none.
     */
    public static AppUpdateInfo findNewest(List<AppUpdateInfo> infos) {
        if (CollectionUtils.isEmpty(infos)) {
            return null;
        }
        AppUpdateInfo newest = infos.get(0);
        for (AppUpdateInfo item : infos) {
            if (item.getVersion() > newest.getVersion()) {
                newest = item;
            }
        }
        return newest;
    }

    /**
     * The 更新 button opens fileUrl. A forced update cannot be dismissed: back, outside touches
     * and the button all leave the dialog up.
     */
    private static void showUpdateDialog(Activity activity, AppUpdateInfo info) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.getVersionName())
                .setMessage(info.getUpdateInfo())
                .setCancelable(!info.isForceUpdate())
                .setPositiveButton("更新", null)
                .show();
        // Set after show() so a click does not close the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getFileUrl())));
            if (!info.isForceUpdate()) {
                dialog.dismiss();
            }
        });
    }
}
