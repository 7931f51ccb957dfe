/*
 * Settings screen fragment that builds a fixed list of seven rows in a RecyclerView, maps each row
 * position to an action, and shows login or logout state, refreshed on every resume. Clearing the
 * cache removes cached stories and their chapters from the local database. Sharing fetches update
 * info once, keeps it in the static AppKeeper.shareUpdateInfo, and copies a download link to the
 * clipboard. View fields are bound by ButterKnife in onCreateView and released in onDestroyView.
 */
package com.daldania.story.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldania.story.R;
import com.daldania.story.activity.ChangePswActivity;
import com.daldania.story.activity.FeedBackActivity;
import com.daldania.story.activity.LoginActivity;
import com.daldania.story.activity.ReadHistoryActivity;
import com.daldania.story.activity.ReadPreferActivity;
import com.daldania.story.adapter.SettingAdapter;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.util.AppUpdateHelper;
import com.daldania.story.util.AppUtils;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.util.DialogUtils;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.AppUpdateInfo;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.SettingItem;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.User;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.view.decoration.EmptyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is the click and long-click listener for the rows; it passes itself to
 * SettingAdapter in initSettingList.
 */
public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    private SettingAdapter settingAdapter;

    /**
     * Returned by ButterKnife.bind; unbind in onDestroyView nulls the bound view fields.
     */
    Unbinder unbinder;

    public MineFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity context and no parent, so the parent's layout params are not
        // applied to the root view.
        View view = View.inflate(activity, R.layout.frag_mine, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run after bind, because it uses rv.
        initSettingList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Positions follow the insertion order in initSettingList (0 preferences to 6 share).
        // Reordering rows means updating this switch, the position 4 check in onItemLongClick, and
        // the decoration indices together.
        switch (position) {
            //阅读偏好
            case 0:
                ReadPreferActivity.start(activity);
                break;
            //阅读历史
            case 1:
                ReadHistoryActivity.startReadHistory(activity);
                break;
            //清除缓存
            case 2:
                confirmClearCache();
                break;
            case 3:
                FeedBackActivity.start(activity);
                break;
            //检查更新
            case 4:
                AppUpdateHelper.checkForUpdate(activity, true);
                break;
            case 5:
                // Opens the password screen only when checkLogin returns true.
                if (UserInfoKeeper.checkLogin(activity)) {
                    ChangePswActivity.start(activity);
                }
                break;
            // This is the "recommend to friends" row.
            case 6:
                fetchShareInfo();
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        // Long-pressing the update row (position 4) shows the channel dialog and returns true,
        // which consumes the gesture.
        if (position == 4) {
            DialogUtils.showSingleButtonDialog(getContext(), "渠道：videoAd", null);
            return true;
        }
        return false;
    }

    private void confirmClearCache() {
        // The database work runs directly inside the dialog's confirm callback, as synchronous DAO
        // calls.
        DialogUtils.showConfirmDialog(activity, "将清理无用的书籍缓存记录", (dialog, which) -> {
            List<Story> cachedStories = AppDatabase.getAppDatabase().getStoryDao().getCacheStory();
            if (!CollectionUtils.isEmpty(cachedStories)) {
                for (Story story : cachedStories) {
                    // Chapters are deleted per story by its link before the story rows are
                    // deleted, so no chapters are left for a removed story.
                    AppDatabase.getAppDatabase().getStoryChapterDao().deleteByStory(story.getLink());
                }
                AppDatabase.getAppDatabase().getStoryDao().deleteList(cachedStories);
            }
            // Shown even when there were no cached stories to delete.
            showToast("清理成功");
        });
    }

    private void initSettingList() {
        List<SettingItem> settingItems = new ArrayList<>();
        settingItems.add(new SettingItem(R.drawable.ic_favorite, "阅读偏好"));
        settingItems.add(new SettingItem(R.drawable.ic_history, "阅读历史"));
        settingItems.add(new SettingItem(R.drawable.ic_clear_cache, "清除缓存"));
        settingItems.add(new SettingItem(R.drawable.ic_feed, "意见反馈"));
        SettingItem updateSettingItem = new SettingItem(R.drawable.ic_update, "检查更新");
        // Shows the installed version name on the right of the update row.
        updateSettingItem.rightText = AppUtils.getVersionName();
        settingItems.add(updateSettingItem);
        settingItems.add(new SettingItem(R.drawable.ic_modify_psw, "修改密码"));
        settingItems.add(new SettingItem(R.drawable.ic_share, "把APP推荐给朋友"));
        settingAdapter = new SettingAdapter(settingItems, this, this);
        rv.setAdapter(settingAdapter);
        // Positions 1 and 6 (reading history and share) are passed with a 10 dp size converted to
        // pixels; these indices must move if rows are reordered.
        rv.addItemDecoration(new EmptyItemDecoration(new Integer[]{1, 6}, DensityUtil.dp2px(activity, 10.0F)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(linearLayoutManager);
    }

    private void fetchShareInfo() {
        // Once the info is cached in the static field, later taps skip the network request.
        if (AppKeeper.shareUpdateInfo != null) {
            shareApp();
        } else {
            HttpRequest.getInstance().getApiService().getAppUpdateInfo()
                    .compose(RxComposer.commonProgress(this))
                    .subscribe(new SimpleDisObserver<ListResponse<AppUpdateInfo>>() {
                        @Override
                        public void onNext(ListResponse<AppUpdateInfo> appUpdateInfoListResponse) {
                            ArrayList<AppUpdateInfo> appUpdateInfos = appUpdateInfoListResponse.getResults();
                            // A null or empty result leaves the cache unset, so the next tap
                            // requests again.
                            if (CollectionUtils.isEmpty(appUpdateInfos)) {
                                showToast("分享内容获取失败");
                                return;
                            }
                            // Stores the newest entry in the shared static field before sharing.
                            AppKeeper.shareUpdateInfo = AppUpdateHelper.findNewest(appUpdateInfos);
                            shareApp();
                        }
                    });
        }
    }

    /**
     * 分享APP
     */
    private void shareApp() {
        // Guards against a call made before the info has been fetched.
        if (AppKeeper.shareUpdateInfo == null) {
            return;
        }
        String shareText = "给你推荐一个好用的小说APP,下载地址：" + AppKeeper.shareUpdateInfo.getFileUrl();
        AppUtils.copyToClipboard(activity, shareText);
        showToast("分享信息已经复制到剪贴板，直接粘贴发送给朋友即可");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from LoginActivity shows the new login state.
        refreshLoginState();
    }

    private void refreshLoginState() {
        User currentUser = UserInfoKeeper.getCurrentUser();
        // When logged in, the login view is hidden, the logout view is shown and the username is
        // displayed; otherwise the reverse, and the username is cleared.
        if (currentUser != null) {
            tvLogin.setVisibility(View.GONE);
            tvLogout.setVisibility(View.VISIBLE);
            tvUsername.setText(currentUser.getUsername());
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.GONE);
            tvUsername.setText("");
        }
    }

    private void logout() {
        UserInfoKeeper.logout();
        // Updates the UI at once, because no resume follows a logout.
        refreshLoginState();
    }

    @OnClick({R.id.tv_login, R.id.tv_logout})
    public void onViewClicked(View view) {
        // Both ids reach this method through the debounced listeners set in
        // MineFragment_ViewBinding.
        switch (view.getId()) {
            case R.id.tv_login:
                LoginActivity.start(activity);
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }
}
