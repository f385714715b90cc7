// Stand-in for the game's server (not the real one): a small in-memory HTTP backend that answers the
// app's ServiceApi_Interface (and the text-message calls three presenters make through their own Retrofit)
// by path, whatever host the proxy-form request names. Started in-process on 127.0.0.1 by the start and
// the tests; what only other players, time or the operator cause is done by its public operator methods.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps all accounts, orchards, the bean journal, market goods and orders in memory, and answers
 * each request in one synchronized handler, so requests never interleave with the synchronized
 * operator methods. handle serves head.png and stored uploads by their 1-based index, and passes
 * everything else through request, which merges a JSON or form body with query fields, then
 * through answer, which dispatches by path: unknown paths get 404 and any RuntimeException gets
 * 500. Every path after the first switch needs a token issued by login, and gets code 250 without
 * one. All bean changes go through credit and debit, which also append the journal entries that
 * userData, goldBeanJournal and dividends read back. A sell offer, or a sale into a buy request,
 * holds count plus poundage times count at once; a buyer's cancel reopens the goods and refunds
 * that hold only for a sale into a buy request, while checkVoucher credits the buyer just the
 * count.
 */
public class StandInBackend {

    /** Where uploaded images are served back; the JVM proxy brings this address to the backend. */
    public static final String IMG_URL = "http://203.0.113.1:8081/img/";
    /** The plain default head picture (head.png beside this file) of a user who never uploaded one. */
    public static final String DEFAULT_HEAD = "http://203.0.113.1:8081/head.png";

    // Orchard types 1..6 (grape, lychee, lingzhi, ginseng fruit, flat peach, snow lotus) with the figures
    // TaskInProgressAdapter / TaskHistoryAdapter show: sunshine, cost in beans, reward over TASK_DAYS.
    static final String[] NAMES = {"", "葡萄园", "荔枝园", "灵芝园", "人参果园", "蟠桃园", "天山雪莲"};
    static final int[] SUNSHINE = {0, 1, 1, 10, 100, 1000, 10000};
    static final int[] COST = {0, 10, 10, 100, 1000, 10000, 100000};
    static final int[] REWARD = {0, 11, 11, 120, 1280, 13500, 140000};
    static final int TASK_DAYS = 30;
    static final int EXCHANGE_LIMIT = 5;        // exchanges of each type a user may make
    static final int FEEDBACK_PER_DAY = 3;
    static final long CODE_MINUTES = 10;        // a text-message code expires after this

    static class User {
        int id, level, isReal, inviterId;
        String phone, loginPwd, payPwd, nickname, portrait = DEFAULT_HEAD, inviteCode, realname = "", idCard = "";
        String payName = "", payPhone = "", aliPay = "";
        BigDecimal goldBean = BigDecimal.ZERO;
    }

    static class Farm {
        int id, userId, type, status = 2, hasInsect, hasGrass, taskTimes, sunshine;
        String resTime = "", createTime, finishTime = "";
        BigDecimal stolen = BigDecimal.ZERO;
        Set<Integer> thieves = new HashSet<>();
    }

    static class Entry {
        int userId, contentType, level;
        boolean reward;
        String content, createTime;
        BigDecimal amount;
    }

    static class Goods {
        int id, type, ownerId, count, status;   // status 0 open, 1 in an order, 2 done, 3 cancelled
        BigDecimal unitPrice, fee = BigDecimal.ZERO;
        String createTime;
    }

    static class Order {
        int id, goodsId, type, buyerId, sellerId, count, status;   // status 0 cancelled, 1..4 as the app
        BigDecimal unitPrice;
        String createTime, payTime = "", finishTime = "", voucher = "", remarks = "";
        String appeal, img1 = "", img2 = "", img3 = "";
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();      // phone -> {code, time sent}
    private final List<Farm> farms = new ArrayList<>();
    private final List<Entry> journal = new ArrayList<>();
    private final List<Goods> goods = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();        // {userId, msg, date}
    private final List<byte[]> images = new ArrayList<>();
    private int versionCode = 1;
    private String versionName = "1.0";
    private BigDecimal poundage = new BigDecimal("0.1");
    private volatile int answered;

