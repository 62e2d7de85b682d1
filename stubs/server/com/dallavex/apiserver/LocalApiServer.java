// Stand-in for the app's HTTP API server, written for this project and compiled with the tests
// only. It answers exactly the form POSTs OkGoUtils sends (HttpCode.BASE_URL + path) in the
// envelope OkGoBuilder reads ({"code":"0","msg":...,"data":...}; "888" when a call needs a session
// and has none), on 127.0.0.1 with com.sun.net.httpserver, state in memory. The sessions are cookies
// set at login. Two outside services are stand-ins: the SMS gateway (a device) only logs each text
// with System.out and keeps it for the tests, and the payment provider (a billing service) leaves
// every order unpaid until a test calls markPaid. Carrier one-tap tokens can't be verified here, so
// user/loginAli always refuses.
package com.dallavex.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalApiServer {

    private static final int PAGE_SIZE = 10;
    private static final String SESSION_COOKIE = "SESSIONID";
    private static final String WX_APPID = "wx0000000000000000";
    private static final String WX_MCH_ID = "1900000000";
    private static final String WX_API_KEY = "local-test-wechat-api-key";
    private static final String ALI_APPID = "2021000000000000";
    /** The app's AMap Track service: one service holds every user's terminal (named by phone). */
    private static final long TRACK_SERVICE_ID = 880001L;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String base;
    private int nextId = 1;
    private int nextUid = 1001;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, List<String>> smsSent = new HashMap<>();
    private final List<Friend> friends = new ArrayList<>();
    private final List<Invite> invites = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<Entry> entries = new ArrayList<>();
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<PowerAlarm> powerAlarms = new ArrayList<>();
    private final List<Contact> contacts = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Package> packages = new ArrayList<>();

    private static class User {
        int uid;
        String tel, nickname, salt, passwordHash;
        long baiduSid, exptime;
        String monthly = "0";
        byte[] avatar;
        int avatarVersion;
    }

    /** One side of a friendship: owner sees other, under remark when set. */
    private static class Friend {
        int id, owner, other;
        String remark;
    }

    private static class Invite {
        int id, from, to, state;
    }

    private static class Category {
        int id, owner;
        String name, icon;
    }

    /** A reminder in a category: remind when the friend arrives at or leaves a place; time = added. */
    private static class Entry {
        int id, category, heartUid;
        String remindName, time;
    }

    private static class Appointment {
        int id, owner, heartUid;
        String name, mode, address, pointid;
    }

    private static class PowerAlarm {
        int id, owner, heartUid;
        String power;
    }

    private static class Contact {
        int id, owner, type;
        String tel;
    }

    private static class Order {
        String orderNo, channel;
        int uid;
        Package pack;
        boolean paid;
    }

    private static class Package {
        String id, title, price, costPrice, intro;
        int days;

        Package(String id, String title, String price, String costPrice, String intro, int days) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.costPrice = costPrice;
            this.intro = intro;
            this.days = days;
        }
    }

    public LocalApiServer() {
        packages.add(new Package("1", "月卡", "18.00", "30.00", "30天会员", 30));
        packages.add(new Package("2", "季卡", "48.00", "90.00", "90天会员", 90));
        packages.add(new Package("3", "年卡", "158.00", "360.00", "365天会员", 365));
    }

    // ---- life cycle and the tests' API ----

    /** Starts on 127.0.0.1 and a free port; returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        int port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        return port;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last login code the SMS gateway sent to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] code = smsCodes.get(phone);
        return code == null ? null : code[0];
    }

    /** Every text the SMS gateway sent to the phone (login codes and SOS alerts), oldest first. */
    public synchronized List<String> smsSentTo(String phone) {
        return new ArrayList<>(smsSent.getOrDefault(phone, Collections.<String>emptyList()));
    }

    /** The number of the last order the user with this phone placed, or null. */
    public synchronized String lastOrderNo(String phone) {
        String last = null;
        for (Order o : orders.values()) {
            User u = users.get(o.uid);
            if (u != null && u.tel.equals(phone)) last = o.orderNo;
        }
        return last;
    }

    /** The payment provider reports the order paid: the membership is extended by its package. */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) throw new IllegalArgumentException("no order " + orderNo);
        if (order.paid) return;
        order.paid = true;
        User u = users.get(order.uid);
        if (u != null) u.exptime = Math.max(now(), u.exptime) + order.pack.days * 86400L;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("avatar/")) {
                byte[] image;
                synchronized (this) {
                    User u = users.get(parseInt(path.substring("avatar/".length())));
                    image = u == null ? null : u.avatar;
                }
                send(ex, image == null ? 404 : 200, image == null ? new byte[0] : image,
                        image != null && image.length > 1 && image[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("static/")) {
                // The course pages and reminder icons it hands out: placeholder PNGs beside this class.
                InputStream in = getClass().getResourceAsStream(path);
                byte[] image = in == null ? null : readAll(in);
                send(ex, image == null ? 404 : 200, image == null ? new byte[0] : image, "image/png");
                return;
            }
            Map<String, Object> reply = null;
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                synchronized (this) {
                    reply = dispatch(path, form, sessionUser(ex), ex);
                }
            }
            if (reply == null) {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else {
                send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> dispatch(String path, Map<String, String> f, User me, HttpExchange ex) {
        switch (path) {
            case "user/getverification": return sendCode(f.get("mobile"));
            case "user/login": return login(f, ex);
            case "user/loginForPass": return loginForPass(f, ex);
            case "user/loginAli": return fail("无法验证本机号码，请使用验证码登录");
            case "index/index": return index(me);
            case "user/getUserCenter": return userCenter(me);
            case "system/getAboutUs": return ok("ok", map("release_time", "2024-06-01",
                    "intro", "关注家人朋友的实时位置与历史轨迹，支持位置提醒、一键求救。"));
            case "system/version": return ok("ok", map("title", "版本更新", "content", "修复已知问题",
                    "versionname", "1.0", "versioncode", 1, "download", base + "download/app.apk", "mustupdate", 0));
            case "pay/getPayInfo": return payInfo();
        }
        if (me == null) {
            return reply("888", "请先登录", null);
        }
        switch (path) {
            case "index/getMyheartUser": return myFriends(me, f.get("page"));
            case "index/deleteFriend": return deleteFriend(me, f.get("id"));
            case "index/setMyheartUserNickname": return setRemark(me, f.get("name"), f.get("id"));
            case "index/getAppInviteUser": return lookUp(me, f.get("tel"));
            case "index/InviteFriend": return invite(me, f.get("friendid"));
            case "index/acceptInviteFriend": return accept(me, f.get("id"));
            case "index/getAlarmList": return messages(me, f.get("page"));
            case "remind/getMyuserremind": return myCategories(me);
            case "remind/userRemindicon": return icons();
            case "remind/adduserRemind": return addCategory(me, f.get("name"), f.get("icon"));
            case "remind/getuserRemindList": return categoryEntries(me, f.get("remindid"));
            case "remind/deluserRemind": return deleteCategory(me, f.get("remindid"));
            case "remind/adduserRemindList": return addEntry(me, f);
            case "remind/delUserremindlist": return deleteEntry(me, f.get("id"));
            case "remind/getPointappointmentlist": return myAppointments(me);
            case "remind/addPointAppointment": return addAppointment(me, f);
            case "remind/delPointAppointment": return deleteAppointment(me, f.get("id"));
            case "remind/getPowerAlarmList": return myPowerAlarms(me);
            case "alarm/userAlarmList": return myContacts(me);
            case "alarm/addAlarmUser": return addContact(me, f.get("tel"), f.get("type"));
            case "alarm/delAlarmUser": return deleteContact(me, f.get("id"));
            case "alarm/sendAlarm": return sendAlarm(me);
            case "user/setUserInfo": return setUserInfo(me, f);
            case "user/setMonthly": return setMonthly(me, f.get("monthly"));
            case "user/deleteMyself": return deleteMyself(me, ex);
            case "pay/getPaySkInfo": return wechatOrder(me, f.get("pay_type"), f.get("id"));
            case "pay/getPaySkInfo2": return alipayOrder(me, f.get("pay_type"), f.get("id"));
            case "pay/getFsPayStatus": return payStatus(me, f.get("orderNo"));
        }
        return null;
    }

    // ---- users and sessions ----

    private Map<String, Object> sendCode(String mobile) {
        if (!isPhone(mobile)) return fail("请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        String verify = token();
        smsCodes.put(mobile, new String[]{code, verify});
        sms(mobile, "您的验证码是" + code + "，请勿告诉他人。");
        return ok("验证码已发送", map("mobile", mobile, "verify_list", verify));
    }

    /** True when code is the last one sent to the phone (and verify, when given, its id); uses it up. */
    private boolean takeCode(String mobile, String code, String verify) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || (!isEmpty(verify) && !sent[1].equals(verify))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private Map<String, Object> login(Map<String, String> f, HttpExchange ex) {
        String mobile = f.get("mobile");
        if (!isPhone(mobile)) return fail("请输入正确的手机号码");
        if (!takeCode(mobile, f.get("code"), f.get("verify_list"))) return fail("验证码错误");
        User u = userByTel(mobile);
        if (u == null) u = newUser(mobile);
        return startSession(u, ex, "登录成功");
    }

    private Map<String, Object> loginForPass(Map<String, String> f, HttpExchange ex) {
        String mobile = f.get("mobile");
        String password = f.get("password");
        if (!isPhone(mobile)) return fail("请输入正确的手机号码");
        if (isEmpty(password)) return fail("请输入密码");
        User u = userByTel(mobile);
        if ("register".equals(f.get("type"))) {
            if (!takeCode(mobile, f.get("code"), f.get("verify_list"))) return fail("验证码错误");
            if (u == null) u = newUser(mobile);
            u.salt = token();
            u.passwordHash = hash(u.salt + password);
            return startSession(u, ex, "注册成功");
        }
        if (u == null || u.passwordHash == null || !u.passwordHash.equals(hash(u.salt + password))) {
            return fail("手机号或密码错误");
        }
        return startSession(u, ex, "登录成功");
    }

    private User newUser(String tel) {
        User u = new User();
        u.uid = nextUid++;
        u.tel = tel;
        u.baiduSid = TRACK_SERVICE_ID;
        users.put(u.uid, u);
        return u;
    }

    private Map<String, Object> startSession(User u, HttpExchange ex, String msg) {
        String session = token();
        sessions.put(session, u.uid);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; Max-Age=2592000; HttpOnly");
        return ok(msg, map("uid", String.valueOf(u.uid), "level", level(u), "exptime", String.valueOf(u.exptime),
                "baidu_sid", u.baiduSid, "tel", u.tel));
    }

    private User sessionUser(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String part : header.split(";")) {
                String c = part.trim();
                if (c.startsWith(SESSION_COOKIE + "=")) {
                    Integer uid = sessions.get(c.substring(SESSION_COOKIE.length() + 1));
                    if (uid != null && users.containsKey(uid)) return users.get(uid);
                }
            }
        }
        return null;
    }

    private Map<String, Object> index(User me) {
        int unhandled = 0;
        for (Invite i : invites) {
            if (me != null && i.to == me.uid && i.state == 0) unhandled++;
        }
        return ok("ok", map("alarm", unhandled,
                "userinfo", map("headpic", headpic(me), "level", level(me), "exptime", exptime(me)),
                "share", share(), "link", map("faq", base + "h5/faq", "agreement", base + "h5/agreement",
                        "privacy", base + "h5/privacy")));
    }

    private Map<String, Object> userCenter(User me) {
        return ok("ok", map(
                "userinfo", map("headpic", headpic(me), "username", me == null ? "" : displayName(me),
                        "level", level(me), "exptime", exptime(me), "monthly", me == null ? "0" : me.monthly),
                "link", map("faq", base + "h5/faq", "agreement", base + "h5/agreement", "privacy", base + "h5/privacy",
                        "course_img_1", base + "static/course_1.png", "course_img_2", base + "static/course_2.png",
                        "course_img_3", base + "static/course_3.png"),
                "share", share()));
    }

    private Map<String, Object> share() {
        return map("url", base + "h5/download?tel=", "title", "邀请你一起共享位置",
                "content", "下载后互加好友，即可查看彼此的实时位置和历史轨迹");
    }

    private Map<String, Object> setUserInfo(User me, Map<String, String> f) {
        String type = f.get("type");
        if ("nickname".equals(type)) {
            if (isEmpty(f.get("nickname"))) return fail("请输入昵称");
            me.nickname = f.get("nickname");
        } else if ("headpic".equals(type)) {
            String data = f.get("headpic") == null ? "" : f.get("headpic");
            if (data.startsWith("data:") && data.contains(",")) data = data.substring(data.indexOf(',') + 1);
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) return fail("图片格式错误");
            me.avatar = image;
            me.avatarVersion++;
        } else {
            return fail("参数错误");
        }
        return ok("修改成功", null);
    }

    private Map<String, Object> setMonthly(User me, String monthly) {
        if ("1".equals(monthly)) {
            me.monthly = "1";
            return ok("已开启连续包月", null);
        }
        if ("-1".equals(monthly)) {
            me.monthly = "0";
            return ok("已关闭连续包月", null);
        }
        return fail("参数错误");
    }

    private Map<String, Object> deleteMyself(User me, HttpExchange ex) {
        int uid = me.uid;
        users.remove(uid);
        sessions.values().removeIf(v -> v == uid);
        smsCodes.remove(me.tel);
        friends.removeIf(r -> r.owner == uid || r.other == uid);
        invites.removeIf(i -> i.from == uid || i.to == uid);
        for (Category c : categories) {
            if (c.owner == uid) entries.removeIf(e -> e.category == c.id);
        }
        categories.removeIf(c -> c.owner == uid);
        entries.removeIf(e -> e.heartUid == uid);
        appointments.removeIf(a -> a.owner == uid || a.heartUid == uid);
        powerAlarms.removeIf(p -> p.owner == uid || p.heartUid == uid);
        contacts.removeIf(c -> c.owner == uid);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
        return ok("账号已注销", null);
    }

    // ---- friends and invitations ----

    private Map<String, Object> myFriends(User me, String page) {
        List<Object> rows = new ArrayList<>();
        for (Friend r : friends) {
            if (r.owner != me.uid) continue;
            User other = users.get(r.other);
            rows.add(map("id", String.valueOf(r.id), "heart_uid", String.valueOf(other.uid), "name", friendName(r),
                    "img", headpic(other), "baidu_sid", String.valueOf(other.baiduSid), "tel", other.tel));
        }
        return ok("ok", map("heart_list", page(rows, page)));
    }

    private Map<String, Object> deleteFriend(User me, String id) {
        Friend row = friendRow(me, parseInt(id));
        if (row == null) return fail("好友不存在");
        friends.removeIf(r -> (r.owner == row.owner && r.other == row.other) || (r.owner == row.other && r.other == row.owner));
        return ok("已移除好友", null);
    }

    private Map<String, Object> setRemark(User me, String name, String id) {
        Friend row = friendRow(me, parseInt(id));
        if (row == null) return fail("好友不存在");
        if (isEmpty(name)) return fail("请输入备注");
        row.remark = name;
        return ok("修改成功", null);
    }

    private Map<String, Object> lookUp(User me, String tel) {
        if (!isPhone(tel)) return fail("请输入正确的手机号码");
        if (tel.equals(me.tel)) return fail("不能添加自己");
        User other = userByTel(tel);
        if (other == null) {
            return ok("该号码未注册", map("baidu_sid", "", "is_friend", 0, "friendid", ""));
        }
        boolean linked = isFriend(me.uid, other.uid) || pendingInvite(me.uid, other.uid) != null;
        return ok(linked ? "已邀请或已是好友" : "查询成功", map("baidu_sid", String.valueOf(other.baiduSid),
                "is_friend", linked ? 1 : 0, "friendid", String.valueOf(other.uid)));
    }

    private Map<String, Object> invite(User me, String friendid) {
        User other = users.get(parseInt(friendid));
        if (other == null) return fail("用户不存在");
        if (other.uid == me.uid) return fail("不能添加自己");
        if (isFriend(me.uid, other.uid) || pendingInvite(me.uid, other.uid) != null) return fail("请不要重复邀请");
        Invite i = new Invite();
        i.id = nextId++;
        i.from = me.uid;
        i.to = other.uid;
        invites.add(i);
        return ok("邀请已发送", null);
    }

    private Map<String, Object> accept(User me, String id) {
        Invite invite = null;
        for (Invite i : invites) {
            if (i.id == parseInt(id) && i.to == me.uid) invite = i;
        }
        if (invite == null) return fail("消息不存在");
        if (invite.state != 0) return fail("该邀请已处理");
        invite.state = 1;
        if (!isFriend(me.uid, invite.from)) {
            addFriendRow(me.uid, invite.from);
            addFriendRow(invite.from, me.uid);
        }
        return ok("已同意好友邀请", null);
    }

    private Map<String, Object> messages(User me, String page) {
        List<Object> rows = new ArrayList<>();
        for (int k = invites.size() - 1; k >= 0; k--) {
            Invite i = invites.get(k);
            User from = users.get(i.from);
            if (i.to == me.uid && from != null) {
                rows.add(map("id", i.id, "headpic", headpic(from), "tel", from.tel, "state", i.state));
            }
        }
        return ok("ok", page(rows, page));
    }

    private void addFriendRow(int owner, int other) {
        Friend r = new Friend();
        r.id = nextId++;
        r.owner = owner;
        r.other = other;
        friends.add(r);
    }

    private Friend friendRow(User me, int id) {
        for (Friend r : friends) {
            if (r.id == id && r.owner == me.uid) return r;
        }
        return null;
    }

    private Friend friendOf(User me, int heartUid) {
        for (Friend r : friends) {
            if (r.owner == me.uid && r.other == heartUid) return r;
        }
        return null;
    }

    private boolean isFriend(int a, int b) {
        for (Friend r : friends) {
            if (r.owner == a && r.other == b) return true;
        }
        return false;
    }

    private Invite pendingInvite(int from, int to) {
        for (Invite i : invites) {
            if (i.from == from && i.to == to && i.state == 0) return i;
        }
        return null;
    }

    private String friendName(Friend r) {
        return r.remark != null ? r.remark : displayName(users.get(r.other));
    }

    // ---- reminders ----

    private Map<String, Object> myCategories(User me) {
        List<Object> rows = new ArrayList<>();
        for (Category c : categories) {
            if (c.owner == me.uid) rows.add(map("id", String.valueOf(c.id), "name", c.name, "icon", c.icon));
        }
        return ok("ok", rows);
    }

    private Map<String, Object> icons() {
        List<Object> rows = new ArrayList<>();
        for (int k = 1; k <= 6; k++) {
            rows.add(map("url", base + "static/remind_icon_" + k + ".png"));
        }
        return ok("ok", rows);
    }

    private Map<String, Object> addCategory(User me, String name, String icon) {
        if (isEmpty(name)) return fail("请输入提醒名称");
        if (isEmpty(icon)) return fail("请选择提醒图标");
        Category c = new Category();
        c.id = nextId++;
        c.owner = me.uid;
        c.name = name;
        c.icon = icon;
        categories.add(c);
        return ok("添加成功", null);
    }

    private Category category(User me, String id) {
        for (Category c : categories) {
            if (c.id == parseInt(id) && c.owner == me.uid) return c;
        }
        return null;
    }

    private Map<String, Object> categoryEntries(User me, String remindid) {
        Category c = category(me, remindid);
        if (c == null) return fail("分类不存在");
        List<Object> rows = new ArrayList<>();
        for (Entry e : entries) {
            Friend row = friendOf(me, e.heartUid);
            if (e.category != c.id || row == null) continue;
            rows.add(map("id", String.valueOf(e.id), "headpic", headpic(users.get(e.heartUid)),
                    "heart_uid", String.valueOf(e.heartUid), "heart_name", friendName(row),
                    "remind_name", e.remindName, "time", e.time, "remind_icon", c.icon));
        }
        return ok("ok", rows);
    }

    private Map<String, Object> deleteCategory(User me, String remindid) {
        Category c = category(me, remindid);
        if (c == null) return fail("分类不存在");
        categories.remove(c);
        entries.removeIf(e -> e.category == c.id);
        return ok("删除成功", null);
    }

    private Map<String, Object> addEntry(User me, Map<String, String> f) {
        Category c = category(me, f.get("remindid"));
        if (c == null) return fail("分类不存在");
        int heartUid = parseInt(f.get("heart_uid"));
        if (friendOf(me, heartUid) == null) return fail("请选择关心的人");
        if (isEmpty(f.get("address"))) return fail("请选择地址");
        String when = "1".equals(f.get("mode")) ? "到达" : "2".equals(f.get("mode")) ? "离开" : "3".equals(f.get("mode")) ? "到达或离开" : null;
        if (when == null) return fail("请选择提醒设置");
        Entry e = new Entry();
        e.id = nextId++;
        e.category = c.id;
        e.heartUid = heartUid;
        e.remindName = when + f.get("address") + "时提醒";
        e.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        entries.add(e);
        return ok("添加成功", null);
    }

    private Map<String, Object> deleteEntry(User me, String id) {
        for (Entry e : entries) {
            if (e.id == parseInt(id) && category(me, String.valueOf(e.category)) != null) {
                entries.remove(e);
                return ok("删除成功", null);
            }
        }
        return fail("提醒不存在");
    }

    private Map<String, Object> myAppointments(User me) {
        List<Object> rows = new ArrayList<>();
        for (Appointment a : appointments) {
            Friend row = friendOf(me, a.heartUid);
            if (a.owner != me.uid || row == null) continue;
            User other = users.get(a.heartUid);
            rows.add(map("id", String.valueOf(a.id), "headpic", headpic(other), "nickname", friendName(row),
                    "name", a.name, "address", a.address, "utel", other.tel,
                    "baidu_sid", String.valueOf(other.baiduSid), "pointid", a.pointid));
        }
        return ok("ok", rows);
    }

    private Map<String, Object> addAppointment(User me, Map<String, String> f) {
        int heartUid = parseInt(f.get("heart_uid"));
        if (friendOf(me, heartUid) == null) return fail("请选择关心的人");
        if (isEmpty(f.get("name"))) return fail("请输入围栏名称");
        String mode = f.get("mode");
        if (!"1".equals(mode) && !"2".equals(mode) && !"3".equals(mode)) return fail("请选择提醒设置");
        if (f.get("pointid") == null || !f.get("pointid").matches("\\d+")) return fail("围栏不存在");
        Appointment a = new Appointment();
        a.id = nextId++;
        a.owner = me.uid;
        a.heartUid = heartUid;
        a.name = f.get("name");
        a.mode = mode;
        a.address = f.get("address") == null ? "" : f.get("address");
        a.pointid = f.get("pointid");
        appointments.add(a);
        return ok("添加成功", null);
    }

    private Map<String, Object> deleteAppointment(User me, String id) {
        boolean removed = appointments.removeIf(a -> a.id == parseInt(id) && a.owner == me.uid);
        return removed ? ok("删除成功", null) : fail("提醒不存在");
    }

    private Map<String, Object> myPowerAlarms(User me) {
        List<Object> rows = new ArrayList<>();
        for (PowerAlarm p : powerAlarms) {
            Friend row = friendOf(me, p.heartUid);
            if (p.owner != me.uid || row == null) continue;
            rows.add(map("id", String.valueOf(p.id), "headpic", headpic(users.get(p.heartUid)),
                    "nickname", friendName(row), "power", p.power));
        }
        return ok("ok", rows);
    }

    // ---- emergency contacts and SOS ----

    private Map<String, Object> myContacts(User me) {
        List<Object> rows = new ArrayList<>();
        for (Contact c : contacts) {
            if (c.owner == me.uid) rows.add(map("id", String.valueOf(c.id), "tel", c.tel));
        }
        return ok("ok", map("list", rows));
    }

    private Map<String, Object> addContact(User me, String tel, String type) {
        if (!isPhone(tel)) return fail("请输入正确的手机号码");
        if (!"1".equals(type) && !"2".equals(type)) return fail("请选择联系人类型");
        for (Contact c : contacts) {
            if (c.owner == me.uid && c.tel.equals(tel)) return fail("该联系人已添加");
        }
        Contact c = new Contact();
        c.id = nextId++;
        c.owner = me.uid;
        c.tel = tel;
        c.type = parseInt(type);
        contacts.add(c);
        return ok("添加成功", null);
    }

    private Map<String, Object> deleteContact(User me, String id) {
        boolean removed = contacts.removeIf(c -> c.id == parseInt(id) && c.owner == me.uid);
        return removed ? ok("删除成功", null) : fail("联系人不存在");
    }

    private Map<String, Object> sendAlarm(User me) {
        int sent = 0;
        for (Contact c : contacts) {
            if (c.owner != me.uid) continue;
            String who = isEmpty(me.nickname) ? me.tel : me.nickname + "（" + me.tel + "）";
            sms(c.tel, "紧急求救：" + who + "发起了一键求救，请尽快与其联系。");
            sent++;
        }
        if (sent == 0) return fail("请先添加紧急联系人");
        return ok("求救信息已发送给" + sent + "位紧急联系人", null);
    }

    private void sms(String phone, String text) {
        System.out.println("[SMS gateway] to " + phone + ": " + text);
        smsSent.computeIfAbsent(phone, k -> new ArrayList<>()).add(text);
    }

    // ---- VIP packages and orders ----

    private Map<String, Object> payInfo() {
        List<Object> rows = new ArrayList<>();
        for (Package p : packages) {
            rows.add(map("id", p.id, "title", p.title, "price", p.price, "cost_price", p.costPrice,
                    "intro", p.intro, "select", "0"));
        }
        return ok("ok", map("list", rows, "info", map("show_wechat", "1", "show_alipay", "1")));
    }

    private Order newOrder(User me, Package p, String channel) {
        Order o = new Order();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
        o.uid = me.uid;
        o.pack = p;
        o.channel = channel;
        orders.put(o.orderNo, o);
        return o;
    }

    private Package pack(String id) {
        for (Package p : packages) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    private Map<String, Object> wechatOrder(User me, String payType, String id) {
        if (!"weixin".equals(payType)) return fail("支付方式错误");
        Package p = pack(id);
        if (p == null) return fail("请选择套餐");
        Order o = newOrder(me, p, payType);
        Map<String, String> req = new TreeMap<>();
        req.put("appid", WX_APPID);
        req.put("partnerid", WX_MCH_ID);
        // The prepay id is made up from the order number. A WeChat App payment can only go through
        // with a prepay id that WeChat's own unified-order call hands out, and this code never
        // makes that call, so the WeChat client cannot pay this order.
        req.put("prepayid", "wx" + o.orderNo);
        req.put("package", "Sign=WXPay");
        req.put("noncestr", token());
        req.put("timestamp", String.valueOf(now()));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        Map<String, Object> wx = new LinkedHashMap<>(req);
        wx.put("sign", digest("MD5", signed + "key=" + WX_API_KEY).toUpperCase());
        return ok("下单成功", map("wxPayInfo", wx));
    }

    private Map<String, Object> alipayOrder(User me, String payType, String id) {
        if (!"alipay".equals(payType)) return fail("支付方式错误");
        Package p = pack(id);
        if (p == null) return fail("请选择套餐");
        Order o = newOrder(me, p, payType);
        String biz = gson.toJson(map("out_trade_no", o.orderNo, "total_amount", p.price, "subject", p.title,
                "product_code", "QUICK_MSECURITY_PAY"));
        // The order string has no sign_type or sign parameter. Alipay's app payment only accepts
        // an order string signed with the merchant's private key, so the Alipay SDK cannot pay
        // what this returns.
        String orderInfo = "app_id=" + ALI_APPID + "&biz_content=" + encode(biz) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&timestamp="
                + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
        return ok("下单成功", orderInfo);
    }

    private Map<String, Object> payStatus(User me, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.uid != me.uid) return fail("订单不存在");
        return o.paid ? ok("支付成功", null) : fail("订单未支付");
    }

    // ---- helpers ----

    private User userByTel(String tel) {
        for (User u : users.values()) {
            if (u.tel.equals(tel)) return u;
        }
        return null;
    }

    private String displayName(User u) {
        return isEmpty(u.nickname) ? u.tel : u.nickname;
    }

    private String headpic(User u) {
        return u == null || u.avatar == null ? "" : base + "avatar/" + u.uid + "?v=" + u.avatarVersion;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String level(User u) {
        return u != null && u.exptime > now() ? "1" : "0";
    }

    private static String exptime(User u) {
        return u == null ? "0" : String.valueOf(u.exptime);
    }

    /** One page of rows: page counts from 1; lastepage is 0 while more pages follow, else 1. */
    private static Map<String, Object> page(List<Object> rows, String page) {
        int from = Math.min(rows.size(), (Math.max(1, parseInt(page)) - 1) * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        return map("lastepage", to < rows.size() ? 0 : 1, "list", new ArrayList<>(rows.subList(from, to)));
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return reply("0", msg, data);
    }

    private static Map<String, Object> fail(String msg) {
        return reply("1", msg, null);
    }

    private static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> m = map("code", code, "msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return m;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hash(String s) {
        return digest("SHA-256", s);
    }

    private static String digest(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
