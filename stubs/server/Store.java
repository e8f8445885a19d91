// Stands in for the app's backend (no server ships with the app): the in-memory state of the
// replacement server, seeded from seed.json, and the JSON views the app's models read.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;

class Store {
    static final String OK = "10000", FAIL = "10001", NO_LOGIN = "10002", NO_BEANS = "10003";

    /** A refused request: code and Chinese message of the envelope. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(FAIL, msg);
    }

    interface Handler {
        Object handle(Req r);
    }

    /** One call: its JSON body, the caller (null when not logged in) and an uploaded file. */
    static class Req {
        Map<String, Object> p = new HashMap<>();
        User u;
        String token, baseUrl, fileName;
        byte[] file;

        User me() {
            if (u == null) throw new Fail(NO_LOGIN, "请先登录");
            return u;
        }

        String str(String k) {
            Object v = p.get(k);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? "" : String.valueOf(v).trim();
        }

        long lng(String k, long def) {
            String s = str(k);
            try {
                return s.isEmpty() ? def : new BigDecimal(s).longValue();
            } catch (NumberFormatException e) {
                throw fail("参数错误: " + k);
            }
        }

        long need(String k) {
            long v = lng(k, Long.MIN_VALUE);
            if (v == Long.MIN_VALUE) throw fail("缺少参数: " + k);
            return v;
        }
    }

    static class User {
        String uid, nick = "", avatar = "", phone = "", email = "", password = "", inviteCode, parent = "",
                ronToken, ownCode, created;
        long userId, vipEnd;
        int vipType, beans, points, adsDay;
        String adsDate = "", watchedDate = "";
        BigDecimal balance = BigDecimal.ZERO;
        TreeSet<String> signDays = new TreeSet<>();
        Set<Long> focus = new LinkedHashSet<>(), likes = new LinkedHashSet<>(), favs = new LinkedHashSet<>(), unlocked = new HashSet<>(),
                read = new HashSet<>();
        LinkedHashMap<Long, long[]> history = new LinkedHashMap<>(); // dramaId -> {episodeId, second, time}
        List<Map<String, Object>> ledger = new ArrayList<>();
        Map<String, String> friends = new LinkedHashMap<>(); // uid -> isStar "1"/"2"
        LinkedHashMap<String, String> requests = new LinkedHashMap<>(); // applicant uid -> state "1" new / "2" accepted
    }

    static class Order {
        String payOrderNo, uid, time;
        JsonObject option;
        int kind, state = 1; // 1 unpaid, 2 paid
        boolean vip;
    }

    static class Group {
        String groupId, name, image = "", notice = "", owner, ticket, status = "1", approval = "1"; // approval "2" on
        LinkedHashSet<String> members = new LinkedHashSet<>();
        LinkedHashMap<String, String> requests = new LinkedHashMap<>(); // waiting uid -> uid of the member who added them, "" by ticket
    }

    static class Code {
        String redeemCode, typeName, owner, createTime, expirationTime;
        int type, days;
        Set<String> usedBy = new HashSet<>();
    }

