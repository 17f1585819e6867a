package com.jwenfeng.library.pulltorefresh;

/**
 * Stand-in for jwenfeng's PullToRefresh, which no registry serves: told when the list is pulled
 * down to refresh or up to load more.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
