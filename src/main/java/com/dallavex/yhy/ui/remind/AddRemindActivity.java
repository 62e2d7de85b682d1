/*
 * Collects a reminder name and a logo, then saves both through AddRemindPresenter. Tapping the
 * logo field opens RemindStyleActivity for a result with request code 1. A reply with result code
 * 101 carries a serializable RemindLogoBean under "value"; its URL is kept in urlLogo and loaded
 * into the image view. The save button passes the typed name and urlLogo to adduserRemind.
 */
package com.dallavex.yhy.ui.remind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.remind.AddRemindPresenter;

public class AddRemindActivity extends BaseActivity<AddRemindPresenter> {
    /**
     * Null until a logo result arrives, so saving before choosing a logo passes null.
     */
    String urlLogo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_logo)
    TextView etLogo;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @Override
    protected AddRemindPresenter createPresenter() {
        return new AddRemindPresenter(mContext);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_add_remind;
    }

    @Override
    protected String setTitle() {
        return "添加提醒";
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.et_logo, R.id.btn_save})
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()){
            case R.id.et_logo:
                // Request code 1 is the value onActivityResult checks for.
                UIController.toOtherResultActivity(mContext,RemindStyleActivity.class,1);
                break;
            case R.id.btn_save:
                //保存
                mPresenter.adduserRemind(etName.getText().toString(),urlLogo);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled pick or any other request leaves urlLogo and
        // the image unchanged.
        if (data != null && requestCode == 1 && resultCode == 101) {
            RemindLogoBean logoBean =
                    (RemindLogoBean) (data.getExtras().getSerializable("value"));
            // The hint is cleared here and nothing in this class restores it.
            etLogo.setHint("");
            urlLogo=logoBean.getUrl();
            GlideImgLoaderUtils.show(mContext,img_logo,urlLogo);
        }
    }
}
