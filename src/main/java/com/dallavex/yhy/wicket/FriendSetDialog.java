/*
 * Bottom-anchored, full-width option sheet for a friend: two actions report their code to a
 * listener and close the sheet, and a third option only closes it. Its view fields and click
 * method are wired by FriendSetDialog_ViewBinding through the @BindView and @OnClick annotations.
 */
package com.dallavex.yhy.wicket;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.yhy.R;

//好友设置弹框
public class FriendSetDialog extends BaseDialog {
    @BindView(R.id.pop_title)
    TextView popTitle;
    @BindView(R.id.pop_change_name)
    MyTextView popChangeName;
    @BindView(R.id.pop_relieve_friend)
    MyTextView popRelieveFriend;
    @BindView(R.id.pop_dismiss)
    MyTextView popDismiss;

    private OnConfirmListener listener;

    public FriendSetDialog(Context context) {
        super(context);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        // 1改名
        // 2解除好友
        void OnComplet(int type);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLayout(WindowManager.LayoutParams params) {
        // Stretches the dialog window to the full screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * The listener runs before dismiss; a null listener means the action just closes the sheet.
     * Unknown ids fall through to default and do nothing.
     */
    @OnClick({R.id.pop_change_name, R.id.pop_dismiss, R.id.pop_relieve_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_change_name:
                if (listener != null) {
                    listener.OnComplet(1);
                }
                dismiss();
                break;
            case R.id.pop_relieve_friend:
                if (listener != null) {
                    listener.OnComplet(2);
                }
                dismiss();
                break;
            case R.id.pop_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the sheet as laid out; the option texts come from the layout alone.
     */
    public void showPop(int type) {
        super.showDialog();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_friend_set;
    }

    /**
     * Both back and a touch outside close the sheet.
     */
    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Fades while pinned to the bottom edge by setGravity.
     */
    @Override
    protected int setAnimationStyle() {
        return R.style.AnimationFade;
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }
}
