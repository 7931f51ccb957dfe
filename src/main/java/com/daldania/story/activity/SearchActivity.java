/*
 * Searches stories by keyword and pages through the results, swapping between a search-history
 * panel and the result list. A keyword entered in the search bar is saved to history and fetches
 * page 1; tapping a history entry fills the bar and fetches page 1 without saving again. The
 * keyword field drives the rest: while it is empty the history panel shows and fetches are
 * skipped. Load-more asks for page + 1, and the page field advances only when that page's results
 * arrive.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldania.story.R;
import com.daldania.story.adapter.SearchHistoryAdapter;
import com.daldania.story.adapter.StoryAdapter;
import com.daldania.story.ad.SearchHistory;
import com.daldania.story.ad.StatsEvents;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.util.StringUtils;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.view.SearchBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity {
    
    @BindView(R.id.search_bar)
    SearchBar searchBar;
    @BindView(R.id.include_empty)
    View includeEmpty;
    @BindView(R.id.include_loading)
    View loading;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Null or empty means no active search; removing the search nulls it so refreshHistory brings
     * the history panel back.
     */
    private String keyword;

    private List<Story> stories = new ArrayList<>();
    private StoryAdapter adapter;

    /**
     * Last page whose results were applied, not the one in flight; a load-more that brings no
     * result leaves it unchanged, so the next attempt asks for the same page.
     */
    private int page = 1;

    private SearchHistoryAdapter historyAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * With page at 2 this requests page 3; if that response holds 40 stories load-more stays on,
     * while 23 turns it off.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        fetchStories(page + 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Saves before fetching; refreshHistory then sees a non-empty keyword and hides the history
     * panel.
     */
    private void performSearch(String keyword) {
        this.keyword = keyword;
        SearchHistory.getInstance().saveSearch(this.keyword);
        page = 1;
        fetchStories(1);
        refreshHistory();
    }
    
    private void fetchStories(int page) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // Only a first page shows the loading view; later pages pass true to commonRefresh
        // instead.
        if (page == 1) {
            loading.setVisibility(View.VISIBLE);
        }
        HttpRequest.getInstance()
                .getStoryListByKey(page, keyword)
                .compose(RxComposer.commonRefresh(this, page > 1))
                .subscribe(new SimpleDisObserver<ListResponse<Story>>() {
                    @Override
                    public void onNext(ListResponse<Story> listResponse) {
                        // The parameter shadows the field, so this copies the requested page into
                        // the field; a page-1 result then clears the old list before the new
                        // stories are added.
                        SearchActivity.this.page = page;
                        if (SearchActivity.this.page == 1) {
                            stories.clear();
                        }
                        List<Story> inputList = listResponse.getResults();
                        if (!CollectionUtils.isEmpty(inputList)) {
                            // shorter titles first
                            Collections.sort(inputList, (s1, s2) -> Integer.compare(s1.getName().length(), s2.getName().length()));
                            stories.addAll(inputList);
                        }
                        // Passes true only when this page held a full page of 40 stories. An empty or
                        // null result passes false.
                        refresh.setEnableLoadMore(!CollectionUtils.isEmpty(inputList) && inputList.size() == 40);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the empty view reflects the list including this
                        // page; a page-1 search with no results shows it.
                        SearchActivity.this.includeEmpty.setVisibility(CollectionUtils.isEmpty(stories) ? View.VISIBLE : View.GONE);
                        if (page == 1) {
                            loading.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void applySearchKey(String searchKey) {
        // Sets the keyword and shows it in the bar in one step; unlike performSearch, it does not
        // save the key to history again.
        this.searchBar.setSearchKey(this.keyword = searchKey);
        
        page = 1;
        fetchStories(1);
        llHistory.setVisibility(View.GONE);
    }

    private void initViews() {
        setRefreshLayout(refresh);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoryAdapter(this, stories);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first item gets a 10dp top gap, converted to pixels for the screen's
                // density.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, DensityUtil.dp2px(view.getContext(), 10.0F), 0, 0);
                }
            }
        });
        // Pull-to-refresh is off, so the layout serves only load-more.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(this::onLoadMore);

        searchBar.initSearchBar(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(@NonNull String keyword) {
                performSearch(keyword);
                StatsEvents.trackSearch(keyword);
            }

            @Override
            public void onSearchRemove() {
                keyword = null;
                refreshHistory();
            }
        });
        refreshHistory();
    }

    private void refreshHistory() {
        if (StringUtils.isEmpty(keyword)) {
            llHistory.setVisibility(View.VISIBLE);
            ArrayList<String> searchHistories = SearchHistory.getInstance().getSearchHistory();

            // A new adapter is built each time so the list matches the stored history; tapping an
            // entry calls applySearchKey.
            historyAdapter = new SearchHistoryAdapter(this, searchHistories, this::applySearchKey);
            rvHistory.setAdapter(historyAdapter);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_delete_history)
    public void onViewClicked() {
        SearchHistory.getInstance().clearSearchHistory();
        // Clears stored history first, then the list on screen if an adapter has been built.
        if (historyAdapter != null) {
            historyAdapter.clearHistory();
        }
    }
}
