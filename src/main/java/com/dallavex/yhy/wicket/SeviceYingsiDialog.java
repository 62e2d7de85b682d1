/*
 * Centred confirmation dialog that back press and outside taps cannot dismiss; it shows a title
 * and message and reports button taps to one OnConfirmListener. The four-argument showPop hides
 * the dismiss button. When the message contains both the user agreement and privacy policy names
 * in book-title brackets, it turns those two phrases into blue links that open the matching web
 * pages. Each showPop calls showDialog before setting text, so the text is refreshed every time it
 * is shown.
 */
package com.dallavex.yhy.wicket;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;

public class SeviceYingsiDialog extends BaseDialog {

    TextView popTitle,
            popMsg;
    MyButton
            popDiss,
            diss,
            popConfirm;
    private OnConfirmListener listener;

    /**
     * Clicking opens the agreement page in the app's web view; updateDrawState draws the link in
     * blue with no underline.
     */
    ClickableSpan clickableSpanXieyi = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIController.toWebViewActivity(mContext, "用户协议", HttpCode.URL_AGREEMENT);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan clickableSpanYinsi = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIController.toWebViewActivity(mContext, "隐私政策", HttpCode.URL_PRIVACY);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);
        }
    };

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void OnComplet(View view);
    }

    public SeviceYingsiDialog(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_sevice_yingsi;
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isBackCancelable() {
        return false;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView() {
        popTitle = findViewById(R.id.pop_title);
        popMsg = findViewById(R.id.pop_msg);
        popConfirm = findViewById(R.id.pop_confirm);
        popDiss = findViewById(R.id.pop_diss);
        diss = findViewById(R.id.diss);
        // Only the confirm button dismisses the dialog itself; for both close buttons the listener
        // gets the tapped view and decides what to do.
        popDiss.setOnClickListener(view -> {
            if (listener != null) listener.OnComplet(view);
        });
        diss.setOnClickListener(view -> {
            if (listener != null) listener.OnComplet(view);
        });
        popConfirm.setOnClickListener(view -> {
            dismiss();
            if (listener != null) listener.OnComplet(view);
        });
    }

    public void showPop(String msg) {
        super.showDialog();
        popMsg.setText(msg);
    }

    public void showPop(String title, String msg) {
        super.showDialog();
        popTitle.setText(title);
        popMsg.setText(msg);
    }

    public void showPop(String title, String msg, String confirm, String diss) {
        super.showDialog();
        popTitle.setText(title);
        popMsg.setText(msg);
        popConfirm.setText(confirm);
        popDiss.setText(diss);
        // In this overload the dismiss button is hidden, leaving diss and confirm as the visible
        // buttons.
        popDiss.setVisibility(View.GONE);
        // Links are added only when both markers occur; if either is missing the message stays
        // plain text.
        if (msg.contains("《用户协议》") && msg.contains("《隐私政策》")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
            // Each marker is six characters including its brackets, so a message starting
            // 请阅读《用户协议》 gets the span over indices 3 to 9; only the first occurrence of each
            // marker is linked.
            spannableStringBuilder.setSpan(clickableSpanXieyi, msg.indexOf("《用户协议》"), msg.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpanYinsi, msg.indexOf("《隐私政策》"), msg.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent
            // highlight stops a pressed link from being tinted.
            popMsg.setMovementMethod(LinkMovementMethod.getInstance());
            popMsg.setText(spannableStringBuilder);
            popMsg.setHighlightColor(Color.parseColor("#00000000"));
        }
    }
}
