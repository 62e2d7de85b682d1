/*
 * Stateless singleton through which each API call is made. Each public method fixes a server path,
 * the class the answer's data is parsed into, whether progress is shown, and the parameter names.
 * It then hands the caller's positional arguments to post, which builds the form fields and starts
 * the request through OkGoBuilder. The result comes back asynchronously to the given
 * NetWorkDataProcessingCallBack. Arguments must follow each method's order of names, since nothing
 * checks their count or type.
 */
package com.dallavex.frame.mylibrary.net;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.AboutUsBean;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.bean.PayBean;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.bean.UserInfoBean;
import com.dallavex.frame.mylibrary.bean.VersionBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * Every API call of the app: a form POST of the positional params, under the names listed in each
 * method, to HttpCode.BASE_URL + path; cls is the class the data is parsed into (Void: none).
 */
public class OkGoUtils {

    /**
     * Built when the class loads; it has no fields, so the one shared instance carries no state
     * between calls.
     */
    private static final OkGoUtils INSTANCE = new OkGoUtils();

    public static OkGoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Pairs names and params by position and stops at the shorter list. For example, login with
     * params a and b sends mobile=a and code=b and leaves verify_list out, while arguments beyond
     * the last name are dropped. A null array, as the calls without arguments pass, sends no
     * fields. Each value goes as String.valueOf, so page 2 becomes "2", and a null element is sent
     * as an empty string.
     */
    private void post(Context context, String url, Class<?> cls, boolean show,
                      NetWorkDataProcessingCallBack<?> callBack, Object[] params, String... names) {
        HttpParams httpParams = new HttpParams();
        for (int i = 0; i < names.length && params != null && i < params.length; i++) {
            httpParams.put(names[i], params[i] == null ? "" : String.valueOf(params[i]));
        }
        // show is passed on as the builder's flag: list and info fetches mostly pass false and
        // calls that change data mostly pass true. cls decides how the answer's data is parsed.
        OkGoBuilder.getInstance().Builder(context).url(url).method(OkGoBuilder.POST).cls(cls)
                .params(httpParams).callback(callBack).show(show).build();
    }

    /**
     * params map to mobile and type; the answer's data is parsed into CodeBean.
     */
    public void user_getverification(Context context, NetWorkDataProcessingCallBack<CodeBean> callBack, Object... params) {
        post(context, "user/getverification", CodeBean.class, true, callBack, params, "mobile", "type");
    }

    /**
     * params map to mobile, code and verify_list in that order; a call with two arguments leaves
     * verify_list out entirely.
     */
    public void login(Context context, NetWorkDataProcessingCallBack<UserBean> callBack, Object... params) {
        post(context, "user/login", UserBean.class, true, callBack, params, "mobile", "code", "verify_list");
    }

    /**
     * Five positional params: mobile, password, type, code, verify_list; shorter calls send only
     * the leading names.
     */
    public void loginForPass(Context context, NetWorkDataProcessingCallBack<UserBean> callBack, Object... params) {
        post(context, "user/loginForPass", UserBean.class, true, callBack, params, "mobile", "password", "type", "code", "verify_list");
    }

    /**
     * params map to verify_token, login_token and mobile; like the other logins, the data is
     * parsed into UserBean.
     */
    public void loginAli(Context context, NetWorkDataProcessingCallBack<UserBean> callBack, Object... params) {
        post(context, "user/loginAli", UserBean.class, true, callBack, params, "verify_token", "login_token", "mobile");
    }

    /**
     * Sends no fields, and no progress is shown while it loads.
     */
    public void getIndex(Context context, NetWorkDataProcessingCallBack<HomeBean> callBack) {
        post(context, "index/index", HomeBean.class, false, callBack, null);
    }

    /**
     * The only param is page; answers share HomeBean with index/index.
     */
    public void getMyheartUser(Context context, NetWorkDataProcessingCallBack<HomeBean> callBack, Object... params) {
        post(context, "index/getMyheartUser", HomeBean.class, false, callBack, params, "page");
    }