    public StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a backend and points the JVM's HTTP proxy at it, so the code's 203.0.113.x hosts reach only it. */
    public static StandInBackend startAndRoute() throws IOException {
        StandInBackend backend = new StandInBackend();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        System.clearProperty("http.nonProxyHosts");
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- operator methods (the start and the tests) ----

    /** How many requests have been answered so far: the host waits for it to stand still. */
    public int answered() {
        return answered;
    }

    /** The text-message code last sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    public synchronized void addNotice(String title, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", notices.size() + 1);
        n.put("title", title);
        n.put("content", content);
        n.put("createTime", now());
        notices.add(0, n);
    }

    public synchronized void setVersion(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    /** Sets an orchard's growth: status 1 harvested / 2 sprouting / 3 growing / 4 ripe, flags 0/1, ripe time or "". */
    public synchronized void setGrowth(int farmsId, int status, int hasInsect, int hasGrass, String resTime) {
        Farm f = farm(farmsId);
        f.status = status;
        f.hasInsect = hasInsect;
        f.hasGrass = hasGrass;
        f.resTime = resTime == null ? "" : resTime;
    }

    /** Pays a team dividend of the given star level: credits the beans and writes the journal. */
    public synchronized void payDividend(int userId, int level, String amount) {
        Entry e = credit(users.get(userId), new BigDecimal(amount), "团队分红");
        e.reward = true;
        e.level = level;
    }

    /** Sets a user's star level (0..5), sent at login and refresh. */
    public synchronized void setLevel(int userId, int level) {
        users.get(userId).level = level;
    }

    /** The trading fee per unit (bean) sold, sent at login as poundage. */
    public synchronized void setPoundage(String perUnit) {
        poundage = new BigDecimal(perUnit);
    }

    /** The id of the user registered with this phone, or 0. */
    public synchronized int userId(String phone) {
        User u = byPhone(phone);
        return u == null ? 0 : u.id;
    }

    /** The ids of a user's unfinished orchards, oldest first. */
    public synchronized List<Integer> orchards(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (Farm f : farms) {
            if (f.userId == userId && f.finishTime.isEmpty()) ids.add(f.id);
        }
        return ids;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.equals("/head.png")) {
                out = Files.readAllBytes(Paths.get("stubs/backend/head.png"));
                type = "image/png";
            } else if (path.startsWith("/img/")) {
                int n = Integer.parseInt(path.substring(5)) - 1;
                out = images.get(n);
                type = out.length > 1 && out[0] == (byte) 0x89 && out[1] == 'P' ? "image/png" : "image/jpeg";
            } else {
                JsonObject in = request(ex);
                Object answer = answer(path, in, ex.getRequestHeaders().getFirst("token"));
                if (answer == null) {
                    status = 404;
                    answer = fail(404, "接口不存在");
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(fail(500, "服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        answered++;
    }

    /** The posted JSON object, or the form / query fields as one. */
    private JsonObject request(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream is = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject in = new JsonObject();
        if (contentType != null && contentType.contains("json") && !body.trim().isEmpty()) {
            in = new JsonParser().parse(body).getAsJsonObject();
        } else if (contentType != null && contentType.contains("form")) {
            form(body, in);
        }
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), in);
        return in;
    }

    private static void form(String s, JsonObject in) throws IOException {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private Object answer(String path, JsonObject in, String token) {
        switch (path) {
            case "/user/sendSMS":
            case "/sendSMS/updatePayPwd":
                return sendSms(str(in, "phone"));
            case "/user/register":
                return register(in);
            case "/user/login":
                return login(in);
            case "/user/forgetLoginPwd":
                return forgetLoginPwd(in);
            case "/user/updateLoginPwd":
                return updateLoginPwd(in);
            case "/user/version":
                return ok(map("versionCode", versionCode, "versionName", versionName));
        }
        Integer id = token == null ? null : tokens.get(token);
        User me = id == null ? null : users.get(id);
        if (me == null) return fail(250, "用户不存在，请重新登录");
        switch (path) {
            case "/user/updatePayPwd": return updatePayPwd(me, in);
            case "/user/refresh": return ok(userData(me));
            case "/user/updateUserInfo": return updateUserInfo(me, in);
            case "/user/verifyIdCard": return verifyIdCard(me, in);
            case "/user/feedback": return feedback(me, in);
            case "/user/group": return group(me);
            case "/user/goldBeanJournalReward": return dividends(me, in);
            case "/purse/payInfo": return ok(payInfo(me));
            case "/purse/savePayInfo": return savePayInfo(me, in);
            case "/purse/goldBeanJournal": return goldBeanJournal(me, in);
            case "/farms/task/select": return taskSelect(me);
            case "/farms/task/exchange": return exchange(me, in);
            case "/farms/task/doing": return farmList(me.id, false, 0);
            case "/farms/task/finish": return farmList(me.id, true, 0);
            case "/farms/detail": return farmDetail(in);
            case "/farms/task/doTask": return doTask(me, in);
            case "/farms/collect": return collect(me, in);
            case "/farms/userListForSteal": return stealUsers(me);
            case "/farms/farmsSteal": return farmList(num(in, "friendId"), false, me.id);
            case "/farms/steal": return steal(me, in);
            case "/notice/list": return ok(map("content", page(notices, in)));
            case "/goods/saveSeekToPurchase": return openGoods(me, in, 1);
            case "/goods/saveGoods": return openGoods(me, in, 2);
            case "/goods/v2/goodsList": return goodsList(in);
            case "/goods/seekToPurchaseList": return ownGoods(me, in, 1);
            case "/goods/goodsList": return ownGoods(me, in, 2);
            case "/goods/toSell": return takeGoods(me, in, 1);
            case "/goods/buyGoods": return takeGoods(me, in, 2);
            case "/goods/cancel": return cancelGoods(me, in, 1);
            case "/goods/cancelForSell": return cancelGoods(me, in, 2);
            case "/order/quotation": return quotation(num(in, "type"));
            case "/order/orderList": return orderList(me, in);
            case "/order/detail": return orderDetail(me, in);
            case "/order/uploadVoucherOrCanael": return voucherOrCancel(me, in);
            case "/order/checkVoucher": return checkVoucher(me, in);
            case "/order/uploadAppeaImgs": return complain(me, in);
            default: return null;
        }
    }

    // ---- accounts ----

    private Object sendSms(String phone) {
        if (phone.isEmpty()) return fail(201, "请输入手机号");
        codes.put(phone, new String[]{String.format("%06d", random.nextInt(1000000)), String.valueOf(System.currentTimeMillis())});
        return ok("验证码已发送", null);
    }

    /** null when the code is the one last sent to the phone and still fresh (it is then used up). */
    private Object checkCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code)) return fail(201, "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_MINUTES * 60000) return fail(202, "验证码已过期");
        codes.remove(phone);
        return null;
    }

    private Object register(JsonObject in) {
        String phone = str(in, "phone");
        if (byPhone(phone) != null) return fail(201, "该手机号已注册");
        Object refused = checkCode(phone, str(in, "code"));
        if (refused != null) return refused;
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.nickname = phone;
        u.loginPwd = str(in, "loginPwd");
        u.payPwd = str(in, "payPwd");
        u.inviteCode = String.valueOf(100000 + u.id);
        String invite = str(in, "inviteCode");
        for (User o : users.values()) {
            if (o.inviteCode.equals(invite)) u.inviterId = o.id;
        }
        users.put(u.id, u);
        newFarm(u.id, 1, 0);
        return ok("注册成功", null);
    }

    private Object login(JsonObject in) {
        User u = byPhone(str(in, "phone"));
        if (u == null) return fail(250, "用户不存在");
        if (!u.loginPwd.equals(str(in, "loginPwd"))) return fail(201, "密码错误");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        Map<String, Object> data = userData(u);
        data.put("token", token);
        data.put("poundage", poundage.doubleValue());
        return ok("登录成功", data);
    }

    private Object forgetLoginPwd(JsonObject in) {
        User u = byPhone(str(in, "phone"));
        if (u == null) return fail(250, "用户不存在");
        Object refused = checkCode(u.phone, str(in, "code"));
        if (refused != null) return refused;
        u.loginPwd = str(in, "loginPwd");
        return ok("密码修改成功", null);
    }

    private Object updateLoginPwd(JsonObject in) {
        User u = users.get(num(in, "userId"));
        if (u == null) return fail(250, "用户不存在");
        if (!u.loginPwd.equals(str(in, "oldLoginPwd"))) return fail(201, "原登录密码错误");
        u.loginPwd = str(in, "newLoginPwd");
        return ok("修改成功", null);
    }

    private Object updatePayPwd(User me, JsonObject in) {
        Object refused = checkCode(me.phone, str(in, "code"));
        if (refused != null) return refused;
        me.payPwd = str(in, "payPwd");
        return ok("修改成功", null);
    }

    private Map<String, Object> userData(User u) {
        User inviter = users.get(u.inviterId);
        BigDecimal today = BigDecimal.ZERO;
        for (Entry e : journal) {
            if (e.userId == u.id && e.contentType == 1 && e.createTime.startsWith(today())) today = today.add(e.amount);
        }
        return map("id", u.id, "nickname", u.nickname, "phone", u.phone, "level", u.level,
                "goldBean", text(u.goldBean), "sunshine", String.valueOf(sunshine(u.id, false)),
                "todayinComeGoldBean", text(today), "isReal", u.isReal, "portrait", u.portrait,
                "invUser", inviter == null ? "" : inviter.phone, "url", inviteUrl(u), "inviteCode", u.inviteCode);
    }

    private static String inviteUrl(User u) {
        return "http://203.0.113.1:8081/register?inviteCode=" + u.inviteCode;
    }

    private Object updateUserInfo(User me, JsonObject in) {
        if (!str(in, "nickname").isEmpty()) me.nickname = str(in, "nickname");
        if (!str(in, "portrait").isEmpty()) me.portrait = image(str(in, "portrait"));
        return ok("修改成功", null);
    }

    private Object verifyIdCard(User me, JsonObject in) {
        if (str(in, "realname").isEmpty() || str(in, "idCard").isEmpty()) return fail(201, "请填写姓名和身份证号");
        me.realname = str(in, "realname");
        me.idCard = str(in, "idCard");
        image(str(in, "imgF"));
        image(str(in, "imgB"));
        me.isReal = 1;
        return ok("认证成功", null);
    }

    private Object feedback(User me, JsonObject in) {
        if (str(in, "msg").isEmpty()) return fail(201, "请输入反馈内容");
        int sent = 0;
        for (String[] f : feedback) {
            if (f[0].equals(String.valueOf(me.id)) && f[2].equals(today())) sent++;
        }
        if (sent >= FEEDBACK_PER_DAY) return fail(201, "今日反馈次数已达上限");
        feedback.add(new String[]{String.valueOf(me.id), str(in, "msg"), today()});
        return ok("反馈成功", null);
    }

    private Object group(User me) {
        List<Object> rows = new ArrayList<>();
        for (User m : users.values()) {
            if (m.inviterId != me.id) continue;
            int count = 0, sun = 0;
            for (User t : users.values()) {
                if (t.inviterId == m.id) {
                    count++;
                    sun += sunshine(t.id, false);
                }
            }
            rows.add(map("id", m.id, "portrait", m.portrait, "nickname", m.nickname,
                    "sunshineToday", String.valueOf(sunshine(m.id, true)), "groupCount", count,
                    "sunshineGroup", String.valueOf(sun)));
        }
        return ok(rows);
    }

    private Object dividends(User me, JsonObject in) {
        List<Object> rows = new ArrayList<>();
        for (int i = journal.size() - 1; i >= 0; i--) {
            Entry e = journal.get(i);
            if (e.userId == me.id && e.reward) {
                rows.add(map("level", e.level, "createTime", e.createTime, "glodBean", text(e.amount)));
            }
        }
        return ok(map("content", page(rows, in)));
    }

    private Map<String, Object> payInfo(User me) {
        return map("userId", me.id, "username", me.payName, "phone", me.payPhone, "aliPay", me.aliPay);
    }

    private Object savePayInfo(User me, JsonObject in) {
        me.payName = str(in, "username");
        me.payPhone = str(in, "phone");
        me.aliPay = str(in, "aliPay");
        return ok("保存成功", payInfo(me));
    }

    private Object goldBeanJournal(User me, JsonObject in) {
        int type = num(in, "contentType");
        List<Object> rows = new ArrayList<>();
        for (int i = journal.size() - 1; i >= 0; i--) {
            Entry e = journal.get(i);
            if (e.userId == me.id && e.contentType == type) {
                rows.add(map("content", e.content, "createTime", e.createTime, "amount", text(e.amount)));
            }
        }
        return ok(map("content", page(rows, in)));
    }

    // ---- orchards ----

    private Farm newFarm(int userId, int type, int sunshine) {
        Farm f = new Farm();
        f.id = farms.size() + 1;
        f.userId = userId;
        f.type = type;
        f.sunshine = sunshine;
        f.createTime = now();
        farms.add(f);
        return f;
    }

    private Farm farm(int id) {
        return id >= 1 && id <= farms.size() ? farms.get(id - 1) : null;
    }

    /** The sunshine a user's exchanged orchards bring (those exchanged today only, if asked). */
    private int sunshine(int userId, boolean today) {
        int sum = 0;
        for (Farm f : farms) {
            if (f.userId == userId && (!today || f.createTime.startsWith(today()))) sum += f.sunshine;
        }
        return sum;
    }

    private int timesLeft(int userId, int type) {
        int used = 0;
        for (Farm f : farms) {
            if (f.userId == userId && f.type == type && f.sunshine > 0) used++;
        }
        return EXCHANGE_LIMIT - used;
    }

    private static BigDecimal daily(int type) {
        return new BigDecimal(REWARD[type]).divide(new BigDecimal(TASK_DAYS), 2, RoundingMode.HALF_UP);
    }

    private Object taskSelect(User me) {
        List<Object> rows = new ArrayList<>();
        for (int t = 1; t <= 6; t++) {
            rows.add(map("type", t, "sunshine", SUNSHINE[t], "castGoldBean", COST[t], "times", timesLeft(me.id, t),
                    "taskTimes", TASK_DAYS, "getGoldBean", REWARD[t]));
        }
        return ok(rows);
    }

    private Object exchange(User me, JsonObject in) {
        int type = num(in, "tpye");
        if (type < 1 || type > 6) return fail(201, "果园类型错误");
        if (!me.payPwd.equals(str(in, "payPwd"))) return fail(201, "支付密码错误");
        if (timesLeft(me.id, type) <= 0) return fail(201, "该果园兑换次数已经没有了");
        BigDecimal cost = new BigDecimal(COST[type]);
        if (me.goldBean.compareTo(cost) < 0) return fail(201, "果豆不足");
        debit(me, cost, "兑换" + NAMES[type]);
        newFarm(me.id, type, SUNSHINE[type]);
        return ok("兑换成功", null);
    }

    /** A user's orchards, finished or not; with a viewer, as the steal list sees them. */
    private Object farmList(int userId, boolean finished, int viewer) {
        List<Object> rows = new ArrayList<>();
        for (Farm f : farms) {
            if (f.userId != userId || f.finishTime.isEmpty() == finished) continue;
            if (viewer == 0) {
                rows.add(farmData(f));
            } else {
                rows.add(map("farmsId", f.id, "type", f.type, "status", f.status, "resTime", f.resTime,
                        "canSteal", canSteal(f, viewer) ? 1 : 0));
            }
        }
        return ok(rows);
    }

    private static Map<String, Object> farmData(Farm f) {
        return map("id", f.id, "userId", f.userId, "type", f.type, "hasInsect", f.hasInsect, "hasGrass", f.hasGrass,
                "status", f.status, "resTime", f.resTime, "createTime", f.createTime, "taskTimes", f.taskTimes,
                "finishTime", f.finishTime);
    }

    private Object farmDetail(JsonObject in) {
        Farm f = farm(num(in, "farmsId"));
        return f == null ? fail(201, "果园不存在") : ok(farmData(f));
    }

    private Object doTask(User me, JsonObject in) {
        Farm f = farm(num(in, "farmsId"));
        if (f == null || f.userId != me.id) return fail(201, "果园不存在");
        if (num(in, "type") == 1) {
            if (f.hasGrass == 0) return fail(201, "当前无需除草");
            f.hasGrass = 0;
            return ok("除草成功", null);
        }
        if (f.hasInsect == 0) return fail(201, "当前无需除虫");
        f.hasInsect = 0;
        return ok("除虫成功", null);
    }

    private Object collect(User me, JsonObject in) {
        Farm f = farm(num(in, "farmsId"));
        if (f == null || f.userId != me.id) return fail(201, "果园不存在");
        if (f.status != 4) return fail(201, "果实还未成熟");
        credit(me, daily(f.type).subtract(f.stolen), "收获" + NAMES[f.type]);
        f.status = 1;
        f.resTime = "";
        f.stolen = BigDecimal.ZERO;
        f.thieves.clear();
        if (++f.taskTimes >= TASK_DAYS) f.finishTime = now();
        return ok("收获成功", null);
    }

    private boolean canSteal(Farm f, int thief) {
        return f.status == 4 && f.finishTime.isEmpty() && f.userId != thief && !f.thieves.contains(thief);
    }

    private Object stealUsers(User me) {
        List<Object> rows = new ArrayList<>();
        for (User u : users.values()) {
            if (u.id == me.id) continue;
            boolean can = false;
            for (Farm f : farms) {
                if (f.userId == u.id && canSteal(f, me.id)) can = true;
            }
            rows.add(map("friendId", u.id, "nickname", u.nickname, "portrait", u.portrait, "canSteal", can ? 1 : 0));
        }
        return ok(rows);
    }

    private Object steal(User me, JsonObject in) {
        Farm f = farm(num(in, "farmsId"));
        if (f == null) return fail(201, "果园不存在");
        if (f.userId == me.id) return fail(201, "不能偷自己的果园");
        if (!canSteal(f, me.id)) return fail(201, "该果园现在不能偷取");
        BigDecimal share = daily(f.type).divide(BigDecimal.TEN, 2, RoundingMode.DOWN);
        f.stolen = f.stolen.add(share);
        f.thieves.add(me.id);
        credit(me, share, "偷取" + NAMES[f.type]);
        return ok("偷取成功", null);
    }

    // ---- trading: type 1 buy requests, type 2 sell offers ----

    private Goods goods(int id) {
        return id >= 1 && id <= goods.size() ? goods.get(id - 1) : null;
    }

    private BigDecimal fee(int count) {
        return poundage.multiply(new BigDecimal(count));
    }

    private Object openGoods(User me, JsonObject in, int type) {
        if (!me.payPwd.equals(str(in, "payPwd"))) return fail(201, "支付密码错误");
        BigDecimal price = dec(in, "unitPrice");
        int count = num(in, "count");
        if (price.signum() <= 0 || count <= 0) return fail(201, "价格或数量有误");
        Goods g = new Goods();
        if (type == 2) {
            // The seller's beans and the fee are held while the offer stands.
            g.fee = fee(count);
            BigDecimal hold = new BigDecimal(count).add(g.fee);
            if (me.goldBean.compareTo(hold) < 0) return fail(201, "果豆不足");
            debit(me, hold, "发布卖单");
        }
        g.id = goods.size() + 1;
        g.type = type;
        g.ownerId = me.id;
        g.unitPrice = price;
        g.count = count;
        g.createTime = now();
        goods.add(g);
        return ok("发布成功", null);
    }

    private Object goodsList(JsonObject in) {
        int type = num(in, "type");
        String phone = str(in, "phone");
        List<Object> rows = new ArrayList<>();
        for (int i = goods.size() - 1; i >= 0; i--) {
            Goods g = goods.get(i);
            User o = users.get(g.ownerId);
            if (g.type != type || g.status != 0 || !phone.isEmpty() && !o.phone.equals(phone)) continue;
            rows.add(map("id", g.id, "count", g.count, "unitPrice", text(g.unitPrice),
                    "amountPrice", text(g.unitPrice.multiply(new BigDecimal(g.count))), "owerPhone", o.phone,
                    "portrait", o.portrait, "nickname", o.nickname, "daysCount30", deals30(o.id)));
        }
        return ok(map("goodsContents", page(rows, in)));
    }

    /** Orders the user finished in the last 30 days. */
    private int deals30(int userId) {
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30L * 86400000));
        int n = 0;
        for (Order o : orders) {
            if (o.status == 4 && (o.buyerId == userId || o.sellerId == userId) && o.finishTime.compareTo(since) >= 0) n++;
        }
        return n;
    }

