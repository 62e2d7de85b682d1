package com.dallavex.frame.mylibrary.base;

/**
 * Asked to (re)load a page, both on pull-to-refresh and on load-more.
 */
public interface LoadMoreListener {
    /**
     * Called for refresh and for load-more alike. The implementer tracks which page to fetch.
     */
    void onRefreshLoadMoreRequested();
}