    final Gson gson = new Gson();
    final Random random = new Random();
    final JsonObject seed;
    final Map<Long, JsonObject> authors = new LinkedHashMap<>(), dramas = new LinkedHashMap<>(), episodes = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Code> redeem = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    long nextId = 10000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement a : seed.getAsJsonArray("authors")) authors.put(id(a, "accountId"), a.getAsJsonObject());
        for (JsonElement d : seed.getAsJsonArray("dramas")) {
            JsonObject o = d.getAsJsonObject();
            dramas.put(id(o, "dramaId"), o);
            for (JsonElement e : o.getAsJsonArray("episodes")) {
                JsonObject eo = e.getAsJsonObject();
                eo.addProperty("dramaId", id(o, "dramaId"));
                episodes.put(id(eo, "episodeId"), eo);
            }
        }
        for (JsonElement c : seed.getAsJsonArray("redeemCodes")) {
            JsonObject o = c.getAsJsonObject();
            addCode(o.get("redeemCode").getAsString(), o.get("type").getAsInt(), o.get("typeName").getAsString(), o.get("days").getAsInt(), null);
        }
        for (JsonElement c : seed.getAsJsonArray("customerService")) {
            JsonObject o = c.getAsJsonObject();
            User u = newUser(o.get("uid").getAsString());
            u.nick = o.get("nick").getAsString();
            u.avatar = o.get("avatar").getAsString();
        }
    }

    static long id(JsonElement o, String k) {
        return o.getAsJsonObject().get(k).getAsLong();
    }

    static int num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** BaseRecordModel: one page of a list. */
    static Map<String, Object> page(Req r, List<?> all) {
        int page = (int) Math.max(1, r.lng("page", 1)), size = (int) Math.max(1, r.lng("size", 12));
        int from = Math.min(all.size(), (page - 1) * size);
        return m("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "total", all.size());
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    User newUser(String uid) {
        User u = new User();
        u.userId = nextId++;
        u.uid = uid != null ? uid : String.valueOf(u.userId);
        u.inviteCode = "INV" + u.userId;
        u.ronToken = u.uid; // the in-process IM stand-in (io.rong) takes the token as the user id
        u.created = now();
        u.nick = "用户" + u.userId;
        u.ownCode = addCode("VIP" + digits(8), 2, "月卡", 30, u.uid).redeemCode;
        users.put(u.uid, u);
        return u;
    }

    Code addCode(String text, int type, String typeName, int days, String owner) {
        Code c = new Code();
        c.redeemCode = text;
        c.type = type;
        c.typeName = typeName;
        c.days = days;
        c.owner = owner;
        c.createTime = LocalDate.now().toString();
        c.expirationTime = LocalDate.now().plusYears(1).toString();
        redeem.put(text, c);
        return c;
    }

    User findUser(String uid) {
        User u = users.get(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    User byAccount(String account) {
        for (User u : users.values()) if (!account.isEmpty() && (account.equals(u.phone) || account.equals(u.email))) return u;
        return null;
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    String sendCode(String account, String type) {
        if (account.isEmpty()) throw fail("请输入手机号或邮箱");
        String code = digits(6);
        codes.put(account + "#" + type, code);
        System.out.println("[server] verification code for " + account + " (type " + type + "): " + code);
        return code;
    }

    void checkCode(String account, String type, String code) {
        if (code.isEmpty() || !code.equals(codes.get(account + "#" + type))) throw fail("验证码错误");
        codes.remove(account + "#" + type);
    }

    boolean vip(User u) {
        return u != null && u.vipEnd > System.currentTimeMillis();
    }

    void addVip(User u, int type, int days) {
        u.vipEnd = Math.max(u.vipEnd, System.currentTimeMillis()) + days * 86400000L;
        u.vipType = type;
    }

    /** Changes a balance (accountType 5 beans, 2 points, 3 money) and writes the ledger line. */
    void credit(User u, int accountType, BigDecimal amount, String styleName) {
        if (accountType == 5) u.beans += amount.intValue();
        else if (accountType == 2) u.points += amount.intValue();
        else u.balance = u.balance.add(amount);
        u.ledger.add(0, m("serialNumber", "SN" + System.currentTimeMillis() + digits(4), "styleName", styleName,
                "createTime", now(), "amount", amount.abs().stripTrailingZeros().toPlainString(),
                "type", amount.signum() >= 0 ? 1 : 2, "accountType", accountType));
    }

    void spendBeans(User u, int price, String why) {
        if (u.beans < price) throw new Fail(NO_BEANS, "金豆不足");
        credit(u, 5, BigDecimal.valueOf(-price), why);
    }

    int signStreak(User u) {
        LocalDate d = LocalDate.now();
        if (!u.signDays.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (u.signDays.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    // ---- views in the app's model field names ----

    Map<String, Object> userView(User u, String token) {
        long days = vip(u) ? (u.vipEnd - System.currentTimeMillis() + 86399999L) / 86400000L : 0;
        Map<String, Object> v = m("uid", u.uid, "userId", u.userId, "nick", u.nick, "avatar", u.avatar, "phone", u.phone,
                "email", u.email, "inviteCode", u.inviteCode, "isBindPhone", u.phone.isEmpty() ? 0 : 1,
                "isBindEmail", u.email.isEmpty() ? 0 : 1, "isBindInvite", u.parent.isEmpty() ? 0 : 1,
                "isSetPwd", u.password.isEmpty() ? 0 : 1, "isSetPayPwd", 0, "level", 1,
                "beanBalance", String.valueOf(u.beans), "pointsBalance", String.valueOf(u.points),
                "rewardsBalance", u.balance.stripTrailingZeros().toPlainString(), "vip", vip(u) ? u.vipType : 0,
                "remainingDays", days, "startDate", u.created,
                "endTime", vip(u) ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(u.vipEnd)) : "",
                "todayCheckIn", u.signDays.contains(today()) ? 1 : 0, "redeemCode", u.ownCode, "ronToken", u.ronToken,
                "unreadNotify", seed.getAsJsonArray("messages").size() - u.read.size(),
                "shareDownloadUrl", seed.getAsJsonObject("config").get("androidDownload").getAsString(),
                "subUrl", seed.getAsJsonObject("config").get("subUrl").getAsString());
        if (token != null) v.put("token", token);
        return v;
    }

    Map<String, Object> friendView(User me, User f) {
        String star = me == null ? null : me.friends.get(f.uid);
        return m("uid", f.uid, "nick", f.nick, "name", f.nick, "avatar", f.avatar, "level", 1,
                "friend", star != null ? "1" : "0", "isStar", star != null ? star : "1",
                "firstLetter", f.nick.matches("(?s)[A-Za-z].*") ? f.nick.substring(0, 1).toUpperCase(Locale.ROOT) : "#");
    }

    boolean unlocked(User u, JsonObject e) {
        return num(e, "price") == 0 || vip(u) || (u != null && u.unlocked.contains(id(e, "episodeId")));
    }

    int count(long episodeId, boolean like) {
        int n = 0;
        for (User u : users.values()) if ((like ? u.likes : u.favs).contains(episodeId)) n++;
        return n;
    }

    JsonObject author(long accountId) {
        JsonObject a = authors.get(accountId);
        if (a == null) throw fail("作者不存在");
        return a;
    }

    JsonObject drama(long dramaId) {
        JsonObject d = dramas.get(dramaId);
        if (d == null) throw fail("短剧不存在");
        return d;
    }

    JsonObject episode(long episodeId) {
        JsonObject e = episodes.get(episodeId);
        if (e == null) e = shortVideo(episodeId);
        if (e == null) throw fail("剧集不存在");
        return e;
    }

    /** Build 1.0.2 carries its own short videos (ids 0..count-1, even ids locked): the server only prices them. */
    JsonObject shortVideo(long episodeId) {
        JsonObject v = seed.getAsJsonObject("shortVideos");
        if (v == null || episodeId < 0 || episodeId >= num(v, "count")) return null;
        JsonObject e = new JsonObject();
        e.addProperty("episodeId", episodeId);
        e.addProperty("dramaId", 0);
        e.addProperty("price", episodeId % 2 == 0 ? num(v, "price") : 0);
        return e;
    }

    /** EpisodeDetailModel of one episode as this user sees it. */
    Map<String, Object> episodeView(User u, JsonObject e) {
        long eid = id(e, "episodeId");
        JsonObject d = drama(id(e, "dramaId")), a = author(id(d, "accountId"));
        return m("episodeId", eid, "dramaId", id(d, "dramaId"), "name", d.get("name").getAsString(), "part", num(e, "part"),
                "url", String.format(seed.get("videoUrl").getAsString(), eid),
                "frontSnap", String.format(seed.get("snapUrl").getAsString(), eid),
                "frontCover", d.get("frontCover").getAsString(), "price", String.valueOf(num(e, "price")),
                "accountId", id(a, "accountId"), "accountName", a.get("accountName").getAsString(),
                "avatar", a.get("avatar").getAsString(), "likes", num(e, "likes") + count(eid, true),
                "favorite", num(e, "favorite") + count(eid, false), "shares", num(e, "shares"),
                "isLike", u != null && u.likes.contains(eid) ? 1 : 0, "isFavorite", u != null && u.favs.contains(eid) ? 1 : 0,
                "isFocusOn", u != null && u.focus.contains(id(a, "accountId")) ? 1 : 0, "unlocked", unlocked(u, e) ? 1 : 0,
                "totalEpisodes", d.getAsJsonArray("episodes").size(), "finish", num(d, "finish"),
                "advertiseApi", String.valueOf(num(d, "playQuantity")));
    }

    /** AuthorDramaModel: a drama card. */
    Map<String, Object> dramaView(JsonObject d) {
        JsonObject a = author(id(d, "accountId"));
        JsonArray eps = d.getAsJsonArray("episodes");
        return m("dramaId", id(d, "dramaId"), "name", d.get("name").getAsString(), "frontCover", d.get("frontCover").getAsString(),
                "accountId", id(a, "accountId"), "accountName", a.get("accountName").getAsString(),
                "avatar", a.get("avatar").getAsString(), "categoryId", num(d, "categoryId"),
                "totalEpisodes", eps.size(), "latest", eps.size(), "playQuantity", num(d, "playQuantity"),
                "labelList", d.get("labelList"), "episodeId", id(eps.get(0), "episodeId"), "part", 1);
    }

    /** AuthorInfoModel of an author, with its dramas. */
    Map<String, Object> authorView(User u, JsonObject a) {
        long aid = id(a, "accountId");
        int followers = 0;
        for (User x : users.values()) if (x.focus.contains(aid)) followers++;
        List<Object> list = new ArrayList<>();
        String latest = "";
        for (JsonObject d : dramas.values())
            if (id(d, "accountId") == aid) {
                list.add(dramaView(d));
                latest = "更新至 " + d.get("name").getAsString() + " 第" + d.getAsJsonArray("episodes").size() + "集";
            }
        return m("accountId", aid, "accountName", a.get("accountName").getAsString(), "avatar", a.get("avatar").getAsString(),
                "slogan", a.get("slogan").getAsString(), "likes", num(a, "likes"), "focus", num(a, "focus") + followers,
                "isFocus", u != null && u.focus.contains(aid) ? 1 : 0, "latestUpdate", latest, "dramaList", list);
    }

    Map<String, Object> groupView(Group g, String baseUrl) {
        return m("groupId", g.groupId, "name", g.name, "image", g.image, "notice", g.notice,
                "number", String.valueOf(g.members.size()), "status", g.status, "uid", g.owner, "userId", g.owner,
                "switch", g.approval, "qrCode", baseUrl + "group?Ticket=" + g.ticket);
    }

    Group group(Req r) {
        Group g = groups.get(r.str("groupId"));
        if (g == null) throw fail("群聊不存在");
        return g;
    }

    /** Settles a paid order: VIP days or beans go to its buyer. */
    void settle(Order o) {
        if (o.state == 2) return;
        o.state = 2;
        User u = users.get(o.uid);
        if (u == null) return;
        if (o.vip) addVip(u, num(o.option, "vipType"), num(o.option, "days"));
        else credit(u, 5, BigDecimal.valueOf(num(o.option, "beans")), "充值金豆");
    }
}