    private Object ownGoods(User me, JsonObject in, int type) {
        List<Object> rows = new ArrayList<>();
        for (int i = goods.size() - 1; i >= 0; i--) {
            Goods g = goods.get(i);
            if (g.type != type || g.status != 0 || g.ownerId != me.id) continue;
            rows.add(map("id", g.id, "unitPrice", text(g.unitPrice), "count", g.count,
                    "amountPrice", text(g.unitPrice.multiply(new BigDecimal(g.count))), "createTime", g.createTime));
        }
        return ok(map("content", page(rows, in)));
    }

    private Object takeGoods(User me, JsonObject in, int type) {
        Goods g = goods(num(in, "goodsId"));
        if (g == null || g.type != type || g.status != 0) return fail(201, "该订单已被交易或已取消");
        if (g.ownerId == me.id) return fail(201, type == 1 ? "对不起，不能出售自己的订单！" : "对不起，不能购买自己的订单！");
        if (!me.payPwd.equals(str(in, "payPwd"))) return fail(201, "支付密码错误");
        if (type == 1) {
            // Selling into a buy request: the seller's beans and the fee are held now.
            g.fee = fee(g.count);
            BigDecimal hold = new BigDecimal(g.count).add(g.fee);
            if (me.goldBean.compareTo(hold) < 0) return fail(201, "果豆不足");
            debit(me, hold, "出售果豆");
        }
        Order o = new Order();
        o.id = orders.size() + 1;
        o.goodsId = g.id;
        o.type = type;
        o.buyerId = type == 1 ? g.ownerId : me.id;
        o.sellerId = type == 1 ? me.id : g.ownerId;
        o.unitPrice = g.unitPrice;
        o.count = g.count;
        o.status = 1;
        o.remarks = "已锁定";
        o.createTime = now();
        orders.add(o);
        g.status = 1;
        return ok("下单成功", null);
    }

