/*
 * Sets up a location appointment in two steps. First, creatRail validates the public fields and
 * creates a circular geofence through the AMap track client. When that succeeds,
 * addPointAppointment registers the appointment with the server under the new fence id. A server
 * success dismisses any progress dialog, posts refresh_remind, shows a toast and closes
 * LocationAgreedActivity; a server error deletes the fence just made. Callers must fill the public
 * fields before calling creatRail.
 */
package com.dallavex.yhy.presenter.remind;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.model.AddCircleFenceRequest;
import com.amap.api.track.query.model.AddFenceResponse;
import com.amap.api.track.query.model.DeleteFenceRequest;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.commonality.AppManager;
import com.dallavex.frame.mylibrary.listener.SimpleOnTrackListener;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.yhy.ui.remind.LocationAgreedActivity;

import java.util.ArrayList;

public class LocationAgreedPresenter extends BasePresenter<IBaseView, Void> {


    /**
     * heart_uid, fenceName, mode and address go to the server request. monitoredPerson and
     * fenceName also go to the fence request.
     */
    public String heart_uid, fenceName, mode, address, monitoredPerson;

    private ProgressDialog mProgressDialog;
    /**
     * Radius is 500 and denoise is 200, sent with every new circle fence.
     */
    double radius = 500;
    int denoise = 200;
    /**
     * creatRail treats a serviceId of 0 as missing and refuses to create the fence.
     */
    public long serviceId;
    /**
     * Set when the fence is created, so onError can delete it again.
     */
    private long mFenceId;
    public LatLng center;

    public LocationAgreedPresenter(Context mContext) {
        super(mContext);
    }


    public void addPointAppointment(long fenceId) {
        // Uses the fenceId argument, not the field.
        mOkGoUtils.addPointAppointment(mContext, this, heart_uid, fenceName, mode, address, fenceId);
    }

    @Override
    public void onSuccess(Void data, String code, String msg) {
        super.onSuccess(data, code, msg);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        RxBusHelper.post("refresh_remind");
        DialogUtils.showShortToast(mContext, msg);
        AppManager.getInstance().killActivity(LocationAgreedActivity.class);

    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        // The fence deleted is whatever mFenceId holds. creatRail sets it just before calling
        // addPointAppointment.
        deleteFence(mFenceId);

    }

    //校验创建围栏所需的参数
    public void creatRail() {
        // The checks run in this order and stop at the first failure with a toast, so each call
        // reports only one problem.
        if (TextUtils.isEmpty(monitoredPerson)) {
            DialogUtils.showShortToast(mContext, "请选择关心的人！");
            return;
        }
        if (serviceId == 0) {
            DialogUtils.showShortToast(mContext, "服务号不存在！");
            return;
        }
        if (TextUtils.isEmpty(fenceName)) {
            DialogUtils.showShortToast(mContext, "请输入围栏名称！");
            return;
        }
        if (center == null) {
            DialogUtils.showShortToast(mContext, "请选择地址！");
            return;
        }
        // center supplies the latitude and longitude, and the radius and denoise fields complete
        // the request.
        new AMapTrackClient(mContext).addCircleFence(new AddCircleFenceRequest(serviceId, monitoredPerson, fenceName,
                center.latitude, center.longitude, radius, denoise), new SimpleOnTrackListener() {
            @Override
            public void onAddFenceCallback(AddFenceResponse response) {
                // On a failed fence response only the error message is shown. No server call is
                // made and no fence id is stored.
                if (response.isSuccess()) {
                    mFenceId = response.getFenceId();
                    addPointAppointment(mFenceId);
                } else DialogUtils.showShortToast(mContext, response.getErrorMsg());
            }
        });
    }

    /**
     * Deletes the given fence from the track service of serviceId.
     */
    public void deleteFence(long fenceId) {
        ArrayList<Long> fenceIds = new ArrayList<>();
        fenceIds.add(fenceId);
        // The listener passed has no overrides here, so this class does not act on the delete
        // result.
        new AMapTrackClient(mContext).deleteFence(new DeleteFenceRequest(serviceId, fenceIds), new SimpleOnTrackListener());
    }
}
