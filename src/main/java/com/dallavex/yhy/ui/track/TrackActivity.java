/*
 * Hosts a map fragment that shows a track, either the user's own or another person's. setTitle
 * picks whose: with no extras it loads the user's own id, name and head picture from preferences,
 * otherwise it unpacks them from an "obj" array. setUpData then hands those four values to the
 * fragment, so setTitle must have run first.
 */
package com.dallavex.yhy.ui.track;

import android.os.Bundle;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.track.TrackPresenter;
import com.dallavex.yhy.ui.TwoPlusFragment;

public class TrackActivity extends BaseActivity<TrackPresenter> {

    long serviceId;
    String entityName;
    private String sName;
    private String sHeadImg;

    @Override
    protected TrackPresenter createPresenter() {
        return new TrackPresenter(mContext);
    }

    @Override
    protected String setTitle() {
        if (getIntent().getExtras()==null){
            // Missing preferences give serviceId 0 and an empty entityName.
            serviceId = SPUtils.getInstance().get("serviceId", 0l);
            entityName = SPUtils.getInstance().get("entityName", "");
            sName="我的位置";
            sHeadImg = SPUtils.getInstance().get("headpic", "");
            return "我的轨迹";
        }
        // Array order is entityName, serviceId, name, head picture; serviceId goes through
        // String.valueOf, so a Long or a numeric String both work, e.g. "42" gives 42.
        Object[] objs = (Object[]) getIntent().getExtras().getSerializable("obj");
        entityName = (String) objs[0];
        serviceId = Long.parseLong(String.valueOf(objs[1]));
        sName = (String) objs[2];
        sHeadImg = (String) objs[3];
        return "Ta的轨迹";
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        TwoPlusFragment twoPlusFragment=new TwoPlusFragment();
        // commit() only schedules the transaction, so the arguments set below are attached before
        // the fragment is created.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_map,twoPlusFragment).commit();
        Bundle bundle=new Bundle();
        bundle.putLong("serviceId",serviceId);
        bundle.putString("entityName",entityName);
        bundle.putString("sName",sName);
        bundle.putString("sHeadImg",sHeadImg);
        twoPlusFragment.setArguments(bundle);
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
    protected int setLayoutResourceID() {
        return R.layout.activity_track;
    }
}
