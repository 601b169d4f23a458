// Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle (com.scwang.smartrefresh.layout.constant).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header moves in with the content. */
    Translate
}
