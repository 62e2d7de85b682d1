/*
 * Loads the logged-in user's followed people page by page, finds each one's latest tracked
 * position through the AMap track service, turns those positions into street addresses and puts
 * the results into the list adapter. A getMyheartUser response reaches onSuccess, which hands the
 * people to quary. quary groups them by service id, and quaryGroup queries one group at a time
 * while a handler poll waits for every answer of that group before starting the next. After the
 * last group, the reverse-geocode chain walks list one entry at a time through latlngToAddress and
 * onRegeocodeSearched, and its last callback fills the adapter and dismisses loading. The counters
 * index, quaryIndex and pollCount are shared by these steps and reset together in quary.
 */
package com.dallavex.yhy.presenter;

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

public class HomePresenter2 extends BasePresenter<IBaseView, HomeBean> {

    private static final String TAG = "HomePresenter";

    /**
     * Working buffer of the current load: a track callback appends each located person, then the
     * geocode chain gives each entry its address before the adapter receives it.
     */
    private List<HomeBean.ListBean> list = new ArrayList<>();

    /**
     * Position in list of the entry whose reverse-geocode request is in flight;
     * onRegeocodeSearched writes to list.get(index) and then advances it, so only one request may
     * be pending at a time.
     */
    private int index = 0;

    /**
     * Index in mQuaryList of the next group to query; quaryGroup increments it before posting its
     * poll, so the poll can see whether another group remains.
     */
    private int quaryIndex = 0;

    private GeocodeSearch geocoderSearch;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter; detachView clears it.
     */
    private Handler mHandler = new Handler();

    /**
     * Polling tick count of the current load, reset by each load; after 20 misses (about 10
     * seconds) the poll stops.
     */
    private int pollCount = 0;

    /**
     * Paging flag from the last getMyheartUser response; 0 takes the branch that advances page and
     * keeps load-more on, and any other value ends loading more.
     */
    private int lastepage;

    /**
     * Groups built by DataGroupUtil from one page; quaryGroup reads a "baidu_sid" string and a
     * "data" list of people from each entry.
     */
    private List<JSONObject> mQuaryList;

    public HomePresenter2(Context context, SmoothRefreshLayout rvContainer, RecyclerView rc, BaseQuickAdapter adapter) {

        super(context, rvContainer, rc, adapter);
    }

    @Override
    public void fetch() {
        super.fetch();
        // The geocoder and its listener have to exist before any load, because the chain that ends
        // in latlngToAddress uses geocoderSearch.
        initGeoCode();

        // Runs for a refresh or load-more: the index request goes out only when the context's
        // class name contains HomeFragment2, and the friend list goes out only for a logged-in
        // user; otherwise the adapter is emptied and loading dismissed.
        setRefreshLoadAdatper(() ->{
            if (mContext.getClass().getCanonicalName().contains("HomeFragment2")){
                mOkGoUtils.getIndex(mContext,this);
            }
            if (LoginUtils.isLogin()){
                mOkGoUtils.getMyheartUser(mContext,this,page);
            }else {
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
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Codes other than 1000 take the failure branch below.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        list.get(index).setAddress(address.getFormatAddress());
                        Log.v("@@@@@@geocoderSearch"+index,list.get(index).getAddress());
                    } else {
                        list.get(index).setAddress("暂时没有位置更新！");
                    }
                } else {
                    // On a failure code the address says so, and the chain still moves on.
                    list.get(index).setAddress("未获取到位置！");
                }
                // Advancing before the next request keeps index on the entry the next callback
                // will fill; with three entries, callbacks fill 0, 1 and 2, and the third callback
                // finds index 3 and goes to the paging code.
                index++;
                if (list.size() > index){
                    latlngToAddress(new LatLonPoint(list.get(index).getLatitude(), list.get(index).getLongitude()));
                }else {
                    // 分页code
                    if (lastepage == 0) {
                        // On page 1 a copy of the data replaces what is shown (list stays a
                        // working buffer), on later pages it is appended, and the page counter
                        // moves forward only while more pages remain.
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>(list));
                            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            mAdapter.addData(list);
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        page++;
                    } else {
                        if (page == 1) {
                            if (list == null) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.replaceData(list);
                                mAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            mAdapter.addData(list);
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    dismiss();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Forward-geocode results are only logged; this presenter sends only reverse
                // queries, through latlngToAddress.
                LogUtils.e("@@@@@", "geocodeResult:" + geocodeResult.getGeocodeAddressList());
            }
        });
    }

    /**
     * The response comes back through onSuccess and, because it is not the friend-list type, goes
     * to the view.
     */
    public void GetUserInfo() {
        mOkGoUtils.getIndex(mContext, this);
    }

    @Override
    public void onSuccess(HomeBean o, String type, String msg) {

        // Only the friend-list response starts the location chain; the adapter is filled later
        // from onRegeocodeSearched, not here.
        if ("index/getMyheartUser".equals(type)) {
            lastepage = o.getHeart_list().getLastepage();
            quary(o.getHeart_list().getList());
        } else {
            // The view may already be gone when the response arrives, so the reference is checked
            // first.
            if (mViewRef.get() != null) {
                mViewRef.get().onCompleteSuccess(o, type, msg);
            }
        }
    }

