// Stands in for the SmoothRefreshLayout library's IIndicator (me.dkzwm.widget.srl, not served by
// any registry): what a refresh view can read about the pull in progress. Own code, written from the
// project's callers.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    /** How far the content is pulled now, in px (positive down). */
    int getCurrentPos();

    /** The pull distance at which letting go starts a refresh, in px. */
    int getOffsetToRefresh();
}
