// Stand-in for SmartRefreshLayout 1.x written for this project (not the library).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the list while it refreshes. */
public interface RefreshHeader {
    View getView();
}
