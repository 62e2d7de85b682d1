/*
 * Base screen that wraps every subclass layout in a shared frame with a title bar, a status-bar
 * placeholder and an optional loading/error overlay. onCreate makes the status bar transparent and
 * then inflates the frame. It injects the subclass content, binds views, attaches the presenter
 * and subscribes to bus events. The presenter reports back through onCompleteSuccess and
 * onCompleteError, which drive the overlay. isLoadComplete makes the overlay one-shot: once hidden
 * it never comes back. onDestroy tears down the disposables, network requests, main-looper
 * handlers and the presenter tied to this screen.
 */
package com.dallavex.frame.mylibrary.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.commonality.AppManager;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.rx.ErrorBean;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.ScreenUtils;
import com.dallavex.frame.mylibrary.view.MyButton;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseView {
    public T mPresenter;
    public Context mContext;
    public FrameLayout lContent;
    /**
     * Looked up in initView by id from the shared title layout, so they are null until onCreate
     * has reached that step.
     */
    ImageView btnLeft, btnClose, imgLoadStatus;
    TextView btnRight, tvTitle, loadMsg;
    MyButton btnRetry;
    RelativeLayout rLTitle;
    /**
     * True when onCreate made the status bar transparent (API 19+); it decides whether the
     * status-bar placeholder vFlag is shown.
     */
    protected boolean isFlag;
    /**
     * Set once the overlay fade-out has started; after that, showLoading and showLoadFail do
     * nothing and errors fall through to a toast.
     */
    protected boolean isLoadComplete;
    /**
     * Overlay views stay null unless isShowLoading() returned true in setContentLayout, so the
     * overlay methods below rely on that.
     */
    LinearLayout flLoading;
    View vFlag;
    private Animation hindAnimation;
    ContentLoadingProgressBar loading;
    /**
     * Collects the permission request and bus subscriptions so onDestroy can dispose them all at
     * once.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public boolean isFlag() {
        return isFlag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // On 19 and 20 only the translucent flag applies; on 21+ it is cleared again and
            // replaced by a fully transparent status bar drawn behind the layout.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //取消此代码就是状态栏是半透明效果,也可以用图片作为背景
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This replaces the visibility flags set just above with light-status-bar plus
                // layout-fullscreen, so status icons draw dark on the transparent bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Clears the grey scrim some 24+ builds draw under the status bar by writing
                    // the internal DecorView field through reflection; if the class or field is
                    // absent the stack trace is printed and startup goes on.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(window.getDecorView(), Color.TRANSPARENT);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            isFlag = true;
        } else isFlag = false;
        mContext = BaseActivity.this;
        // The frame layout must be set first, because setContentLayout finds R.id.titleView inside
        // it and ButterKnife needs the subclass views already added.
        setContentView(R.layout.act_title_main);
        setContentLayout();
        ButterKnife.bind(this);
        // createPresenter is called again for the stored instance, so it should return a usable
        // presenter on each call or null on each call.
        if (createPresenter() != null) {
            mPresenter = createPresenter();
            mPresenter.attachView(this);
        }
        initView();
        // Runs after the title views are bound, so subclasses may change the title bar from
        // setUpData.
        setUpData(savedInstanceState);
        setRX(disposables);
    }

    private void initView() {
        vFlag = findViewById(R.id.v_flag);
        btnLeft = findViewById(R.id.act_title_main_left);
        btnClose = findViewById(R.id.act_title_main_close);
        btnRight = findViewById(R.id.act_title_main_right);
        tvTitle = findViewById(R.id.act_title_main_content);
        rLTitle = findViewById(R.id.act_title_main);
        btnLeft.setOnClickListener(this::onViewClicked);
        btnClose.setOnClickListener(this::onViewClicked);
        btnRight.setOnClickListener(this::onViewClicked);
        if (isFlag) {
            vFlag.setVisibility(View.VISIBLE);
        } else {
            vFlag.setVisibility(View.GONE);
        }
        if (isHideTopView()) {
            hideTopView();
        }
        // A null or empty subclass title becomes "", so the title text is always set.
        setTitle(TextUtils.isEmpty(setTitle()) ? "" : setTitle());
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getInstance().addActivity(this);

        // The request is skipped for classes whose canonical name contains "login", "guide" or
        // "WebView"; the match is case-sensitive.
        if (!getClass().getCanonicalName().contains("login")
                && !getClass().getCanonicalName().contains("guide")
                && !getClass().getCanonicalName().contains("WebView")
        ) {
            disposables.add(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
                // RxPermissions emits a single false if any of the three permissions is denied;
                // the dialog then offers to cancel or to call UIController.toYingYSet.
                if (!aBoolean) {
                    new AlertDialog.Builder(BaseActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setTitle(R.string.notifyTitle)
                            .setMessage(R.string.notifyMsg)
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            })
                            .setPositiveButton(R.string.setting, (dialog, which) ->
                                    UIController.toYingYSet(BaseActivity.this)
                            )
                            .setCancelable(false)
                            .show();
                }
            }));
        }
    }

    /**
     * Subscribes to SuccessBean events on the main thread; the subscription is added to the given
     * disposable, so it ends when onDestroy disposes it.
     */
    protected void setRX(CompositeDisposable disposable) {
        RxBusHelper.doOnMainThread(SuccessBean.class, disposable, new RxBusHelper.OnEventListener<SuccessBean>() {
            @Override
            public void onEvent(SuccessBean data) {
                doOnMainThread(data);
            }

            @Override
            public void onError(ErrorBean errorBean) {
                LogUtils.e("onError", mContext.getClass().getCanonicalName() + errorBean.toString());
            }
        });
    }

    protected void doOnMainThread(SuccessBean successBean) {
        // Only the "rx_login_success" command is handled: the overlay is reset to its spinner and
        // the presenter reloads.
        if (successBean.getCommand().equals("rx_login_success")) {
            showLoading();
            if (mPresenter != null) {
                mPresenter.autoRefresh();
            }
        }
    }


    /**
     * 设置内容布局
     */
    protected void setContentLayout() {
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        lContent = findViewById(R.id.titleView);
        // Inflated with the parent only for layout params, then forced to match_parent in both
        // directions so the loading overlay covers the content exactly.
        final View contentView = layoutInflater.inflate(setLayoutResourceID(), lContent, false);
        final View loadingView = layoutInflater.inflate(R.layout.layout_loading, lContent, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        loadingView.setLayoutParams(layoutParams);
        // The content view is added before the loading view, so the overlay lies on top of it in
        // the FrameLayout.
        lContent.addView(contentView);
        if (isShowLoading()) {
            lContent.addView(loadingView);
            flLoading = findViewById(R.id.fl_loading);
            imgLoadStatus = findViewById(R.id.load_stutes);
            loadMsg = findViewById(R.id.load_msg);
            btnRetry = findViewById(R.id.btn_retry);
            loading = findViewById(R.id.loading);
            btnRetry.setOnClickListener(this::onViewClicked);
            hindAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_home);
            hindAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted rather than done inside the animation callback, so the
                    // view hierarchy is not changed while the animation is still finishing.
                    new Handler().post(() -> {
                        lContent.removeView(loadingView);
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public ImageView getBtnLeft() {
        return btnLeft;
    }

    public ImageView getBtnClose() {
        return btnClose;
    }

    public void showTitleLeftClose() {
        btnClose.setVisibility(View.VISIBLE);
    }


    public TextView getBtnRight() {
        return btnRight;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int title) {
        tvTitle.setText(getString(title));
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTitleLeftRes(int res) {
        btnLeft.setImageResource(res);
    }

    public void setTitleLeftDrawable(Drawable drawable) {
        // Sets the drawable as the button background, not as the image set by setTitleLeftRes, so
        // both can be shown at once.
        btnLeft.setBackgroundDrawable(drawable);
    }

    public void hindShadow() {
        rLTitle.setBackgroundResource(R.color.white);
    }

    /**
     * Returns its argument unchanged so the call can sit inside an expression, for example the
     * subclass setTitle() return.
     */
    public String hindShadow(String value) {
        rLTitle.setBackgroundResource(R.color.white);
        return value;
    }

    public void setTitleRightRes(int res) {
        Drawable mDrawable = getResources().getDrawable(res);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; the icon appears to the left of the right button's text.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        getBtnRight().setCompoundDrawables(mDrawable, null, null, null);
    }

    public void setTitleRightDrawable(Drawable mDrawable) {
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        getBtnRight().setCompoundDrawables(mDrawable, null, null, null);
    }

    public void setTitleRight(String value) {
        getBtnRight().setText(value);
    }

    public String setTitleRight(String res, String value) {
        getBtnRight().setText(value);
        return res;
    }

    public String setTitleRightDrawable(String res, Drawable mDrawable) {
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        getBtnRight().setCompoundDrawables(mDrawable, null, null, null);
        return res;
    }

    public void setTitleRight(int value) {
        getBtnRight().setText(value);
    }

    /**
     * On 23+ the system UI flags are replaced with light-navigation-bar plus layout-fullscreen,
     * which drops the light-status-bar flag set in onCreate; showChangTopView puts it back.
     */
    public void hindChangTopView(int color) {
        rLTitle.setVisibility(View.GONE);
        vFlag.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void showChangTopView(int color) {
        rLTitle.setVisibility(View.VISIBLE);
        vFlag.setVisibility(View.VISIBLE);
        vFlag.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void showTopView() {
        rLTitle.setVisibility(View.VISIBLE);
        vFlag.setVisibility(View.VISIBLE);
    }

    public void hideTopView() {
        rLTitle.setVisibility(View.GONE);
        vFlag.setVisibility(View.GONE);
    }

    public void setTopViewBackgroundColor(int color) {
        rLTitle.setBackgroundColor(color);
        vFlag.setBackgroundColor(color);
    }

    public void hideTitleView() {
        rLTitle.setVisibility(View.GONE);
    }

    public RelativeLayout getTitleView() {
        return rLTitle;
    }

    public void hideTitleLeft() {
        btnLeft.setVisibility(View.GONE);
    }

    public void hideTitleRight() {
        btnRight.setVisibility(View.GONE);
    }

    /**
     * showLoadFl, showLoadComplete and showLoadFail use the overlay views without null checks, so
     * they may only be called when isShowLoading() is true.
     */
    public void showLoadFl() {
        flLoading.setVisibility(View.VISIBLE);
    }

    public void showLoadComplete() {
        if (!isLoadComplete) {
            // The fade-out listener removes the loading view when it ends; the flag makes a second
            // call a no-op, so the animation runs at most once.
            flLoading.startAnimation(hindAnimation);
            isLoadComplete = true;
        }
    }

    public void showLoading() {
        // The null checks let this run on screens without the overlay, for example from
        // doOnMainThread after a login event.
        if (!isLoadComplete && loading != null
                && imgLoadStatus != null
                && loadMsg != null
                && btnRetry != null) {
            loading.setVisibility(View.VISIBLE);
            imgLoadStatus.setVisibility(View.GONE);
            loadMsg.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    public void showLoadFail(String msg) {
        if (!isLoadComplete) {
            Log.e("asdasdasd", msg);
            loading.setVisibility(View.GONE);
            imgLoadStatus.setVisibility(View.VISIBLE);
            loadMsg.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            // Two exact messages get their own image and text; any other message is shown as given
            // with the generic error image.
            if (msg.equals("无法连接到服务器(1,-1),请检查你的网络或稍后重试")) {
                imgLoadStatus.setImageResource(R.mipmap.load_net_error);
                loadMsg.setText("网络连接失败，请重试");
            } else if (msg.equals("服务器数据解析异常")) {
                imgLoadStatus.setImageResource(R.mipmap.load_error);
                loadMsg.setText("内容加载不出来哦");
            } else {
                imgLoadStatus.setImageResource(R.mipmap.load_error);
                loadMsg.setText(msg);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only ACTION_DOWN is checked. If the focused EditText was touched outside its bounds
            // and the touch did not land on another EditText, the keyboard is hidden and focus
            // moves to lContent. Making lContent focusable in touch mode lets it take focus, so
            // the EditText loses it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    if (!(ScreenUtils.getTouchTarget(getWindow().getDecorView(),
                            (int) ev.getX(), (int) ev.getY()) instanceof EditText)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            lContent.setClickable(true);
                            lContent.setFocusable(true);
                            lContent.setFocusableInTouchMode(true);
                            lContent.requestFocusFromTouch();
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
            } // 必不可少，否则所有的组件都不会有TouchEvent了
            // Events other than ACTION_DOWN go straight to the window; if nothing there consumes
            // them, the activity's onTouchEvent gets them.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; null or any other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict bounds: an EditText at window position (100, 200) sized 300 by 80 covers x
            // 101..399 and y 201..279. A touch at (150, 250) returns false and keeps the keyboard;
            // (50, 250) or a touch exactly on x = 100 returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void releaseHandlers() {
        Field[] fields;
        try {
            // getDeclaredFields sees only fields declared by the concrete subclass, not those
            // inherited from this class.
            fields = getClass().getDeclaredFields();
            if (fields == null || fields.length <= 0) return;

            for (Field field : fields) {
                field.setAccessible(true);
                if (!Handler.class.isAssignableFrom(field.getType()))
                    continue;

                Handler handler = (Handler) field.get(this);
                // Only handlers bound to the main looper are cleared, and
                // removeCallbacksAndMessages(null) drops every pending message and runnable they
                // hold.
                if (handler != null && handler.getLooper() == Looper.getMainLooper())
                    handler.removeCallbacksAndMessages(null);

                field.setAccessible(false);
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes null over the support library's saved fragment state, so fragments are not
        // restored from it when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending main-looper callbacks, bus subscriptions and OkGo requests tagged with this
        // activity are all stopped, so none can reach the torn-down views.
        releaseHandlers();
        disposables.dispose();
        OkGo.getInstance().cancelTag(this);
        AppManager.getInstance().remove(this);
        if (mPresenter != null) {
            // The presenter is detached after the requests are cancelled, so no late response
            // arrives without a view.
            mPresenter.detachView();
        }
        if (hindAnimation != null) {
            hindAnimation.cancel();
        }
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.act_title_main_left) {
            finish();
        } else if (id == R.id.act_title_main_close) {
            finish();
        } else if (id == R.id.btn_retry) {
            // Retry puts the overlay back to the spinner and asks the presenter to reload; the
            // result arrives again through onCompleteSuccess or onCompleteError.
            showLoading();
            if (mPresenter != null) {
                mPresenter.autoRefresh();
            }
        }
    }

    protected abstract T createPresenter();

    protected abstract int setLayoutResourceID();

    protected abstract void setUpData(Bundle savedInstanceState);

    /**
     * The no-argument overload the subclass supplies; onCreate passes its value to
     * setTitle(String).
     */
    protected abstract String setTitle();

    protected abstract boolean isHideTopView();

    protected abstract boolean isShowLoading();


    @Override
    public <T> void onCompleteSuccess(T data, String command, String msg) {
        // The first success on a screen with the overlay fades it out; later successes change
        // nothing here.
        if (isShowLoading()) {
            if (!isLoadComplete) {
                showLoadComplete();
            }
        }
    }


    @Override
    public <T> void onCompleteError(String errorCode, String errorMessage) {
        // While the overlay is still up, the error goes to showLoadFail; otherwise it is toasted
        // unless the code is "999999", which stays silent.
        if (isShowLoading() && !isLoadComplete) {
            showLoadFail(errorMessage);
        } else {
            if (!errorCode.equals("999999")) {
                DialogUtils.showShortToast(mContext, errorMessage);
            }
        }
    }

    @Override
    protected void onResume() {
        // MobclickAgent is given each resume and pause of this activity so its analytics can
        // record the page session.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
