/*
 * Serves as a presenter base that holds a weak reference to its view and receives network
 * callbacks. Before forwarding success or error to the view, it closes any dialog and ends the
 * refresh animation. An optional SmoothRefreshLayout, RecyclerView and adapter, given through the
 * constructors, enable pull-to-refresh, paged load-more and an empty layout. The refresh listener,
 * initLoad and onError share the page field: a refresh resets it to 1, and initLoad uses it to
 * choose between replacing and appending data before advancing it. attachView must run before
 * detachView or any callback, since they read mViewRef directly.
 */
package com.dallavex.frame.mylibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.commonality.AppManager;
import com.dallavex.frame.mylibrary.net.NetWorkDataProcessingCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class BasePresenter<T extends IBaseView, K> implements NetWorkDataProcessingCallBack<K> {

    /**
     * Weak, so the presenter does not keep a destroyed view alive.
     */
    protected WeakReference<T> mViewRef;
    protected Disposable disposable;
    public OkGoUtils mOkGoUtils = OkGoUtils.getInstance();

    public Dialog dialog;
    public Context mContext;
    public SmoothRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter mAdapter;
    private ClassicHeader mClassicHeader;
    private boolean isLoadMore;

    public void attachView(T view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        mViewRef.clear();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Ends any refresh in progress, then starts a new one. It does nothing without a refresh
     * layout.
     */
    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
            mRefreshLayout.autoRefresh();
        }
    }

    public void setEmptyLayout() {
        // Only adapters set to use an empty view get one. Its button triggers autoRefresh.
        if (mAdapter != null && mAdapter.isUseEmpty()) {
            View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
            mEmptyView.findViewById(R.id.btn).setOnClickListener(v -> autoRefresh());
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.setHeaderViewAsFlow(true);
        }
    }

    public View setEmptyLayout(BaseQuickAdapter adapter) {
        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        mEmptyView.findViewById(R.id.btn).setOnClickListener(v -> autoRefresh());
        adapter.setEmptyView(mEmptyView);
        adapter.setHeaderViewAsFlow(true);
        return mEmptyView;
    }

    /**
     * Requires mRefreshLayout. It starts a refresh at once, so the first load runs without user
     * action.
     */
    public void setRefresh(SmoothRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setOnRefreshListener(listener);
        setNormalStyle();
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.autoRefresh();
        setEmptyLayout();
    }

    /**
     * A load-more request disables pull-to-refresh until dismiss enables it again. A pull refresh
     * resets page to 1 and turns load-more off until initLoad turns it back on. Both go through
     * the same listener.
     */
    public void setRefreshLoadAdatper(LoadMoreListener requestLoadMoreListener) {
        isLoadMore = true;
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
        {
            mRefreshLayout.setEnabled(false);
            requestLoadMoreListener.onRefreshLoadMoreRequested();
        });
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                page = 1;
                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                requestLoadMoreListener.onRefreshLoadMoreRequested();
            }
        });
        setNormalStyle();
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.autoRefresh();
        setEmptyLayout();
    }

    private void setNormalStyle() {
        mClassicHeader = new ClassicHeader<>(mContext);
        mClassicHeader.setLastUpdateTimeKey("header_last_update_time");
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.setDurationToCloseHeader(300);
        mRefreshLayout.setHeaderView(mClassicHeader);
        mRefreshLayout.setEnableHeaderDrawerStyle(false);
        mRefreshLayout.setEnableFooterDrawerStyle(false);
        mRefreshLayout.setDisablePerformRefresh(false);
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.setMaxMoveRatioOfHeader(0f);
        mRefreshLayout.setRatioOfHeaderToRefresh(1f);
        mRefreshLayout.requestLayout();
    }

    /**
     * Closing the previous dialog first keeps at most one open. dialogType chooses what the back
     * key does.
     */
    public Dialog showDialog(boolean dialogType) {
        dismiss();
        this.mDialogType = dialogType;
        dialog = DialogUtils.showDialog(mContext, keylistener);
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setEnabled(true);
        }

        // Only when the context's class name contains this text, any dismiss also reports a
        // success to the view.
        if (mContext.getClass().getCanonicalName().contains("CarePeopleActivity") && mViewRef.get() != null)
            mViewRef.get().onCompleteSuccess(null, "CarePeopleActivity", "查询成功");
    }

    private boolean mDialogType;
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            // On release of back, the dialog closes. With mDialogType true, only requests tagged
            // with the context are cancelled. Otherwise they are cancelled and the activity is
            // finished, unless it is MainActivity.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialogInterface.dismiss();
                if (mDialogType) {
                    OkGo.getInstance().cancelTag(mContext);
                } else {
                    if (!mContext.getClass().getSimpleName().equals("MainActivity")) {
                        OkGo.getInstance().cancelTag(mContext);
                        ((Activity) mContext).finish();
                    }
                }
                return true;
            }
            return false;
        }
    };

    public boolean isImmerse() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public void initToolsBar(View view) {
        if (!isImmerse())
            view.setVisibility(View.GONE);
    }


    public void fetch() {
        autoRefresh();
    }

    @Override
    public void onSuccess(K success, String command, String tag) {
        dismiss();
        if (mViewRef.get() != null) {
            mViewRef.get().onCompleteSuccess(success, command, tag);
        }
    }

    @Override
    public void onError(String error, String tag) {
        dismiss();
        if (mViewRef.get() != null) {
            mViewRef.get().onCompleteError(error, tag);
        }
        if (isLoadMore) {
            // Only when a later page fails is load-more enabled again and marked failed. A failed
            // first page leaves load-more as it was.
            if (mAdapter != null && page > 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * A what of 0 means more pages may follow: page 1 sets new data and enables load-more, later
     * pages append, and page advances. Any other value marks the last page, and page does not
     * advance. Example: page 1 with what 0 sets the data and returns 2; then page 2 with what 1
     * appends, ends load-more and returns 2.
     */
    public <T> int initLoad(List<T> list, int what) {
        if (what == 0) {
            if (page == 1) {
                mAdapter.setNewData(list);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                mAdapter.addData(list);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            page = page + 1;
        } else {
            if (page == 1) {
                if (list == null) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.replaceData(list);
                    mAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                }
            } else {
                mAdapter.addData(list);
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        return page;
    }

    public int page = 1;


    private long mPressedTime = 0;

    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms exit the app, while 10000 and 12500 ms only show
        // the toast again. The first press always toasts because mPressedTime starts at 0.
        if ((mNowTime - mPressedTime) > 2000) {
            DialogUtils.showShortToast(mContext, "再按一次退出寻信宝");
            mPressedTime = mNowTime;
        } else {
            AppManager.getInstance().AppExit(mContext);
        }
    }

    /**
     * Empty hook for subclasses that fetch with arguments.
     */
    public <C> void fetch(C... params) {
    }

    public BasePresenter(Context context) {
        mContext = context;
    }

    public BasePresenter(Context context, SmoothRefreshLayout refreshLayout) {
        mContext = context;
        mRefreshLayout = refreshLayout;
    }

    public BasePresenter(Context context, SmoothRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        mContext = context;
        mRefreshLayout = refreshLayout;
        mRecyclerView = recyclerView;
        mAdapter = adapter;
    }

    /**
     * Leaves mContext null, yet dismiss, showDialog and both callbacks read it, so it must be
     * assigned before they run.
     */
    public BasePresenter() {

    }
}
