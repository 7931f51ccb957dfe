/*
 * Lists the stories that match a gender and a type passed in the Intent, 20 at a time, with
 * pull-to-refresh and load-more. loadStories fetches one page; an answer for page 1 replaces the
 * list, and later pages are appended. The stories list is also the adapter's backing list, so it
 * is changed in place and the adapter is notified afterwards. The page field moves only when a
 * response arrives.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.adapter.StoryAdapter;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class StoryFilterActivity extends BaseActivity {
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

    private String gender;
    private String type;
    private ArrayList<Story> stories = new ArrayList<>();
    private StoryAdapter adapter;
    /**
     * The last page that loaded successfully; load-more asks for the page after it.
     */
    private int page = 1;


    public static void start(Context context, String gender, String type) {
        Intent intent = new Intent(context, StoryFilterActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void readArguments() {
        gender = getIntent().getStringExtra("gender");
        type = getIntent().getStringExtra("type");
    }

    private void setupViews() {
        ButterKnife.bind(this);
        setRefreshLayout(refresh);
        // The title shows the type string as passed in.
        titleBar.setTitle(type);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares this list, so stories must be mutated in place and never reassigned.
        adapter = new StoryAdapter(this, stories);
        rv.setAdapter(adapter);
        refresh.setOnRefreshListener(this::refresh);
        refresh.setOnLoadMoreListener(this::loadMore);
        //进入页面第一次进行加载
        page = 1;
        loadStories(1);
    }

    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        loadStories(1);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // page changes only in onStoriesLoaded, so a failed load-more asks for the same page again
        // next time.
        loadStories(page + 1);
    }

    /**
     * 加载书籍
     *
     * @param page 要加载的页码
     */
    private void loadStories(int page) {
        HttpRequest.getInstance().getStoryByTitle(page, gender, type)
                .compose(RxComposer.commonRefresh(this, page > 1))
                .subscribe(new SimpleDisObserver<ListResponse<Story>>() {
                    @Override
                    public void onNext(ListResponse<Story> storyListResponse) {
                        onStoriesLoaded(storyListResponse);
                    }

                    @Override
                    public void onComplete() {
                        //提示当前为空
                        includeEmpty.setVisibility(CollectionUtils.isEmpty(stories) ? View.VISIBLE : View.GONE);
                        // Rx calls onComplete only after a successful stream, so after an error
                        // the empty and loading views keep their previous state.
                        loading.setVisibility(View.GONE);
                    }

                    // Inside this method, page means the loadStories parameter, which shadows the
                    // field; the field is reached through StoryFilterActivity.this.
                    public void onStoriesLoaded(ListResponse<Story> response) {
                        //记录当前的页码
                        StoryFilterActivity.this.page = page;
                        //成功获取到数据
                        if (StoryFilterActivity.this.page == 1)
                            stories.clear();
                        // Load-more stays on only when exactly 20 results came back: 20 keeps it
                        // on, while 7 or 0 turn it off and mark the last page.
                        ArrayList<Story> rawStories = response.getResults();
                        if (!CollectionUtils.isEmpty(rawStories))
                            stories.addAll(rawStories);
                        //满一页才允许继续加载
                        refresh.setEnableLoadMore(!(CollectionUtils.isEmpty(rawStories) || rawStories.size() != 20));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shows the full-screen loading view, which onComplete hides again, and then requests page 1.
     */
    private void reload() {
        loading.setVisibility(View.VISIBLE);
        loadStories(1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_filter);
        readArguments();
        setupViews();
        // Runs after setupViews, which binds the loading view and the refresh layout it relies on.
        reload();
    }
}
