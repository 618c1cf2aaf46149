/*
 * Stand-in for the jwenfeng PullToRefresh library's BaseRefreshListener, written for this
 * project because the library cannot be used here. Only the members the app calls.
 */
package com.jwenfeng.library.pulltorefresh;

/** Told by PullToRefreshLayout when the user pulls down to refresh or pulls up to load more. */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