    private Object cancelGoods(User me, JsonObject in, int type) {
        Goods g = goods(num(in, "goodsId"));
        if (g == null || g.type != type || g.ownerId != me.id) return fail(201, "订单不存在");
        if (g.status != 0) return fail(201, "该订单正在交易，不能取消");
        g.status = 3;
        if (type == 2) credit(me, new BigDecimal(g.count).add(g.fee), "取消卖单退回");
        return ok("取消成功", null);
    }

    private Object quotation(int type) {
        List<BigDecimal> done = new ArrayList<>();
        for (Order o : orders) {
            if (o.type == type && o.status == 4) done.add(o.unitPrice);
        }
        BigDecimal min = null, max = null, last = null;
        int open = 0;
        for (Goods g : goods) {
            if (g.type != type) continue;
            last = g.unitPrice;
            if (g.status != 0) continue;
            open++;
            min = min == null || g.unitPrice.compareTo(min) < 0 ? g.unitPrice : min;
            max = max == null || g.unitPrice.compareTo(max) > 0 ? g.unitPrice : max;
        }
        BigDecimal current = done.isEmpty() ? (last == null ? BigDecimal.ZERO : last) : done.get(done.size() - 1);
        String change = "0.00%";
        if (done.size() > 1) {
            BigDecimal before = done.get(done.size() - 2);
            BigDecimal pct = current.subtract(before).multiply(new BigDecimal(100)).divide(before, 2, RoundingMode.HALF_UP);
            change = (pct.signum() > 0 ? "+" : "") + pct.toPlainString() + "%";
        }
        return ok(map("currentPrice", text(current), "minPrice", text(min == null ? current : min),
                "maxPrice", text(max == null ? current : max), "currentBuy", open, "finishAmount", done.size(),
                "upAndDown", change));
    }