    public void deleteFriend(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "index/deleteFriend", Void.class, true, callBack, params, "id");
    }

    /**
     * The order is name first, then id, the reverse of what the id-only calls suggest.
     */
    public void setMyheartUserNickname(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "index/setMyheartUserNickname", Void.class, true, callBack, params, "name", "id");
    }

    public void getAppInviteUser(Context context, NetWorkDataProcessingCallBack<InviteUserBean> callBack, Object... params) {
        post(context, "index/getAppInviteUser", InviteUserBean.class, true, callBack, params, "tel");
    }

    public void InviteFriend(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "index/InviteFriend", Void.class, true, callBack, params, "friendid");
    }

    public void acceptInviteFriend(Context context, NetWorkDataProcessingCallBack<MsgBean> callBack, Object... params) {
        post(context, "index/acceptInviteFriend", Void.class, true, callBack, params, "id");
    }

    public void getAlarmList(Context context, NetWorkDataProcessingCallBack<MsgBean> callBack, Object... params) {
        post(context, "index/getAlarmList", MsgBean.class, false, callBack, params, "type", "page");
    }

    /**
     * For list callbacks cls is the element type: TwoTipsBean.class is passed for
     * List<TwoTipsBean>.
     */
    public void getMyuserremind(Context context, NetWorkDataProcessingCallBack<List<TwoTipsBean>> callBack) {
        post(context, "remind/getMyuserremind", TwoTipsBean.class, false, callBack, null);
    }

    public void userRemindicon(Context context, NetWorkDataProcessingCallBack<List<RemindLogoBean>> callBack) {
        post(context, "remind/userRemindicon", RemindLogoBean.class, false, callBack, null);
    }

    public void adduserRemind(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "remind/adduserRemind", Void.class, true, callBack, params, "name", "icon");
    }

    public void getuserRemindList(Context context, NetWorkDataProcessingCallBack<List<RemindBean>> callBack, Object... params) {
        post(context, "remind/getuserRemindList", RemindBean.class, false, callBack, params, "remindid");
    }

    public void deluserRemind(Context context, NetWorkDataProcessingCallBack<List<RemindBean>> callBack, Object... params) {
        post(context, "remind/deluserRemind", Void.class, true, callBack, params, "remindid");
    }

    /** params: category id, mode (1 arrive, 2 leave, 3 both), the friend's uid, the place's address. */
    public void adduserRemindList(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "remind/adduserRemindList", Void.class, true, callBack, params, "remindid", "mode", "heart_uid", "address");
    }

    public void delUserremindlist(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "remind/delUserremindlist", Void.class, true, callBack, params, "id");
    }

    public void getPointappointmentlist(Context context, NetWorkDataProcessingCallBack<List<PositionAppointBean>> callBack) {
        post(context, "remind/getPointappointmentlist", PositionAppointBean.class, false, callBack, null);
    }

    public void addPointAppointment(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        // Five params in order: heart_uid, name, mode, address, pointid; no progress is shown even
        // though it changes data.
        post(context, "remind/addPointAppointment", Void.class, false, callBack, params, "heart_uid", "name", "mode", "address", "pointid");
    }

    public void delPointAppointment(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "remind/delPointAppointment", Void.class, true, callBack, params, "id");
    }

    public void getPowerAlarmList(Context context, NetWorkDataProcessingCallBack<List<PositionAppointBean>> callBack) {
        post(context, "remind/getPowerAlarmList", PositionAppointBean.class, false, callBack, null);
    }

    public void userAlarmList(Context context, NetWorkDataProcessingCallBack<AkeyAlarmBean> callBack) {
        post(context, "alarm/userAlarmList", AkeyAlarmBean.class, false, callBack, null);
    }

    public void addAlarmUser(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "alarm/addAlarmUser", Void.class, true, callBack, params, "tel", "type");
    }

    public void delAlarmUser(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "alarm/delAlarmUser", Void.class, true, callBack, params, "id");
    }

    public void sendAlarm(Context context, NetWorkDataProcessingCallBack<Void> callBack) {
        // Posts with no fields at all but still shows progress.
        post(context, "alarm/sendAlarm", Void.class, true, callBack, null);
    }

    public void getUserCenter(Context context, NetWorkDataProcessingCallBack<UserInfoBean> callBack) {
        post(context, "user/getUserCenter", UserInfoBean.class, false, callBack, null);
    }

    /** params: which field changes ("nickname" or "headpic"), the nickname, the avatar as Base64. */
    public void setUserInfo(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "user/setUserInfo", Void.class, true, callBack, params, "type", "nickname", "headpic");
    }

    public void setMonthly(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        post(context, "user/setMonthly", Void.class, true, callBack, params, "monthly");
    }

    public void deleteMyself(Context context, NetWorkDataProcessingCallBack<Void> callBack) {
        post(context, "user/deleteMyself", Void.class, true, callBack, null);
    }

    public void getAboutUs(Context context, NetWorkDataProcessingCallBack<AboutUsBean> callBack) {
        post(context, "system/getAboutUs", AboutUsBean.class, false, callBack, null);
    }

    /**
     * Here the caller decides through isShow whether progress is shown.
     */
    public void version(Context context, boolean isShow, NetWorkDataProcessingCallBack<VersionBean> callBack) {
        post(context, "system/version", VersionBean.class, isShow, callBack, null);
    }

    public void getPayInfo(Context context, NetWorkDataProcessingCallBack<PayInfoBean> callBack) {
        post(context, "pay/getPayInfo", PayInfoBean.class, false, callBack, null);
    }

    /**
     * Takes the same params as getPaySkInfo2 (pay_type, id); this one parses the data into
     * PayBean.
     */
    public void getPaySkInfo(Context context, NetWorkDataProcessingCallBack<PayBean> callBack, Object... params) {
        post(context, "pay/getPaySkInfo", PayBean.class, true, callBack, params, "pay_type", "id");
    }

    public void getPaySkInfo2(Context context, NetWorkDataProcessingCallBack<String> callBack, Object... params) {
        // Asks for the data as String.class rather than as a bean.
        post(context, "pay/getPaySkInfo2", String.class, true, callBack, params, "pay_type", "id");
    }

    public void getFsPayStatus(Context context, NetWorkDataProcessingCallBack<Void> callBack, Object... params) {
        // The only param is orderNo; the answer carries no data, so only the choice between
        // onSuccess and onError tells the result.
        post(context, "pay/getFsPayStatus", Void.class, false, callBack, params, "orderNo");
    }
}
