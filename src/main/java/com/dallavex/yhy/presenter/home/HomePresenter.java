/*
 * Builds the home list of users from getMyheartUser with their latest locations and addresses.
 * fetch prepares the reverse geocoder and a loader that requests the index data when the context's
 * class name contains HomeFragment, plus, when logged in, one page of users. onSuccess sends that
 * page to quary, which groups users by baidu_sid and walks the groups one at a time through
 * quaryGroup. quaryGroup looks up each user's track terminal and latest point, collecting hits
 * into list. After the last group, latlngToAddress and the geocode listener fill in one address
 * per entry, then hand list to the adapter.
 */
package com.dallavex.yhy.presenter.home;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.LatestPointRequest;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.listener.SimpleOnTrackListener;
import com.dallavex.frame.mylibrary.utils.DataGroupUtil;
import com.dallavex.frame.mylibrary.utils.DateUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.commonality.WeiZhiApp;
import com.dallavex.yhy.utils.LoginUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<IBaseView, HomeBean> {
    private static final String TAG = "HomePresenter";
    private String entityName;
    long serviceId;
    /**
     * Created in initGeoCode on each fetch; its listener drives the address chain.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Copied from each getMyheartUser response. Zero makes the address chain keep load-more open
     * and advance page; any other value ends load-more.
     */
    private int lastepage;
    /**
     * Entries that got a latest point, across all groups of one load, in callback arrival order.
     * Cleared when a load starts and walked by index while geocoding.
     */
    private List<HomeBean.ListBean> list = new ArrayList<>();
    /**
     * Position of the next group in mQuaryList. quaryGroup increments it as soon as it starts a
     * group.
     */
    private int quaryIndex = 0;
    /**
     * Entry in list whose address is being resolved. The geocode callback writes to
     * list.get(index), then increments it.
     */
    private int index = 0;
    /**
     * Groups as JSONObjects; quaryGroup reads a baidu_sid string and a data list of users from
     * each.
     */
    private List<JSONObject> mQuaryList;
    /**
     * Bound to the constructing thread's looper. It runs the poll tasks and is cleared in
     * detachView.
     */
    private Handler mHandler = new Handler();

    public HomePresenter(Context context, SmoothRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, refreshLayout, recyclerView, adapter);
    }

    @Override
    public void fetch() {
        super.fetch();
        // Must run before any user page arrives, since the address chain queries through
        // geocoderSearch.
        initGeoCode();
        setRefreshLoadAdatper(() -> {
            if (mContext.getClass().getCanonicalName().contains("HomeFragment"))
                mOkGoUtils.getIndex(mContext, HomePresenter.this);
            if (LoginUtils.isLogin())
                mOkGoUtils.getMyheartUser(mContext, HomePresenter.this, page);
            else {
                // Logged out: the list is emptied and dismiss is called, because no user request
                // goes out to finish the load.
                mAdapter.setNewData(null);
                dismiss();
            }
        });
    }

    private void initGeoCode() {
        try {
            geocoderSearch = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        // Each reverse-geocode answer fills one entry and starts the query for the next. Addresses
        // therefore resolve one at a time in list order.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Result code 1000 is success; any other code stamps the current entry, and either
                // way the chain moves on to the next point.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        list.get(index).setAddress(regeocodeAddress.getFormatAddress());
                        Log.v("@@@@@@geocoderSearch" + index, list.get(index).getAddress());
                    } else {
                        list.get(index).setAddress("暂时没有位置更新！");
                    }
                } else {
                    list.get(index).setAddress("未获取到位置！");
                }
                index++;
                // Example with 3 entries: the answers for index 0 and 1 start queries for 1 and 2.
                // After index 2 is filled, index becomes 3 and the adapter update below runs.
                if (list.size() > index)
                    latlngToAddress(new LatLonPoint(list.get(index).getLatitude(), list.get(index).getLongitude()));
                else {
                    if (lastepage == 0) {
                        // Page 1 hands the adapter a copy, so list stays a working buffer.
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>(list));
                            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            mAdapter.addData(list);
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // page advances only when lastepage is 0, so the next load asks for the
                        // following page.
                        page++;
                    } else {
                        if (page == 1) {
                            if (list == null)
                                mAdapter.setNewData(list);
                            else {
                                // replaceData swaps in the entries. Load-more is then disabled if
                                // they don't fill the screen, and marked ended.
                                mAdapter.replaceData(list);
                                mAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            mAdapter.addData(list);
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                    // dismiss is called only once the whole chain has finished and the adapter
                    // holds the data.
                    dismiss();
                }
            }

            // Forward geocoding is never requested here; this callback only logs.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                LogUtils.e("@@@@@", "geocodeResult:" + geocodeResult.getGeocodeAddressList());
            }
        });
    }

    /**
     * Requests only the index data; its response reaches the view through the else branch of
     * onSuccess.
     */
    public void GetUserInfo() {
        mOkGoUtils.getIndex(mContext, this);
    }

    /**
     * The url picks the route. The getMyheartUser response starts the location pipeline and is not
     * passed to the view. Any other response goes to the view while the reference still holds one.
     */
    @Override
    public void onSuccess(HomeBean bean, String url, String message) {
        if ("index/getMyheartUser".equals(url)) {
            lastepage = bean.getHeart_list().getLastepage();
            quary(bean.getHeart_list().getList());
        } else {
            if (mViewRef.get() != null) {
                mViewRef.get().onCompleteSuccess(bean, url, message);
            }
        }
        entityName = SPUtils.getInstance().get("entityName", "");
        serviceId = SPUtils.getInstance().get("serviceId", Long.valueOf(0));
    }

    /**
     * Resets all chain state, so a new load starts at the first group and first entry and drops
     * the previous load's entries. A null or empty page only calls dismiss.
     */
    private void quary(List<HomeBean.ListBean> hlist) {
        LogUtils.e("@@@@@", "quary");
        if (hlist == null || hlist.size() == 0) {
            dismiss();
            return;
        }
        quaryIndex = 0;
        index = 0;
        pollCount = 0;
        list.clear();
        // Each group's baidu_sid becomes the track service id for every user in it.
        mQuaryList = DataGroupUtil.list2GroupList(hlist, "baidu_sid");
        quaryGroup(mQuaryList.get(quaryIndex));
    }


    /**
     * Fires one terminal lookup per user in the group, then polls until every lookup has
     * answered.
     */
    private void quaryGroup(JSONObject object) {
        try {
            LogUtils.e("quary1--->", object.getString("baidu_sid"));
            // A new track client per group; its callbacks capture this group's mList, serviceId
            // and answered counter.
            AMapTrackClient aMapTrackClient = new AMapTrackClient(WeiZhiApp.getContext());
            // This local serviceId hides the field of the same name.
            long serviceId = Long.parseLong(object.getString("baidu_sid"));
            List<HomeBean.ListBean> mList = (List<HomeBean.ListBean>) object.get("data");
            // Incremented before any look-up answers, so the poll task can compare it with the
            // group count to see whether another group remains.
            quaryIndex++;
            // Look-ups of this group that have answered, found or not.
            int[] answered = {0};
            for (int i = 0; i < mList.size(); i++) {
                // The user's tel is the terminal name searched for.
                String name = mList.get(i).getTel();
                Log.v("@@@@@@" + i, name);
                int finalI = i;
                aMapTrackClient.queryTerminal(new QueryTerminalRequest(serviceId, name), new SimpleOnTrackListener() {
                    // Every branch bumps answered exactly once per user. A found terminal counts
                    // only when its latest-point answer arrives, so the poll waits for both steps.
                    @Override
                    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                        if (queryTerminalResponse.isSuccess()) {
                            // 终端存在则使用terminal id查询终端实时位置
                            long tid = queryTerminalResponse.getTid();
                            if (tid > 0) {
                                aMapTrackClient.queryLatestPoint(new LatestPointRequest(serviceId, tid), new SimpleOnTrackListener() {
                                    @Override
                                    public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                                        answered[0]++;
                                        if (latestPointResponse.isSuccess()) {
                                            Point point = latestPointResponse.getLatestPoint().getPoint();
                                            LogUtils.v(TAG, "查询实时位置成功，实时位置：" + pointToString(point));
                                            // A new bean copies the user's identity fields from
                                            // mList and takes its time and coordinates from the
                                            // point. Later steps read its latitude and longitude
                                            // to geocode it.
                                            HomeBean.ListBean listBean = new HomeBean.ListBean();
                                            listBean.setId(mList.get(finalI).getId());
                                            listBean.setHeart_uid(mList.get(finalI).getHeart_uid());
                                            listBean.setName(mList.get(finalI).getName());
                                            listBean.setImg(mList.get(finalI).getImg());
                                            listBean.setBaidu_sid(mList.get(finalI).getBaidu_sid());
                                            listBean.setTel(mList.get(finalI).getTel());
                                            listBean.setTime(DateUtils.getDateToString(String.valueOf(point.getTime() / 1000), "yyyy-MM-dd HH:mm"));
                                            listBean.setLatitude(point.getLat());
                                            listBean.setLongitude(point.getLng());
                                            // Position in list follows answer order, not mList
                                            // order.
                                            list.add(listBean);
                                        } else {
                                            LogUtils.v(TAG, "查询实时位置失败，" + latestPointResponse.getErrorMsg());
                                        }
                                    }
                                });
                            } else {
                                answered[0]++;
                                LogUtils.v(TAG, "终端不存在，请先使用轨迹上报示例页面创建终端和上报轨迹");
                            }
                        } else {
                            answered[0]++;
                            LogUtils.v(TAG, "终端查询失败，" + queryTerminalResponse.getErrorMsg());
                        }
                    }
                });
            }
            Runnable mPollTask = new Runnable() {
                @Override
                public void run() {
                    // Waits until every look-up of this group has answered; a user without a
                    // location stays out of list.
                    if (answered[0] == mList.size()) {
                        // The next group starts only after this one has fully answered, so groups
                        // never run at once.
                        if (mQuaryList.size() > quaryIndex) {
                            quaryGroup(mQuaryList.get(quaryIndex));
                        } else {
                            // After the last group the address chain starts at index 0. When no
                            // user got a location, dismiss is called instead.
                            if (list.size() > index)
                                latlngToAddress(new LatLonPoint(list.get(index).getLatitude(), list.get(index).getLongitude()));
                            else
                                dismiss();
                        }
                    } else {
                        // pollCount is reset by each load, which gets 20 retries (about 10 seconds at
                        // 500 ms); after that polling just stops.
                        pollCount++;
                        if (pollCount <= 20)
                            mHandler.postDelayed(this, 500);
                    }
                }
            };
            // First check comes 500 ms after all look-ups of the group are sent.
            mHandler.postDelayed(mPollTask, 500);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void latlngToAddress(LatLonPoint latLonPoint) {
        Log.v("@@@@@@latlngToAddress", latLonPoint.getLatitude() + "," + latLonPoint.getLongitude());
        // Search radius 200 around the point with AMap coordinates. The answer arrives on the
        // listener set in initGeoCode.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing every callback keeps a pending poll from running after the view is detached.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Log-only formatting; point times are milliseconds here, while quaryGroup divides by 1000
     * before formatting.
     */
    private String pointToString(Point point) {
        SimpleDateFormat gpsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return "{lat: " + point.getLat()
                + ", lng: " + point.getLng()
                + ", 上传时间: " + gpsFormat.format(new Date(point.getTime()))
                + ", 定位精度" + point.getAccuracy()
                + ", 其他属性参考文档...}";
    }

    /**
     * One count shared by all groups of a load, not kept per group.
     */
    private int pollCount = 0;

}