    private Map<String, Object> orderRow(Order o) {
        return map("id", o.id, "type", o.type, "status", o.status, "remarks", o.remarks, "unitPrice", text(o.unitPrice),
                "amountPrice", text(o.unitPrice.multiply(new BigDecimal(o.count))), "count", o.count,
                "createTime", o.createTime, "payTime", o.payTime, "buyerId", o.buyerId, "sellerId", o.sellerId);
    }

    private Object orderList(User me, JsonObject in) {
        boolean finished = num(in, "result") == 2;
        List<Object> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if ((o.buyerId == me.id || o.sellerId == me.id) && o.status != 0 && (o.status == 4) == finished) {
                rows.add(orderRow(o));
            }
        }
        return ok(map("content", page(rows, in)));
    }

    private Order order(int id) {
        return id >= 1 && id <= orders.size() ? orders.get(id - 1) : null;
    }

    /** The order with the other side's pay name, phone and Alipay account (the seller's for the buyer, and back). */
    private Object orderDetail(User me, JsonObject in) {
        Order o = order(num(in, "orderId"));
        if (o == null) return fail(201, "订单不存在");
        User other = users.get(me.id == o.sellerId ? o.buyerId : o.sellerId);
        Map<String, Object> order = orderRow(o);
        order.put("username", other.payName);
        order.put("sellerPhone", other.phone);
        order.put("aliPay", other.aliPay);
        order.put("voucher", o.voucher);
        Map<String, Object> imgs = o.appeal == null ? null
                : map("img1", o.img1, "img2", o.img2, "img3", o.img3, "content", o.appeal);
        return ok(map("order", order, "orderAppeaImgs", imgs));
    }

    private Object voucherOrCancel(User me, JsonObject in) {
        Order o = order(num(in, "orderId"));
        if (o == null || o.buyerId != me.id) return fail(201, "订单不存在");
        if (o.status != 1) return fail(201, "订单状态已改变");
        if (num(in, "result") == 1) {
            o.status = 0;
            o.remarks = "已取消";
            Goods g = goods(o.goodsId);
            g.status = 0;
            if (o.type == 1) credit(users.get(o.sellerId), new BigDecimal(o.count).add(g.fee), "订单取消退回");
            return ok("取消成功", 1);
        }
        if (str(in, "voucher").isEmpty()) return fail(201, "请上传支付凭证");
        o.voucher = image(str(in, "voucher"));
        o.status = 2;
        o.remarks = "待放行";
        o.payTime = now();
        return ok("上传成功", 2);
    }

    private Object checkVoucher(User me, JsonObject in) {
        Order o = order(num(in, "orderId"));
        if (o == null || o.sellerId != me.id) return fail(201, "订单不存在");
        if (o.status != 2) return fail(201, "买家还未付款");
        if (num(in, "result") != 2) return fail(201, "操作有误");
        credit(users.get(o.buyerId), new BigDecimal(o.count), "买入果豆");
        o.status = 4;
        o.remarks = "交易完成";
        o.finishTime = now();
        goods(o.goodsId).status = 2;
        return ok("果豆发送成功", null);
    }

    private Object complain(User me, JsonObject in) {
        Order o = order(num(in, "orderId"));
        if (o == null || o.buyerId != me.id && o.sellerId != me.id) return fail(201, "订单不存在");
        if (o.status != 1 && o.status != 2) return fail(201, "该订单不能申诉");
        if (str(in, "content").isEmpty()) return fail(201, "申诉内容不能为空");
        o.appeal = str(in, "content");
        o.img1 = image(str(in, "appeaImgs1"));
        o.img2 = image(str(in, "appeaImgs2"));
        o.img3 = image(str(in, "appeaImgs3"));
        o.status = 3;
        o.remarks = "申诉中";
        return ok("申诉成功", null);
    }

    // ---- beans, images, helpers ----

    private Entry credit(User u, BigDecimal amount, String content) {
        u.goldBean = u.goldBean.add(amount);
        return entry(u, 1, amount, content);
    }

    private void debit(User u, BigDecimal amount, String content) {
        u.goldBean = u.goldBean.subtract(amount);
        entry(u, 2, amount, content);
    }

    private Entry entry(User u, int contentType, BigDecimal amount, String content) {
        Entry e = new Entry();
        e.userId = u.id;
        e.contentType = contentType;
        e.amount = amount;
        e.content = content;
        e.createTime = now();
        journal.add(e);
        return e;
    }

    /** Keeps a base64 image and gives the URL it is served at ("" for none). */
    private String image(String base64) {
        if (base64.isEmpty()) return "";
        images.add(Base64.getMimeDecoder().decode(base64));
        return IMG_URL + images.size();
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private static <T> List<T> page(List<T> rows, JsonObject in) {
        int size = num(in, "pageSize") > 0 ? num(in, "pageSize") : 10;
        int from = Math.max(num(in, "page") - 1, 0) * size;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject in, String key) {
        return str(in, key).isEmpty() ? 0 : new BigDecimal(str(in, key)).intValue();
    }

    private static BigDecimal dec(JsonObject in, String key) {
        return str(in, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(in, key).trim());
    }

    private static String text(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return ok("成功", data);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = map("code", 200, "msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }
}