    private void quary(List<HomeBean.ListBean> data) {
        // An empty page ends loading at once and leaves the adapter untouched.
        if (data == null || data.size() == 0){
            dismiss();
            return;
        }
        // All chain state resets before the first group, so a new load never reuses the previous
        // load's positions, list or tick budget.
        quaryIndex = 0;
        index = 0;
        pollCount = 0;
        list.clear();
        mQuaryList = DataGroupUtil.list2GroupList(data, "baidu_sid");
        quaryGroup(mQuaryList.get(quaryIndex));
    }

    private void quaryGroup(JSONObject json) {

        try {
            LogUtils.e("quary1--->", json.getString("baidu_sid"));
            // One client serves every look-up of this group; the track service id is the group's
            // baidu_sid parsed as a long.
            final AMapTrackClient aMapTrackClient  = new AMapTrackClient(WeiZhiApp.getContext());
            long serviceId = Long.parseLong(json.getString("baidu_sid"));
            List<HomeBean.ListBean> data = (List<HomeBean.ListBean>) json.get("data");
            quaryIndex++;
            // Look-ups of this group that have answered, found or not.
            int[] answered = {0};
            // Each person's phone number is used as the terminal name. Every branch below counts
            // exactly one answer per person, so answered reaches data.size() once all have
            // replied; it is an array so the callbacks can change it while the variable stays
            // effectively final.
            for (int i = 0; i < data.size(); i++) {
                String terminalName = data.get(i).getTel();

                Log.v("@@@@@@" + i, terminalName);

                // finalI copies the loop index for use inside the callbacks.
                int finalI = i;
                aMapTrackClient.queryTerminal(new QueryTerminalRequest(serviceId, terminalName), new SimpleOnTrackListener() {
                    @Override
                    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                        if (queryTerminalResponse.isSuccess()) {
                            long terminalId = queryTerminalResponse.getTid();
                            // A tid of 0 or less means there is no terminal by that name; it
                            // counts as answered without a point.
                            if (terminalId > 0) {
                                // 查询终端实时位置
                                aMapTrackClient.queryLatestPoint(new LatestPointRequest(serviceId, terminalId), new SimpleOnTrackListener() {
                                    @Override
                                    public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                                        // Counted before the success check, so a failed
                                        // latest-point query still lets the poll finish.
                                        answered[0]++;

                                        if (latestPointResponse.isSuccess()) {
                                            Point point = latestPointResponse.getLatestPoint().getPoint();
                                            LogUtils.v(TAG, "查询实时位置成功，实时位置：" + pointToString(point));
                                            // A fresh bean copies the person's fields and adds the
                                            // point; getTime()/1000 hands DateUtils a value in
                                            // seconds, so a raw time of 5000 becomes "5".
                                            HomeBean.ListBean homeBean = new HomeBean.ListBean();
                                            homeBean.setId(data.get(finalI).getId());
                                            homeBean.setHeart_uid(data.get(finalI).getHeart_uid());
                                            homeBean.setName(data.get(finalI).getName());
                                            homeBean.setImg(data.get(finalI).getImg());
                                            homeBean.setBaidu_sid(data.get(finalI).getBaidu_sid());
                                            homeBean.setTel(data.get(finalI).getTel());
                                            homeBean.setTime(DateUtils.getDateToString(String.valueOf(point.getTime()/1000),"yyyy-MM-dd HH:mm"));
                                            homeBean.setLatitude(point.getLat());
                                            homeBean.setLongitude(point.getLng());

                                            // Appends in the order answers arrive, not in data
                                            // order, so list order can differ from the server's.
                                            list.add(homeBean);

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

            // Polls every 500 ms until every look-up of this group has answered, then moves on to
            // the next group or starts geocoding; a friend without a location stays out of list.
            Runnable r = new Runnable() {
                @Override
                public void run() {

                    // Example: in a group of four, three answers after a tick means a repost; four
                    // answers means moving on.
                    if (answered[0] == data.size()){
                        // quaryIndex was already advanced by quaryGroup, so this compares against
                        // the next group.
                        if (mQuaryList.size() > quaryIndex){
                            quaryGroup(mQuaryList.get(quaryIndex));
                        }else {
                            // After the last group, geocoding starts at index 0 if anyone was
                            // located; if nobody was located, loading is dismissed and the adapter
                            // keeps what it had.
                            if (list.size() > index){
                                latlngToAddress(new LatLonPoint(list.get(index).getLatitude(), list.get(index).getLongitude()));
                            }else {
                                dismiss();
                            }
                        }
                    }else {
                        // Only ticks that find answers missing are counted, and the count spans
                        // all groups of the load; a first group that waits 6 ticks leaves 14 for
                        // the rest.
                        pollCount++;
                        if (pollCount <= 20) {
                            mHandler.postDelayed(this, 500);
                        }
                    }
                }
            };
            mHandler.postDelayed(r, 500);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Asks for the address within 200 metres of the point, with coordinates in the AMap system;
     * the answer arrives asynchronously in onRegeocodeSearched, which continues the chain.
     */
    private void latlngToAddress(LatLonPoint latLonPoint) {

        Log.v("@@@@@@latlngToAddress",latLonPoint.getLatitude()+","+latLonPoint.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops any pending poll so that it cannot start further queries after the view is
        // detached.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * A log-only description of the point; the raw time is taken as epoch milliseconds here, while
     * quaryGroup divides it by 1000 for DateUtils.
     */
    private String pointToString(Point point) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return "{lat: " + point.getLat() + ", lng: " + point.getLng() + ", 上传时间: " + dateFormat.format(new Date(point.getTime())) +
                ", 定位精度" + point.getAccuracy() + ", 其他属性参考文档...}";
    }
}
