/*
 * Builds a fragment base that wraps the subclass layout with an optional loading overlay, and
 * holds back presenter creation and data loading until the view exists and the fragment is
 * visible. onCreateView inflates the shell, stacks the content and the overlay in one FrameLayout,
 * binds views and tries lazyLoad. setUserVisibleHint and onHiddenChanged try it again as
 * visibility changes. lazyLoad does its work once per created view: it attaches a presenter,
 * subscribes to bus SuccessBean events and calls initData. Presenter results come back through
 * onCompleteSuccess and onCompleteError, which fade the overlay out or switch it to a failure
 * state with a retry button.
 */
package com.dallavex.frame.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.cache.ACache;
import com.dallavex.frame.mylibrary.rx.ErrorBean;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseLazyFragment<T extends BasePresenter> extends Fragment implements IBaseView, View.OnClickListener {

    /**
     * Gates lazyLoad to a single run per view and also gates bus events; lazyLoad clears it, and
     * onCreateView sets it again.
     */
    protected boolean isFirstLoad = true;
    public Context mContext;
    public T mPresenter;
    /**
     * isVisible starts false and only the visibility callbacks set it, so the lazyLoad call in
     * onCreateView does nothing unless a callback has already marked the fragment visible.
     * isPrepared turns true once the shell is inflated.
     */
    private boolean isVisible, isPrepared;

    protected ACache mACache;
    private Unbinder unbinder;
    protected LayoutInflater inflater;
    TextView loadMsg;
    ImageView imgLoadStatus;
    LinearLayout flLoading;
    MyButton btnRetry;
    ContentLoadingProgressBar loading;
    private Animation hindAnimation;
    private CompositeDisposable disposables = new CompositeDisposable();

    protected abstract boolean isShowLoading();

    protected abstract int setLayoutResourceID();

    protected abstract T createPresenter();

    protected abstract void initData();

    /**
     * Evaluated per instance, so it holds the simple class name of the concrete subclass.
     */
    protected String KEY = getClass().getSimpleName();
    /**
     * Set when the overlay starts fading out. After that, loading and failure states are ignored
     * and errors go to a toast instead.
     */
    private boolean isLoadComplete;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        this.inflater = inflater;
        // These are reset for every new view, so a fragment whose view is destroyed and recreated
        // loads its data again and hides its new loading overlay once loaded.
        isFirstLoad = true;
        isLoadComplete = false;

        View rootView = inflater.inflate(R.layout.layout_base_fragment, container, false);
        isPrepared = true;

        // The root is passed only to get layout params. The content then gets match-parent params
        // so it fills the FrameLayout under the overlay.
        View mLlContainer = getLayoutInflater().inflate(setLayoutResourceID(), (ViewGroup) rootView, false);
        View mFlLoading = inflater.inflate(R.layout.layout_loading, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLlContainer.setLayoutParams(layoutParams);
        mFlLoading.setLayoutParams(layoutParams);
        FrameLayout lContent = rootView.findViewById(R.id.ll_fragemnt);
        lContent.addView(mLlContainer);
        if (isShowLoading()) {
            // Added after the content so it is drawn on top. The overlay views are looked up only
            // in this branch, so they stay null when isShowLoading is false, and showLoadFl,
            // showLoadComplete and showLoadFail dereference them.
            lContent.addView(mFlLoading);
            flLoading = rootView.findViewById(R.id.fl_loading);
            imgLoadStatus = rootView.findViewById(R.id.load_stutes);
            loadMsg = rootView.findViewById(R.id.load_msg);
            btnRetry = rootView.findViewById(R.id.btn_retry);
            loading = rootView.findViewById(R.id.loading);
            btnRetry.setOnClickListener(this);
            hindAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_home);
            hindAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the removal until after the animation callback returns,
                    // rather than detaching the view inside it.
                    new Handler().post(() -> lContent.removeView(mFlLoading));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        initViews(rootView);
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Example: a page marked visible before its view exists returns here on isPrepared, then loads
     * once from onCreateView. Later visibility changes return on isFirstLoad.
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || !isFirstLoad) {
            return;
        }
        if (createPresenter() != null) {
            mPresenter = createPresenter();
            mPresenter.attachView(this);
        }
        isFirstLoad = false;
        // The subscription goes into disposables, so onDestroyView ends it.
        RxBusHelper.doOnMainThread(SuccessBean.class, disposables, new RxBusHelper.OnEventListener<SuccessBean>() {
            @Override
            public void onEvent(SuccessBean successBean) {
                if (!isFirstLoad) {
                    doOnMainThread(successBean);
                }
            }

            @Override
            public void onError(ErrorBean error) {

            }
        });
        initData();
    }

    protected void doOnMainThread(SuccessBean successBean) {
        // A login-success command puts the overlay back into its spinner state and asks the
        // presenter to refresh.
        if (successBean.getCommand().equals("rx_login_success")) {
            showLoading();
            if (mPresenter != null)
                mPresenter.autoRefresh();
        }
    }

    public void showLoadFl() {
        flLoading.setVisibility(View.VISIBLE);
    }

    public void showLoadComplete() {
        isLoadComplete = true;
        flLoading.startAnimation(hindAnimation);
    }

    /**
     * The null checks make this a no-op when the overlay was never built. isLoadComplete keeps it
     * from reviving an overlay that has already faded.
     */
    public void showLoading() {
        if (!isLoadComplete && loading != null && imgLoadStatus != null
                && loadMsg != null && btnRetry != null) {
            loading.setVisibility(View.VISIBLE);
            imgLoadStatus.setVisibility(View.GONE);
            loadMsg.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    public void showLoadFail(String error) {
        if (!isLoadComplete) {
            loading.setVisibility(View.GONE);
            imgLoadStatus.setVisibility(View.VISIBLE);
            loadMsg.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            // Two exact error messages get their own image and a fixed text; any other error text
            // is shown as given.
            if (error.equals("无法连接到服务器(1,-1),请检查你的网络或稍后重试")) {
                imgLoadStatus.setImageResource(R.mipmap.load_net_error);
                loadMsg.setText("网络连接失败，请重试");
            } else if (error.equals("服务器数据解析异常")) {
                imgLoadStatus.setImageResource(R.mipmap.load_error);
                loadMsg.setText("内容加载不出来哦");
            } else {
                imgLoadStatus.setImageResource(R.mipmap.load_error);
                loadMsg.setText(error);
            }
        }
    }

    /**
     * Registered only on the retry button. It shows the spinner again and reruns the presenter
     * refresh.
     */
    @Override
    public void onClick(View v) {
        showLoading();
        if (mPresenter != null)
            mPresenter.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initViews having bound the views; subclasses that override initViews must
        // still call it.
        unbinder.unbind();
        // Clearing here ends the bus subscription, so no events arrive at a fragment without a
        // view; the container still takes the subscription of the next view.
        disposables.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (hindAnimation != null) {
            hindAnimation.cancel();
        }
    }

    @Override
    public <T> void onCompleteSuccess(T success, String command, String tag) {
        // Only the first success fades the overlay; later successes do nothing here.
        if (isShowLoading() && !isLoadComplete)
            showLoadComplete();
    }

    @Override
    public <T> void onCompleteError(String command, String error) {
        // Before the overlay completes, errors go to the overlay's failure state. Afterwards, or
        // without an overlay, they become a short toast.
        if (isShowLoading() && !isLoadComplete) {
            showLoadFail(error);
        } else {
            DialogUtils.showShortToast(mContext, error);
        }
    }
}
