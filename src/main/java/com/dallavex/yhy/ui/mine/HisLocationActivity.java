/*
 * Looks up a phone number and invites its owner, gated on LoginUtils.isLoginToJump and isMember.
 * The phone field can be typed or filled from a contact. Whenever it reaches 11 characters, the
 * text watcher runs getAppInviteUser, stores friendid, is_friend and baidu_sid, and sets is11. The
 * check button reads those fields to pick between an already-invited toast, a share-invite dialog,
 * and an InviteFriend request. The WeChat button shares a download link. onActivityResult forwards
 * results to UMShareAPI and reads a picked contact's number into the field.
 */
package com.dallavex.yhy.ui.mine;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.listener.SimpleTextWatcher;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.frame.mylibrary.wicket.HintDialogAdd;
import com.dallavex.frame.mylibrary.wicket.HintDialogShare;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.HisLocationPresenter;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.ShareDialog;
import com.dallavex.yhy.wicket.UnLockDialog;

public class HisLocationActivity extends BaseActivity<HisLocationPresenter> {


    @BindView(R.id.btn_back)
    MyImageView btnBack;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_chakan)
    MyTextView btn_chakan;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * True only after a lookup reply arrives for the number still in the field. It is reset to
     * false whenever the length is not 11.
     */
    private boolean is11 = false;
    private UnLockDialog mUnLockDialog;
    private ShareDialog mShareDialog;
    private HintDialogShare mInviteDialog;
    private HintDialogAdd mInviteDialogAdd;
    /**
     * Set from the lookup reply. When it is empty, the check button opens the share-invite dialog
     * instead of sending a direct invite.
     */
    private String friendid;
    /**
     * A value above zero makes the check button refuse a repeat invite.
     */
    private int is_friend;
    private String baidu_sid;



    @Override
    protected HisLocationPresenter createPresenter() {
        return new HisLocationPresenter(mContext);
    }

    @Override
    protected boolean isHideTopView() {
        return true;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_his_location;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }

        // The watcher fires on typing and on programmatic setText, so filling the field from a
        // contact or clearing it after an invite runs the same logic.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The length must be exactly 11. A 10- or 12-character entry leaves is11 false,
                // and the check button then asks for a correct number.
                if (editable.length() == 11) {
                    // The label mirrors the number as soon as it reaches full length, before the
                    // lookup answers.
                    tvPhone.setText(editable);
                    if (LoginUtils.isLoginToJump(mContext)) {
                        // A lookup starts on every change that reaches 11 characters; a reply for
                        // a number no longer in the field is dropped.
                        String phone = editable.toString();
                        OkGoUtils.getInstance().getAppInviteUser(mContext, new NetSimpleCallBack<InviteUserBean>() {
                            @Override
                            public void onSuccess(InviteUserBean bean, String src, String msg) {
                                if (!phone.equals(etPhone.getText().toString())) return;
                                friendid = bean.getFriendid();
                                is_friend = bean.getIs_friend();
                                baidu_sid = bean.getBaidu_sid();
                                is11 = true;
                                // The keyboard is hidden only after a matching reply, not when the
                                // field first reaches 11 characters.
                                hideInput();

                            }
                        }, new String[]{phone});

                    } else {
                        // When isLoginToJump returns false the field is cleared. That re-enters
                        // this watcher with length 0, which sets is11 to false.
                        etPhone.setText("");
                    }

                } else {
                    is11 = false;
                }
            }
        });

        mUnLockDialog = new UnLockDialog(mContext);
        // Confirming the unlock dialog opens UnlockFunctionActivity.
        mUnLockDialog.setListener(() -> UIController.toOtherActivity(mContext, UnlockFunctionActivity.class));
        mShareDialog = new ShareDialog(mContext);
        mInviteDialog = new HintDialogShare(mContext);
        mInviteDialogAdd = new HintDialogAdd(mContext);
        // Confirming the invite hint opens the share dialog. This is the path taken when the
        // looked-up user has no friendid.
        mInviteDialog.setListener(() -> {
            mShareDialog.showDialog();
        });

    }

    protected void hideInput() {
        // peekDecorView returns null if the window has no decor yet; in that case there is no
        // token to close the keyboard against.
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    @Override
    @OnClick({R.id.btn_back, R.id.btn_address_list, R.id.btn_wechat, R.id.btn_chakan})
    public void onViewClicked(View v) {
        // Unlike RegistActivity, this handler does not call the base onViewClicked.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_address_list:
                // READ_CONTACTS is requested on every tap, and UIController.toContact runs only
                // once it is granted.
                new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(aBoolean -> {
                    if (aBoolean) {
                        UIController.toContact(mContext);
                    } else {
                        // On denial, a dialog that cannot be cancelled by tapping outside offers
                        // to open settings through UIController.toYingYSet, or to dismiss.
                        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                                .setTitle(R.string.notifyTitle)
                                .setMessage("当前应用缺少联系人权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                                })
                                .setPositiveButton(R.string.setting, (dialogInterface, i) -> UIController.toYingYSet(this))
                                .setCancelable(false)
                                .show();
                    }


                });


                break;

            case R.id.btn_wechat:
                // Login is checked first and membership second, and non-members see the unlock
                // dialog instead of the share.
                if (LoginUtils.isLoginToJump(mContext)) {
                    if (!LoginUtils.isMember()) {
                        mUnLockDialog.show();
                    } else {
                        // Shares the download link to WeChat, using the title and description from
                        // MobileConstants.
                        UmengShareUtils.ShareLink(this,
                                MobileConstants.WX_SHARE_TITLE,
                                MobileConstants.WX_SHARE_DISCRIBE,
                                HttpCode.URL_SHARE_LINK_DOWN,
                                SHARE_MEDIA.WEIXIN);
                    }
                }

                break;

            case R.id.btn_chakan:
                if (LoginUtils.isLoginToJump(mContext)) {
                    if (!LoginUtils.isMember()) {
                        mUnLockDialog.show();
                    } else {
                        // The checks run in order: empty field, then whether a lookup for the
                        // current number has succeeded, then the stored lookup fields. For
                        // example, 11 digits with a reply of is_friend 0 and an empty friendid
                        // opens mInviteDialog. The same reply with a non-empty friendid sends
                        // InviteFriend.
                        if (TextUtils.isEmpty(etPhone.getText().toString())) {
                            DialogUtils.showLongToast(mContext, "请输入手机号");
                        } else if (is11) {
                            if (is_friend > 0) {
                                DialogUtils.showLongToast(mContext, "您已经邀请了您的朋友,请不要重复邀请");
                            } else if (TextUtils.isEmpty(friendid)) {
                                mInviteDialog.showDialog();
                            } else {
                                OkGoUtils.getInstance().InviteFriend(mContext, new NetSimpleCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void bean, String src, String msg) {
                                        mInviteDialogAdd.showDialog();
                                        // Clearing the field resets is11 through the watcher, so
                                        // the number must be entered and looked up again before
                                        // another invite.
                                        etPhone.setText("");
                                    }
                                }, new String[]{friendid});
                            }
                        } else {
                            // Reached when the field is non-empty but not 11 characters long, or
                            // when no lookup reply has arrived for it yet.
                            DialogUtils.showLongToast(mContext, "请输入正确的手机号");
                        }
                    }
                }

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before the request-code check, so every result reaches UMShareAPI whatever its
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only request code 0x30 with non-null data is read as contact data.
        if (requestCode == 0x30 && data != null) {
            //获得联系人的URI
            Uri contactData = data.getData();
            //创建内容解析者
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            if (contactData != null) {
                cursor = contentResolver.query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null,
                        null, null);
            }
            String phone = null;
            if (cursor != null) {
                // Each row overwrites phone, so the number from the last row is the one used.
                while (cursor.moveToNext()) {
                    //                        索引值
                    int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    //                        姓名
                    String name = cursor.getString(nameIndex);

                    int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phone = cursor.getString(numberIndex);
                }
                cursor.close();
                // Dashes become spaces and then all spaces are removed, so "123-4567 8901" becomes
                // "12345678901". That is 11 characters, which starts the watcher's lookup.
                if (phone != null) phone = phone.replaceAll("-", " ").replaceAll(" ", "");
                // If no row gave a number, phone stays null, and setText(null) leaves the field
                // empty.
                etPhone.setText(phone);
            }
        }
    }
}
