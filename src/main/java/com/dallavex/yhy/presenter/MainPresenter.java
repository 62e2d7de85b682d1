/*
 * Builds the four-tab bottom bar of the main screen and swaps the matching fragment into
 * R.id.fragment_controller when a tab is checked. initHome must run first: it stores the fragment
 * manager and group, shows the home fragment, creates the buttons through initBottom and setRadio,
 * then hooks click listeners and checks the first tab. Each button's id equals its index, so
 * onCheckedChanged uses checkedId directly for the icons (setTopImage), the press animation
 * (animo) and showFragment. Fragments are created the first time they are shown and afterwards
 * only hidden and shown, so each keeps its state, and lastTimeAt tracks the one on screen.
 */
package com.dallavex.yhy.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.HomeFragment2;
import com.dallavex.yhy.ui.ThreeFragment;
import com.dallavex.yhy.ui.TwoFragment;
import com.dallavex.yhy.ui.TwoProFragment;

/**
 * 描述：主界面presenter
 */
public class MainPresenter extends BasePresenter<IBaseView, HomeBean> implements RadioGroup.OnCheckedChangeListener {


    /**
     * Set in initHome; showFragment begins every transaction on it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment is created lazily by showFragment and stays null until that tab is first
     * shown, which is why hideFragment and onActivityResult check for null.
     */
    private HomeFragment2 oneFragment;
    private ThreeFragment threeFragment;
    private TwoProFragment twoFragment;
    private TwoFragment remindFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Tab indices: 0 home, 1 second tab, 2 reminders, 3 my page; lastTimeAt is the tab now shown.
     */
    private int lastTimeAt = 0,stayAtHome=0,stayAtTwo = 1,stayAtRemind = 2,stayAtThree=3;

    private RadioGroup radioGroup;

    /**
     * Index of the tab last clicked; unlike lastTimeAt, it also changes when the tab already shown
     * is clicked again.
     */
    public int recordAt = 0;

    public MainPresenter(Context context) {
        super(context);

    }


    public void initHome(FragmentManager manager, RadioGroup radioGroup) {
        fragmentManager = manager;
        this.radioGroup = radioGroup;
        radioGroup.setOnCheckedChangeListener(this);
        // Home goes on screen before any tab is checked; when rbs[0] is checked below, lastTimeAt
        // is already 0, so onCheckedChanged only updates icons and the animation and does not show
        // home again.
        showFragment(0);
        // Must come before the loop and before rbs is used, since it creates the buttons that the
        // loop reaches through getChildAt.
        initBottom();
        // 底下tab 点到自己加个判断。定位需要刷新地址
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // position copies the loop index for the lambda.
            int position = i;
            // Click listeners also fire when the tab is already selected, unlike onCheckedChanged;
            // a click on the second tab (it is checked first) posts a location refresh.
            radioGroup.getChildAt(i).setOnClickListener(v -> {

                recordAt = position;
                if (lastTimeAt == stayAtTwo){
                    RxBusHelper.post("refresh_my_location");
                }
            });
        }

