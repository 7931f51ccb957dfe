/*
 * Shows a paged list of stories for the category passed in the launch intent, filtered by serial
 * status and ordered by a sort choice, both picked from radio groups. Every load goes through
 * loadStories, which requests one page with the current status, sort and category text. A
 * successful page 1 replaces the list and later pages append, and the shared page counter moves
 * only when a response arrives. Changing a filter or pulling to refresh restarts at page 1,
 * reaching the end asks for page + 1, and the empty view and loading overlay are updated when the
 * request completes.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.adapter.StoryAdapter;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.view.FRadioGroup;
import com.daldania.story.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类小说界面
 */
public class CategorySubActivity extends BaseActivity {
    private static final String INTENT_KEY_TYPE = "type";

    /**
     * The first entry of each list is the starting selection, and the selected text itself, not
     * its index, is sent with the request.
     */
    private List<String> statusList = Arrays.asList("全部", "连载中", "完本");
    private String currentStatus = statusList.get(0);
    private List<String> sortList = Arrays.asList("按热度", "按更新", "新上架");
    private String currentSort = sortList.get(0);

    private String type;
    private StoryAdapter adapter;
    private ArrayList<Story> stories = new ArrayList<>();
    /**
     * Last page that loaded successfully. Load-more asks for page + 1, so a failed request leaves
     * this unchanged and the next attempt retries the same page.
     */
    private int page = 1;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.include_loading)
    View loading;
    @BindView(R.id.include_empty)
    LinearLayout includeEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rg_status)
    FRadioGroup rgStatus;
    @BindView(R.id.rg_sort)
    FRadioGroup rgSort;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, CategorySubActivity.class);
        intent.putExtra(INTENT_KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The position indexes sortList, so the group items must keep the order set in initViews. The
     * overlay shown here is hidden again in loadStories' onComplete.
     */
    private void onSortSelected(AdapterView parent, View view, int position, long id) {
        currentSort = sortList.get(position);
        loading.setVisibility(View.VISIBLE);
        page = 1;
        loadStories(page);
    }

    /**
     * Does not bump page itself: with page 3 loaded this asks for 4, and page becomes 4 only in
     * onNext.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadStories(page + 1);
    }

    private void onStatusSelected(AdapterView parent, View view, int position, long id) {
        currentStatus = statusList.get(position);
        loading.setVisibility(View.VISIBLE);
        page = 1;
        loadStories(page);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadStories(page);
    }

    private void loadStories(final int pageIndex) {
        // pageIndex > 1 tells the shared composer whether this is a load-more rather than a
        // refresh.
        HttpRequest.getInstance()
                .getStoryList(pageIndex, currentStatus, currentSort, type)
                .compose(RxComposer.commonRefresh(CategorySubActivity.this, pageIndex > 1))
                .subscribe(new SimpleDisObserver<ListResponse<Story>>() {
                    @Override
                    public void onNext(ListResponse<Story> response) {
                        // Setting page here rather than before the request keeps the counter in
                        // step with what is actually shown.
                        page = pageIndex;
                        if (page == 1) {
                            stories.clear();
                        }

                        // An empty or null result adds nothing, so on page 1 the list is simply
                        // left cleared.
                        ArrayList<Story> storyList = response.getResults();
                        if (!CollectionUtils.isEmpty(storyList)) {
                            stories.addAll(storyList);
                        }

                        // 返回满一页(20条)时才允许继续加载更多
                        refresh.setEnableLoadMore(!CollectionUtils.isEmpty(storyList)
                                && storyList.size() == 20);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // The empty view is decided from the whole accumulated list, not from this
                        // page alone.
                        updateEmptyView();
                        loading.setVisibility(View.GONE);
                    }
                });

    }


    /**
     * 读取Intent数据
     */
    private void readIntent() {
        // getStringExtra gives null when the activity was started without this extra, and that
        // null is then used as-is for the title and the request.
        type = getIntent().getStringExtra(INTENT_KEY_TYPE);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        ButterKnife.bind(this);
        // Registers the layout with BaseActivity, whose setLoading and setRefreshEnabled throw
        // without it.
        setRefreshLayout(refresh);

        titleBar.setTitle(type);

        rgStatus.setItems(statusList);
        rgStatus.setListener((parent, view, position, id)
                -> onStatusSelected(parent, view, position, id));
        rgSort.setItems(sortList);
        rgSort.setListener((parent, view, position, id)
                -> onSortSelected(parent, view, position, id));

        rv.setLayoutManager(new LinearLayoutManager(this));
        // Adds 16 dp of space above the first item only; all other items get no offset.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DensityUtil.dp2px(view.getContext(), 16.0F), 0, 0);
                }
            }
        });
        adapter = new StoryAdapter(this, stories);
        rv.setAdapter(adapter);

        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // Requests page 1. firstLoad, which runs right after this in onCreate, shows the overlay
        // and requests page 1 again.
        page = 1;
        loadStories(page);

    }

    /**
     * 首次加载
     */
    private void firstLoad() {
        loading.setVisibility(View.VISIBLE);
        loadStories(1);
    }


    /**
     * 更新空视图
     */
    private void updateEmptyView() {
        includeEmpty.setVisibility(CollectionUtils.isEmpty(stories) ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews binds the views.
        setContentView(R.layout.activity_category_sub);

        // readIntent must run first, because initViews uses type for the title and the first
        // request.
        readIntent();
        initViews();
        firstLoad();
    }
}
