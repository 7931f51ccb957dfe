/*
 * Builds one recommendation page for the gender stored in the fragment arguments. onCreateView
 * binds views, registers with EventBus, sets up the lists and requests recommendations; the same
 * request repeats on pull-to-refresh and on every ChangeReadPreferEvent. showRecommendations
 * splits each response into three lists by record type and gives each RecyclerView a fresh
 * adapter. Header clicks open search, switch the main tab or open a filtered list, and
 * onDestroyView undoes the binding and registration in reverse.
 */
package com.daldania.story.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldania.story.R;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.SearchActivity;
import com.daldania.story.activity.StoryFilterActivity;
import com.daldania.story.adapter.WeekRankStoryAdapter;
import com.daldania.story.adapter.StoryAdapter;
import com.daldania.story.adapter.GridStoryAdapter;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryRec;
import com.daldania.story.entity.event.ChangeReadPreferEvent;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.view.decoration.GridDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageFragment extends BaseFragment {
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.rv_rec)
    RecyclerView rvRec;

    private String gender; //男频女频

    /**
     * Walks the response once, skipping records without a story, and buckets each by an exact
     * recType match; a type matching none of the three labels is dropped. Each call replaces all
     * three adapters, so a refresh swaps whole lists rather than appending. For example, two
     * records with the second label, one with the third and one with a null story leave the rank
     * grid empty, give the hot search grid two items and the recommendation list one.
     */
    private void showRecommendations(ListResponse<StoryRec> response) {
        ArrayList<Story> weekRankStories = new ArrayList<>();
        ArrayList<Story> hotSearchStories = new ArrayList<>();
        ArrayList<Story> recommendations = new ArrayList<>();
        for (StoryRec rec : response.getResults()) {
            if (rec.getStory() == null) {
                continue;
            }
            switch (rec.getRecType()) {
                case "本周大热榜":
                    weekRankStories.add(rec.getStory());
                    break;
                case "实时热搜":
                    hotSearchStories.add(rec.getStory());
                    break;
                case "精品推荐":
                    recommendations.add(rec.getStory());
                    break;
            }
        }
        rvRank.setAdapter(new WeekRankStoryAdapter(activity, weekRankStories));
        rvHotSearch.setAdapter(new GridStoryAdapter(activity, hotSearchStories));
        // rvRec gets its layout manager here on each call; the other two lists received grid
        // managers once in initViews.
        rvRec.setLayoutManager(new LinearLayoutManager(activity));
        rvRec.setAdapter(new StoryAdapter(activity, recommendations));
    }

    /**
     * The layout argument is unused; a pull only repeats loadRecList.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadRecList();
    }

    /**
     * Gender goes into the arguments Bundle rather than a field, so the value survives the system
     * recreating the fragment; initViews reads it back.
     */
    public static MainPageFragment newInstance(String gender) {
        MainPageFragment fragment = new MainPageFragment();
        Bundle args = new Bundle();
        args.putString("gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        // getArguments() holds "gender" only when the fragment came from newInstance.
        gender = getArguments().getString("gender");
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // Four columns, but position 0 spans all four: the first ranked story fills a full row and
        // the rest sit four to a row, so 9 stories give one wide row and two rows of four.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 4;
                }
                return 1;
            }
        });
        rvRank.setLayoutManager(manager);
        rvRank.addItemDecoration(new GridDecoration(DensityUtil.dp2px(activity, 74.0F), 4, 1));
        rvHotSearch.setLayoutManager(new GridLayoutManager(activity, 4));
        rvHotSearch.addItemDecoration(new GridDecoration());
        setupRefreshLayout(refresh);
    }

    /**
     * Fetches recommendations for this page's gender through RxComposer.commonRefresh(this,
     * false); only onNext is overridden, so the lists change only when a response arrives and
     * other outcomes are left to SimpleDisObserver.
     */
    private void loadRecList() {
        HttpRequest.getInstance().getMainRecList(gender).compose(RxComposer.commonRefresh(this, false))
                .subscribe(new SimpleDisObserver<ListResponse<StoryRec>>() {
                    @Override
                    public void onNext(ListResponse<StoryRec> listResponse) {
                        showRecommendations(listResponse);
                    }

                });
    }

    /**
     * Delivered on the main thread, so the reload and the adapter swaps in showRecommendations run
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeReadPreferEvent(ChangeReadPreferEvent event) {
        loadRecList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(activity, R.layout.frag_main_page, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered after binding and before the first load; onDestroyView unregisters, so events
        // reach this page only while its views are bound.
        EventBus.getDefault().register(this);
        initViews();
        // Initial load; later loads come only from a pull or a preference event.
        loadRecList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views before unregistering.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives debounced clicks from the binding class. Search opens SearchActivity. Category
     * casts the host to MainActivity and switches to tab index 2, so this page must sit inside a
     * MainActivity. The three filter labels pass this page's gender plus the clicked TextView's
     * own text, so the filter sent is whatever the layout shows.
     */
    @OnClick({R.id.ll_search, R.id.tv_category, R.id.tv_rank, R.id.tv_complete, R.id.tv_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.start(activity);
                break;
            case R.id.tv_category:
                ((MainActivity) activity).switchTab(2);
                break;
            case R.id.tv_rank:
            case R.id.tv_complete:
            case R.id.tv_new:
                StoryFilterActivity.start(activity, gender, ((TextView) view).getText().toString());
                break;
        }
    }
}
