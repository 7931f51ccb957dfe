// Stand-in for SmartRefreshLayout 1.x written for this project (not the library).
package com.scwang.smartrefresh.layout.constant;

/** How the footer moves; the stand-in always lays it out below the list (Translate). */
public enum SpinnerStyle {
    Translate
}
