/*
 * Bookshelf fragment. On every resume it reloads shelf stories from the local database and shows
 * them in a four-column grid, along with an optional recommended story that is fetched once from
 * the server and kept in storyRec. The more icon opens a popup that leads to reading history or to
 * manage mode. In manage mode a bottom bar lets the user select all stories or remove the checked
 * ones from the shelf. setupRecycler rebuilds the adapter on each load and reapplies manageMode,
 * so the mode survives reloads. Deleting marks stories as off the shelf, writes them back and
 * reloads.
 */
package com.daldania.story.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldania.story.R;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.ReadHistoryActivity;
import com.daldania.story.activity.SearchActivity;
import com.daldania.story.adapter.ShelfStoryAdapter;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.util.DialogUtils;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryRec;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.view.decoration.ShelfDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShelfFragment extends BaseFragment {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    View rootView;
    private ShelfStoryAdapter adapter;
    Unbinder unbinder;
    private PopupWindow morePopup;
    /**
     * True while the bottom bar is shown; reapplied to every new adapter in setupRecycler.
     */
    private boolean manageMode;
    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise
     * decorations would stack on each reload.
     */
    private ShelfDecoration decoration;
    /**
     * Cached after a request returns. A failed or empty response stores null, so the next
     * loadShelf requests again.
     */
    private StoryRec storyRec;

    public ShelfFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(activity, R.layout.frag_shelf, null);
        unbinder = ButterKnife.bind(this, rootView);
        initPopup();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化更多菜单
     */
    private void initPopup() {
        View moreView = LayoutInflater.from(activity).inflate(R.layout.view_pop_more, null);
        // The 146 by 112 dp size is converted to pixels and used for both the content layout
        // params and the window.
        int width = DensityUtil.dp2px(activity, 146.0F);
        int height = DensityUtil.dp2px(activity, 112.0F);
        moreView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        moreView.findViewById(R.id.tv_history).setOnClickListener(v -> onPopupHistoryClick(v));
        moreView.findViewById(R.id.tv_shelf).setOnClickListener(v -> onPopupShelfClick(v));
        // Created once per view; the last argument makes the window focusable.
        morePopup = new PopupWindow(moreView, width, height, true);
    }

    /**
     * 历史记录被点击
     */
    private void onPopupHistoryClick(View view) {
        ReadHistoryActivity.startReadHistory(activity);
        morePopup.dismiss();
    }

    /**
     * 进入书架管理模式
     */
    private void onPopupShelfClick(View view) {
        enterManageMode();
        morePopup.dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up shelf changes made on other screens.
        loadShelf();
    }

    private void loadShelf() {
        // With a cached recommendation only the database query is rerun; no request is made.
        if (storyRec != null) {
            setupRecycler(storyRec);
        } else {
            HttpRequest.getInstance().getStoryRec("书架", 1)
                    .compose(RxComposer.commonSilence(this))
                    .subscribe(new SimpleDisObserver<ListResponse<StoryRec>>() {
                        @Override
                        public void onNext(ListResponse<StoryRec> storyRecListResponse) {
                            StoryRec storyRec = null;
                            // Only the first result is used; an empty list gives null and a grid
                            // without a recommendation.
                            if (!CollectionUtils.isEmpty(storyRecListResponse.getResults())) {
                                storyRec = storyRecListResponse.getResults().get(0);
                            }
                            setupRecycler(storyRec);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the shelf is still built from the database, just without a
                            // recommendation.
                            setupRecycler(null);
                        }
                    });
        }
    }

    @OnClick({R.id.ll_search, R.id.tv_manager, R.id.btn_select_all, R.id.btn_delete, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.start(activity);
                break;
            case R.id.iv_more:
                // The negative 16 dp vertical offset lifts the popup up over the icon.
                morePopup.showAsDropDown(ivMore, 0, -DensityUtil.dp2px(activity, 16.0F));
                break;
            case R.id.tv_manager:
                // tv_manager is visible only in manage mode, so this click always leaves that
                // mode.
                exitManageMode();
                break;
            case R.id.btn_delete:
                if (!manageMode) {
                    return;
                }
                List<Story> checkedStories = adapter.getCheckedStories();
                if (CollectionUtils.isEmpty(checkedStories)) {
                    return;
                }
                // The checked list is captured when the button is clicked, and that list is
                // deleted when the dialog button is pressed.
                DialogUtils.showSingleButtonDialog(activity, "是否确认删除", (dialog, which) -> confirmDelete(checkedStories, dialog, which));
                break;
            case R.id.btn_select_all:
                // Toggles the selection: with 2 of 5 checked, all 5 become checked; with 5 of 5,
                // none stay checked. An empty shelf counts as all selected, so it is just cleared.
                boolean isSelectedAll = adapter.getStories().size() == adapter.getCheckedStories().size();
                adapter.getCheckedStories().clear();
                if (!isSelectedAll) {
                    adapter.getCheckedStories().addAll(adapter.getStories());
                }
                adapter.notifyDataSetChanged();
                updateSelectionState();
                break;
        }
    }

    /**
     * 确认删除
     */
    private void confirmDelete(List<Story> checkedStories, DialogInterface dialog, int which) {
        deleteStories(checkedStories);
    }

    /**
     * 将选中的书移出书架
     */
    private void deleteStories(List<Story> checkedStories) {
        for (Story story : checkedStories) {
            // Stories stay in the database with inShelf set to false and are written back through
            // insertList.
            story.setInShelf(false);
        }
        AppDatabase.getAppDatabase().getStoryDao().insertList(checkedStories);
        showToast("删除成功");
        // When storyRec is cached, this replaces the adapter synchronously, so the next line reads
        // the new adapter; otherwise it reads the current adapter until the request returns.
        loadShelf();
        //更新选中状态
        updateSelectionState();
    }

    /**
     * 初始化数据展示
     */
    private void setupRecycler(StoryRec storyRec) {
        this.storyRec = storyRec;
        List<Story> stories = AppDatabase.getAppDatabase().getStoryDao().findShelf();
        // A null result from the DAO is treated as an empty shelf.
        if (stories == null) {
            stories = new ArrayList<>();
        }
        adapter = new ShelfStoryAdapter((MainActivity) activity, stories, storyRec != null ? storyRec.getStory() : null);
        adapter.setEditMode(manageMode);
        // With 4 spans, view types 1 and 2 take a full row and every other item one cell, so books
        // sit four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                    case 2:
                        return 4;
                }
                return 1;
            }
        });

        if (decoration != null) {
            rv.removeItemDecoration(decoration);
        }
        // The decoration gets the recommended story (or null) and the adapter's first story.
        decoration = new ShelfDecoration(storyRec != null ? storyRec.getStory() : null, adapter.getFirstStory());
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);
        // Each item click only refreshes the labels of the select-all and delete buttons.
        adapter.setItemClickListener((parent, view, position, id) -> onAdapterItemClick(parent, view, position, id));
    }

    private void onAdapterItemClick(AdapterView parent, View view, int position, long id) {
        updateSelectionState();
    }

    /**
     * 更新选中状态
     */
    private void updateSelectionState() {
        List<Story> checkedStories = adapter.getCheckedStories();
        int checkedCount = checkedStories.size();
        // Example: 3 of 5 checked gives "全选" and "删除 (3)"; 0 checked gives "删除".
        boolean isSelectedAll = adapter.getStories().size() == checkedCount;
        btnSelectAll.setText(isSelectedAll ? "全不选" : "全选");
        btnDelete.setText(String.format("删除%s", checkedCount > 0 ? " (" + checkedCount + ")" : ""));
    }

    /**
     * 进入管理模式
     */
    private void enterManageMode() {
        // Before the first load there is no shelf to manage; the popup only closes.
        if (adapter == null) return;
        manageMode = true;
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
        // INVISIBLE keeps the space that tvManager takes over in the same bar.
        llSearch.setVisibility(View.INVISIBLE);
        ivMore.setVisibility(View.INVISIBLE);
        tvManager.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 退出管理模式
     */
    private void exitManageMode() {
        // Reached only through tv_manager, which is shown only after enterManageMode, and that
        // method returns early without an adapter.
        manageMode = false;
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        adapter.getCheckedStories().clear();
        // Resets the count in the delete label, because the checked list has just been emptied.
        btnDelete.setText("删除");
        llSearch.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        tvManager.setVisibility(View.INVISIBLE);
        llBottom.setVisibility(View.GONE);
    }
}
