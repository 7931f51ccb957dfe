// Stand-in for SmartRefreshLayout 1.x written for this project (not the library): only the
// members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners and the default header and footer creators see it.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Shows the refreshing state without calling the refresh listener. */
    boolean autoRefreshAnimationOnly();

    /** Ends the refreshing state after delay milliseconds. */
    RefreshLayout finishRefresh(int delay);

    /** Hides the footer and lets the end of the list ask for more again. */
    RefreshLayout finishLoadMore();
}
