// Stand-in for SmartRefreshLayout 1.x written for this project (not the library).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the list down past its top. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