        // Checking the first button fires onCheckedChanged(0), which sets the top icons for the
        // first time.
        rbs[0].setChecked(true);
    }

    /**
     * Each call begins its own transaction: every created fragment is hidden, then the requested
     * one is shown, or added on first use; an index outside 0 to 3 hides everything and shows
     * nothing.
     */
    public void showFragment(int index) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_home, R.anim.fade_out_home);
        hideFragment(fragmentTransaction);
        switch (index) {
            case 0:
                if (oneFragment != null) {
                    fragmentTransaction.show(oneFragment);
                } else {
                    oneFragment = new HomeFragment2();
                    fragmentTransaction.add(R.id.fragment_controller, oneFragment);
                }

                break;
            case 1:

                if (twoFragment != null) {
                    fragmentTransaction.show(twoFragment);
                } else {
                    twoFragment = new TwoProFragment();
                    fragmentTransaction.add(R.id.fragment_controller, twoFragment);
                }

                break;
            case 2:
                if (remindFragment != null) {
                    fragmentTransaction.show(remindFragment);
                } else {
                    remindFragment = new TwoFragment();
                    fragmentTransaction.add(R.id.fragment_controller, remindFragment);
                }

                break;
            case 3:

                if (threeFragment != null) {
                    fragmentTransaction.show(threeFragment);
                } else {
                    threeFragment = new ThreeFragment();
                    fragmentTransaction.add(R.id.fragment_controller, threeFragment);
                }

                break;
        }
        // Allows the commit even after the activity's state is saved; in that case the change is
        // lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The null checks skip tabs that have never been shown.
     */
    public void hideFragment(FragmentTransaction fragmentTransaction) {

        if (oneFragment != null) {
            fragmentTransaction.hide(oneFragment);
        }

        if (twoFragment != null) {
            fragmentTransaction.hide(twoFragment);
        }

        if (remindFragment != null) {
            fragmentTransaction.hide(remindFragment);
        }

        if (threeFragment != null) {
            fragmentTransaction.hide(threeFragment);
        }
    }

    /**
     * Forwards the result to each of oneFragment, twoFragment and threeFragment that has been
     * created.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (oneFragment != null) {
            oneFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (twoFragment != null) {
            twoFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (threeFragment != null) {
            threeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * Buttons in tab order, as returned by setRadio; the button at index i has id i.
     */
    private RadioButton[] rbs;

    private void initBottom() {

        // The first color is for the checked state and the second for unchecked, matching the
        // state order in colorSelector.
        int[] textColors = new int[]{ContextCompat.getColor(mContext, R.color.Color_305FE2), ContextCompat.getColor(mContext, R.color.black_333333)};

        String[] text = new String[]{"关心", "定位", "提醒", "我的"};

        // The empty icon arrays mean setRadio attaches no state drawable; the icons come from
        // setTopImage instead.
        rbs = setRadio(new int[]{}, new int[]{}, textColors, text, radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
    }


    /**
     * Gives the checked tab its "on" icon and every other tab its plain one; for at = 2, the
     * reminder button gets tab_remind_on and the others get tab_home, tab_two and tab_three.
     */
    private void setTopImage(int at){
        int[] checkImg = new int[]{R.mipmap.tab_home_on, R.mipmap.tab_two_on, R.mipmap.tab_remind_on, R.mipmap.tab_three_on};
        int[] uncheckImg = new int[]{R.mipmap.tab_home, R.mipmap.tab_two, R.mipmap.tab_remind, R.mipmap.tab_three};
        // One icon pair for each button in rbs.
        for (int index = 0; index < rbs.length; index++) {
            Drawable img;
            if (at == index){
                img = getTobDrawable(checkImg[index]);
            }else {
                img = getTobDrawable(uncheckImg[index]);
            }

            rbs[index].setCompoundDrawables(null,img,null,null);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId equals the button index because setRadio assigns ids 0 to 3.
        setTopImage(checkedId);
        switch (checkedId) {
            case 0:
                animo(0);

                // Returns when the button is not actually checked, leaving the shown fragment
                // alone.
                if (!((RadioButton) radioGroup.getChildAt(stayAtHome)).isChecked()) {
                    return;
                }
                // Re-checking the tab already shown does nothing more; a real switch updates
                // lastTimeAt, shows the fragment and requests a full-screen layout with dark
                // status-bar icons.
                if (lastTimeAt != stayAtHome) {
                    lastTimeAt = stayAtHome;
                    showFragment(lastTimeAt);
                    // The light status-bar flag exists only from API 23 (M), hence the version
                    // check here and in each case below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                break;
            case 1:
                animo(1);
                if (!((RadioButton) radioGroup.getChildAt(stayAtTwo)).isChecked()) {
                    return;
                }
                if (lastTimeAt != stayAtTwo) {
                    lastTimeAt = stayAtTwo;
                    showFragment(lastTimeAt);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                break;
            case 2:
                animo(2);
                if (!((RadioButton) radioGroup.getChildAt(stayAtRemind)).isChecked()) {
                    return;
                }
                if (lastTimeAt != stayAtRemind) {
                    lastTimeAt = stayAtRemind;
                    showFragment(lastTimeAt);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                break;
            case 3:
                animo(3);

                if (!((RadioButton) radioGroup.getChildAt(stayAtThree)).isChecked()) {
                    return;
                }
                if (lastTimeAt != stayAtThree) {
                    lastTimeAt = stayAtThree;
                    showFragment(lastTimeAt);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                break;
        }

    }

    /**
     * 给radioButton 添加字体颜色和图片
     *
     * @param checkPic   选中图片
     * @param unchechkPI 未选中图片
     * @param textCheck  选中与未选中颜色
     * @param text       按钮文字
     * @param radioGroup 要添加的父容器
     */
    public RadioButton[] setRadio(int[] checkPic, int[] unchechkPI, int[] textCheck, String[] text, RadioGroup radioGroup) {

        // One button per text entry; width 0 with weight 1 makes all buttons share the row
        // equally.
        RadioButton[] radioButtons = new RadioButton[text.length];
        for (int i = 0; i < text.length; i++) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;

            RadioButton radioButton = new RadioButton(mContext);
            // Icons are applied only for indices that have an entry in checkPic, and unchechkPI is
            // read at the same index.
            if (i < checkPic.length) {
                drawableSelector(mContext, checkPic[i], unchechkPI[i], radioButton);
            }

            radioButton.setTextColor(colorSelector(textCheck));
            radioButton.setText(text[i]);
            radioButton.setBackground(null);
            // Ids 0 to n-1 let onCheckedChanged and setTopImage treat the checked id as an array
            // index.
            radioButton.setId(i);
            // 5 dp of bottom padding, converted to pixels with dip2px.
            radioButton.setPadding(0, 0, 0, dip2px(mContext, 5));
            radioButton.setGravity(Gravity.CENTER);
            // Removes the radio circle so only the text and the top icon show.
            radioButton.setButtonDrawable(null);
            radioButton.setLayoutParams(layoutParams);

            radioGroup.addView(radioButton);
            radioButtons[i] = radioButton;
        }

        return radioButtons;
    }


    /**
     * 选中状态的颜色与未选中颜色的selector
     *
     * @param textCheck
     * @return ColorStateList
     */
    private ColorStateList colorSelector(int[] textCheck) {
        // The state rows are matched in order: textCheck[0] applies when checked and textCheck[1]
        // when not.
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}  // unchecked
        };
        return new ColorStateList(state, textCheck);
    }

    /**
     * 不同状态切换时的icon图改变，显示在上方
     *
     * @param context
     * @param checkId
     * @param unCheckId
     * @param radioButton
     */
    @SuppressLint("ResourceType")
    private void drawableSelector(Context context, @DrawableRes int checkId, @DrawableRes int unCheckId, RadioButton radioButton) {

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(context, checkId));
        drawable.addState(new int[]{-android.R.attr.state_checked}, ContextCompat.getDrawable(context, unCheckId));
        //渐变效果
        drawable.setEnterFadeDuration(500);
        drawable.setExitFadeDuration(500);
        // Bounds come from the drawable's minimum size, because setCompoundDrawables uses the
        // bounds already set.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * dp to px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, cast to 14.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private Drawable getTobDrawable(int id) {

        Drawable top = ContextCompat.getDrawable(mContext, id);
        if (top != null) {
            // This method is where the magic happens, setting up the "bounding box" of the
            // drawable
            // 必须设置，不然文本不显示图片
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        }

        return top;
    }

    private void animo(int position) {
        // Shrinks the button to 90% around a point 40% across and 40% down its own size over 200
        // ms; with no fill-after set, it returns to full size when done.
        Animation scaleAnimationLittle = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.4f, Animation.RELATIVE_TO_SELF, 0.4f);
        scaleAnimationLittle.setDuration(200);
        // rbs must already exist, so this only runs after initBottom.
        rbs[position].startAnimation(scaleAnimationLittle);
    }

}
