/* Small working replacement: the refresh states a header/footer is told about. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    PullDownToRefresh, Refreshing, PullUpToLoad
}
