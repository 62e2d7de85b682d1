// Stands in for the SmoothRefreshLayout library's IRefreshView (me.dkzwm.widget.srl, not served by
// any registry): a header shown above the content of a SmoothRefreshLayout. Own code, written from
// the project's callers.
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshView<T extends IIndicator> {
    View getView();

    /** The header is back at rest (hidden, not refreshing). */
    void onReset(SmoothRefreshLayout layout);

    /** The user is pulling; the indicator tells how far. */
    void onPositionChange(SmoothRefreshLayout layout, T indicator);

    void onRefreshBegin(SmoothRefreshLayout layout, T indicator);

    void onRefreshComplete(SmoothRefreshLayout layout);
}
