/*
 * A fluent option bag in which each setter returns this, so calls chain, for example new
 * AppDialogConfig().setTitle(t).setOk(o).setOnClickOk(l). The layout and the four view ids start
 * at the library's app_dialog resources, and no setter here changes them. No setter here changes
 * the cancel text, hideCancel or the cancel handler either, so those keep their defaults of null
 * or false.
 */
package com.dallavex.frame.mylibrary.base;

import android.view.View;

import com.dallavex.frame.mylibrary.R;

/**
 * Describes an AppDialogFragment: its layout, the ids of its views, their texts and the click
 * handlers. A null text keeps the layout's own text; a null handler just closes the dialog.
 */
public class AppDialogConfig {
    private int layoutId = R.layout.app_dialog;
    private int titleId = R.id.app_dialog_title;
    private int contentId = R.id.app_dialog_content;
    private int cancelId = R.id.app_dialog_cancel;
    private int okId = R.id.app_dialog_ok;
    /**
     * The four texts are CharSequence, so styled text such as a Spanned can be passed.
     */
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancel;
    private CharSequence ok;
    private boolean hideCancel;
    private View.OnClickListener onClickCancel;
    private View.OnClickListener onClickOk;

    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getCancelId() {
        return cancelId;
    }

    public int getOkId() {
        return okId;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Setters overwrite without checks, so calling one twice keeps the last value.
     */
    public AppDialogConfig setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CharSequence getContent() {
        return content;
    }

    public AppDialogConfig setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public CharSequence getCancel() {
        return cancel;
    }

    public CharSequence getOk() {
        return ok;
    }

    public AppDialogConfig setOk(CharSequence ok) {
        this.ok = ok;
        return this;
    }

    public boolean isHideCancel() {
        return hideCancel;
    }

    public View.OnClickListener getOnClickCancel() {
        return onClickCancel;
    }

    public View.OnClickListener getOnClickOk() {
        return onClickOk;
    }

    public AppDialogConfig setOnClickOk(View.OnClickListener onClickOk) {
        this.onClickOk = onClickOk;
        return this;
    }
}
