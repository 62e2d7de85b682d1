// Replaces SmoothRefreshLayout (me.dkzwm.widget.srl, not served by any registry): a pull-to-refresh
// container. Own code, written from the project's callers: it holds the content inflated from XML
// and an optional header; pulling the content down past the header (or autoRefresh()) starts a
// refresh, pulling it up at its end asks the listener for more, and refreshComplete() ends a refresh.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class SmoothRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    private OnRefreshListener mListener;
    private IRefreshView mHeader;
    private boolean mRefreshing;
    private boolean mEnableOverScroll = true, mEnableKeepRefreshView = true, mDisableLoadMore = true;
    private boolean mEnableHeaderDrawerStyle, mEnableFooterDrawerStyle, mDisablePerformRefresh;
    private int mDurationToCloseHeader = 500;
    private float mMaxMoveRatioOfHeader, mRatioOfHeaderToRefresh = 1f;

    private final int mTouchSlop;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPulling;
    /** Current pull in px, positive when the content is moved down. */
    private int mOffset;

    private final IIndicator mIndicator = new IIndicator() {
        @Override
        public int getCurrentPos() {
            return mOffset;
        }

        @Override
        public int getOffsetToRefresh() {
            return Math.round(headerHeight() * mRatioOfHeaderToRefresh);
        }
    };

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Starts a refresh as if the user had pulled: returns false when one cannot start now. */
    @SuppressWarnings("unchecked")
    public boolean autoRefresh() {
        if (mRefreshing || mDisablePerformRefresh) {
            return false;
        }
        mRefreshing = true;
        moveTo(mEnableKeepRefreshView ? headerHeight() : 0);
        if (mHeader != null) {
            mHeader.onRefreshBegin(this, mIndicator);
        }
        // Told once the refresh has begun, as the library does after its scroll, so a listener
        // set right after autoRefresh() hears of it too.
        removeCallbacks(mNotifyRefreshing);
        post(mNotifyRefreshing);
        return true;
    }

    private final Runnable mNotifyRefreshing = () -> {
        if (mRefreshing && mListener != null) {
            mListener.onRefreshing();
        }
    };

    /** Ends the refresh in progress, if any, and puts the content back. */
    public final void refreshComplete() {
        boolean wasRefreshing = mRefreshing;
        mRefreshing = false;
        if (mHeader != null) {
            if (wasRefreshing) {
                mHeader.onRefreshComplete(this);
            }
            mHeader.onReset(this);
        }
        moveTo(0);
    }

    public void setHeaderView(IRefreshView header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        View view = header.getView();
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // First child, so the content is drawn over it in the drawer style.
        addView(view, 0);
        header.onReset(this);
    }

    public void setEnableOverScroll(boolean enable) {
        mEnableOverScroll = enable;
    }

    public void setEnableKeepRefreshView(boolean enable) {
        mEnableKeepRefreshView = enable;
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setEnableHeaderDrawerStyle(boolean enable) {
        mEnableHeaderDrawerStyle = enable;
        requestLayout();
    }

    public void setEnableFooterDrawerStyle(boolean enable) {
        mEnableFooterDrawerStyle = enable;
    }

    public void setDisablePerformRefresh(boolean disable) {
        mDisablePerformRefresh = disable;
    }

    /** The farthest pull, as a multiple of the header's height; 0 or less sets no limit. */
    public void setMaxMoveRatioOfHeader(float ratio) {
        mMaxMoveRatioOfHeader = ratio;
    }

    /** The pull that starts a refresh when let go, as a multiple of the header's height. */
    public void setRatioOfHeaderToRefresh(float ratio) {
        mRatioOfHeaderToRefresh = ratio;
    }

    private int headerHeight() {
        if (mHeader == null) {
            return Math.round(64 * getResources().getDisplayMetrics().density);
        }
        int h = mHeader.getView().getMeasuredHeight();
        if (h == 0) {
            mHeader.getView().measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = mHeader.getView().getMeasuredHeight();
        }
        return h;
    }

    /** The first child that is not the header: the list or view being refreshed. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null || child != mHeader.getView()) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null || child != mHeader.getView()) {
                child.setTranslationY(offset);
            } else {
                // The header moves down with the content, or waits behind it in the drawer style;
                // nothing stands below the content, so a pull up only moves the content.
                child.setTranslationY(mEnableHeaderDrawerStyle ? 0 : Math.max(offset, 0));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startsPull(ev);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulling == 0) {
            // Nothing below took the touch (e.g. an empty list): the pull may start here.
            return startsPull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = Math.round((ev.getY() - mDownY) / 2);
                offset = mPulling > 0 ? Math.max(offset, 0) : Math.min(offset, 0);
                if (mMaxMoveRatioOfHeader > 0) {
                    int max = Math.round(headerHeight() * mMaxMoveRatioOfHeader);
                    offset = Math.max(-max, Math.min(offset, max));
                }
                moveTo(offset);
                if (mPulling > 0 && mHeader != null) {
                    mHeader.onPositionChange(this, mIndicator);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulling = mPulling;
                boolean far = Math.abs(mOffset) >= mIndicator.getOffsetToRefresh();
                mPulling = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && far && pulling > 0) {
                    moveTo(0);
                    if (!autoRefresh() && mHeader != null) {
                        mHeader.onReset(this);
                    }
                } else {
                    moveTo(0);
                    if (mHeader != null) {
                        mHeader.onReset(this);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && far && pulling < 0) {
                        if (mListener != null) {
                            mListener.onLoadingMore();
                        }
                    }
                }
                return true;
        }
        return true;
    }

    /** Follows a gesture until it turns into a pull down (or up) that this layout handles. */
    private boolean startsPull(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || mRefreshing || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPulling == 0) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !content.canScrollVertically(-1) && !mDisablePerformRefresh) {
                mPulling = 1;
            } else if (dy < -mTouchSlop && !content.canScrollVertically(1) && !mDisableLoadMore) {
                mPulling = -1;
            }
        }
        return mPulling != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (mHeader != null && child == mHeader.getView()) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (mHeader != null && child == mHeader.getView() && !mEnableHeaderDrawerStyle) {
                // Just above the content, out of sight until the content moves down.
                top -= child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        moveTo(mOffset);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
