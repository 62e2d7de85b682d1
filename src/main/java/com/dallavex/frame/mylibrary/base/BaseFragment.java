/*
 * Wraps each tab's own layout in a FrameLayout. When isShowLoading() is true it stacks a loading
 * overlay with a retry button on top, then attaches the presenter and subscribes to SuccessBean
 * events on the bus. Presenter results come back through onCompleteSuccess and onCompleteError:
 * the first success fades the overlay out and sets isLoadComplete, errors before that fill the
 * overlay, and later ones become toasts. A retry tap or an rx_login_success event shows the
 * spinner and calls the presenter's autoRefresh(). onDestroyView undoes the binding, the
 * subscription and the presenter attachment.
 */
package com.dallavex.frame.mylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.dallavex.frame.mylibrary.rx.ErrorBean;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the main tabs, which are added once and then shown/hidden. Views are bound before
 * createPresenter(), setUpData() runs once the presenter exists, and setInitVisible() runs on the
 * first show and on every later re-show. The root view is kept here.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IBaseView, View.OnClickListener {

    public Context mContext;
    public T mPresenter;
    private Unbinder unbinder;
    /**
     * True from the end of onCreateView until onDestroyView, which keeps onHiddenChanged from
     * calling setInitVisible() when there is no view.
     */
    private boolean isPrepared;
    /**
     * Set by the first success and never set back to false in this class; after that,
     * showLoading() and showLoadFail() do nothing.
     */
    private boolean isLoadComplete;
    /**
     * These five views are assigned only when isShowLoading() is true; otherwise they stay null.
     */
    TextView loadMsg;
    ImageView imgLoadStatus;
    LinearLayout flLoading;
    MyButton btnRetry;
    ContentLoadingProgressBar loading;
    private Animation hindAnimation;
    /**
     * Holds the bus subscription. onDestroyView clears it rather than disposing it, so a recreated
     * view can add a new subscription.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    protected abstract T createPresenter();

    protected abstract void setUpData(Bundle savedInstanceState);

    protected abstract boolean isShowLoading();

    protected abstract int setLayoutResourceID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.layout_base_fragment, container, false);
        // The tab layout takes its inflation params from rootView but is not attached yet; it is
        // added to lContent below.
        View mLlContainer = inflater.inflate(setLayoutResourceID(), (ViewGroup) rootView, false);
        // Inflated without a parent, so the params set just below are what place it.
        View mFlLoading = inflater.inflate(R.layout.layout_loading, null);
        // One params object serves both children, and each fills the FrameLayout, so the overlay
        // sits exactly over the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLlContainer.setLayoutParams(layoutParams);
        mFlLoading.setLayoutParams(layoutParams);
        FrameLayout lContent = rootView.findViewById(R.id.ll_fragemnt);
        lContent.addView(mLlContainer);
        if (isShowLoading()) {
            // Added after the content, so the overlay covers it until the first answer.
            lContent.addView(mFlLoading);
            flLoading = rootView.findViewById(R.id.fl_loading);
            imgLoadStatus = rootView.findViewById(R.id.load_stutes);
            loadMsg = rootView.findViewById(R.id.load_msg);
            btnRetry = rootView.findViewById(R.id.btn_retry);
            loading = rootView.findViewById(R.id.loading);
            btnRetry.setOnClickListener(this);
            // Fade-out played by showLoadComplete(); its end listener removes the overlay.
            hindAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_home);
            hindAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted so the overlay leaves the view tree after the animation callback
                    // returns, not during it.
                    new Handler().post(() -> lContent.removeView(mFlLoading));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        unbinder = ButterKnife.bind(this, rootView);
        // May be null; every later use of mPresenter here checks for that.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        setUpData(savedInstanceState);
        // Events arrive on the main thread, and the subscription lives in disposables until
        // onDestroyView; bus errors are ignored.
        RxBusHelper.doOnMainThread(SuccessBean.class, disposables, new RxBusHelper.OnEventListener<SuccessBean>() {
            @Override
            public void onEvent(SuccessBean successBean) {
                doOnMainThread(successBean);
            }

            @Override
            public void onError(ErrorBean error) {
            }
        });
        isPrepared = true;
        // A tab added while hidden gets setInitVisible() later, from onHiddenChanged(false).
        if (!isHidden()) {
            setInitVisible();
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isPrepared) {
            setInitVisible();
        }
    }

    /**
     * Runs each time the tab becomes visible.
     */
    public void setInitVisible() {
    }

    protected void doOnMainThread(SuccessBean successBean) {
        // Other commands are ignored here; subclasses may override this to handle more.
        if (successBean.getCommand().equals("rx_login_success")) {
            showLoading();
            if (mPresenter != null) {
                mPresenter.autoRefresh();
            }
        }
    }

    public void showLoadComplete() {
        isLoadComplete = true;
        // Reached from onCompleteSuccess only when isShowLoading() is true, so flLoading and
        // hindAnimation exist there.
        flLoading.startAnimation(hindAnimation);
    }

    public void showLoading() {
        // Safe without an overlay: the views are then null and nothing happens.
        if (!isLoadComplete && loading != null && imgLoadStatus != null
                && loadMsg != null && btnRetry != null) {
            loading.setVisibility(View.VISIBLE);
            imgLoadStatus.setVisibility(View.GONE);
            loadMsg.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from onCompleteError only while isShowLoading() is true and no success has come yet,
     * so the overlay views are present.
     */
    public void showLoadFail(String error) {
        if (!isLoadComplete) {
            loading.setVisibility(View.GONE);
            imgLoadStatus.setVisibility(View.VISIBLE);
            loadMsg.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            // The exact server-unreachable message gets the network image and a shorter text, and
            // the parse-error message gets a friendlier text. Any other message is shown as given.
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

    @Override
    public void onClick(View v) {
        // btnRetry is the only view this class gives this listener, so a tap means retry: the
        // spinner comes back on, then a fresh load starts.
        showLoading();
        if (mPresenter != null) {
            mPresenter.autoRefresh();
        }
    }

    /**
     * Lets the window draw under a translucent status bar.
     */
    protected void setTranslucentStatus(boolean on) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    protected int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name and returns 0 if the
        // resource is not found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so a later onHiddenChanged waits for a new view.
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Ends the bus subscription so no event reaches a destroyed view.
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
        // Only the first success with an overlay does anything here; later ones pass through.
        if (isShowLoading() && !isLoadComplete) {
            showLoadComplete();
        }
    }

    @Override
    public <T> void onCompleteError(String errorCode, String error) {
        // Before the first answer errors go to the overlay, afterwards to a toast; "999999" (forced
        // re-login) already shows its own dialog.
        if (isShowLoading() && !isLoadComplete) {
            showLoadFail(error);
        } else if (!"999999".equals(errorCode)) {
            DialogUtils.showShortToast(mContext, error);
        }
    }
}
