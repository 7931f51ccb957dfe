// Stand-in for SmartRefreshLayout 1.x written for this project (not the library): the pull
// gesture is androidx SwipeRefreshLayout's; this class adds the header, footer and load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps the one child of its layout tag: header on top, the child inside a SwipeRefreshLayout,
 * footer below. The header shows while refreshing, the footer while loading more. Load more is
 * asked for when a RecyclerView child is scrolled to its end, once until finishLoadMore().
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final View header;
    private final View footer;
    private final SwipeRefreshLayout swipe;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;

    /** Applies to layouts created afterwards; without one a ClassicsHeader is used. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    /** Applies to layouts created afterwards; without one a ClassicsFooter is used. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = (headerCreater != null ? headerCreater.createRefreshHeader(context, this)
                : new ClassicsHeader(context)).getView();
        footer = (footerCreater != null ? footerCreater.createRefreshFooter(context, this)
                : new ClassicsFooter(context)).getView();
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(this::onPulled);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child from the layout file follows header, swipe and footer; it moves into the swipe.
        View content = getChildAt(3);
        removeViewAt(3);
        swipe.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    // Layout passes report dy 0, so a failed load is not retried without a scroll.
                    if (dy > 0) {
                        checkLoadMore(list);
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
                    // A drag at the end, where nothing scrolls, asks again after a failure.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        checkLoadMore(list);
                    }
                }
            });
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        swipe.setEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        swipe.setRefreshing(true);
        header.setVisibility(VISIBLE);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delay) {
        postDelayed(() -> {
            swipe.setRefreshing(false);
            header.setVisibility(GONE);
        }, delay);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
        return this;
    }

    private void onPulled() {
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** The end is reached when the list has left its top and cannot scroll further down. */
    private void checkLoadMore(RecyclerView list) {
        if (enableLoadMore && !loadingMore && !swipe.isRefreshing() && loadMoreListener != null
                && list.canScrollVertically(-1) && !list.canScrollVertically(1)) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            loadMoreListener.onLoadMore(this);
        }
    }
}
