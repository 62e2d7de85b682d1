// Stands in for the SmoothRefreshLayout library's RefreshingListenerAdapter (me.dkzwm.widget.srl,
// not served by any registry). Own code, written from the project's callers: they override only
// onRefreshing().
package me.dkzwm.widget.srl;

public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onLoadingMore() {
    }
}
