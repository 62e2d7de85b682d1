/*
 * Collects the inputs for a new location reminder and hands them to LocationAgreedPresenter, whose
 * creatRail is called by the save button. Each edit of the name field is copied into the
 * presenter. The person and the place are picked on two other screens, started for a result with
 * request codes 1 and 2, and onActivityResult copies the returned beans into presenter fields and
 * shows their text. The save handler itself only derives mode from the two checkboxes. Every other
 * presenter field holds whatever those earlier steps set, or its initial value if a step was
 * skipped.
 */
package com.dallavex.yhy.ui.remind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AddressBean;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.listener.SimpleTextWatcher;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.remind.LocationAgreedPresenter;

public class LocationAgreedActivity extends BaseActivity<LocationAgreedPresenter> {
    @BindView(R.id.tv_care_name)
    TextView tvCareName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.cb_type1)
    CheckBox cbType1;
    @BindView(R.id.cb_type2)
    CheckBox cbType2;

    /**
     * Holds the last place returned for request code 2; its coordinates and address are also
     * copied into the presenter.
     */
    private AddressBean addressBean;

    @Override
    protected String setTitle() {
        return "添加位置";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_location_agreed;
    }

    @Override
    protected LocationAgreedPresenter createPresenter() {
        return new LocationAgreedPresenter(mContext);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole text after every change, so the presenter always has the
                // current content, including an empty string once the field is cleared.
                mPresenter.fenceName = s.toString();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_care_name, R.id.btn_add_select, R.id.btn_save})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_care_name:
                // Request code 1 is matched in onActivityResult to read the chosen person.
                UIController.toOtherResultActivity(mContext, CarePeopleActivity.class, 1);
                break;
            case R.id.btn_add_select:
                UIController.toOtherResultActivity(mContext, FenceToChooseActivity.class, 2);
                break;
            case R.id.btn_save:
                if (cbType1.isChecked() || cbType2.isChecked()) {
                    // Mode encodes the checkbox pair: only the first gives "1", only the second
                    // gives "2", and both give "3". With neither checked, no request is made and a
                    // toast asks for a choice.
                    if (cbType1.isChecked() && cbType2.isChecked())
                        mPresenter.mode = "3";
                    else if (cbType1.isChecked())
                        mPresenter.mode = "1";
                    else mPresenter.mode = "2";
                    mPresenter.creatRail();
                } else DialogUtils.showShortToast(mContext, "请选择提醒设置！");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need resultCode 101, so another result code or a null intent, as from a
        // cancelled pick, leaves the fields unchanged.
        if (data != null && requestCode == 1 && resultCode == 101) {
            HomeBean.ListBean listBean = (HomeBean.ListBean) data.getExtras().getSerializable("value");
            mPresenter.heart_uid = listBean.getHeart_uid();
            mPresenter.monitoredPerson = listBean.getTel();
            // Long.parseLong throws NumberFormatException if the returned string is null, empty or
            // not a plain decimal number.
            mPresenter.serviceId = Long.parseLong(listBean.getBaidu_sid());
            tvCareName.setText(listBean.getName());
        }
        if (data != null && requestCode == 2 && resultCode == 101) {
            addressBean = (AddressBean) data.getExtras().getSerializable("value");
            mPresenter.center = new LatLng(addressBean.getLatitude(), addressBean.getLongitude());
            mPresenter.address = addressBean.getAddress();
            tvSelectAddress.setText(mPresenter.address);
        }
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }
}
