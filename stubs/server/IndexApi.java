// Stands in for the app's backend (no server ships with the app): the index/<method> endpoints —
// dramas, episodes, search, follows, likes, sign-in and tasks, unlocking, member shop and orders.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;

import static server.Store.*;

class IndexApi {
    static final int ADS_PER_DAY = 5;

    static void register(Map<String, Handler> on, Store s) {
        // ---- home, lists, search ----
        on.put("getSkitHomeInfo", r -> m("banner", s.seed.get("banners"), "dramaCategory", s.seed.get("categories"),
                "priceImg", s.seed.get("priceImg"), "keywordList", s.seed.get("keywordList")));
        on.put("getSkitCategoryList", r -> {
            long cat = r.lng("categoryId", 0);
            return page(r, dramas(s, d -> cat == 0 || num(d, "categoryId") == cat));
        });
        on.put("getHotDrama", r -> {
            List<Map<String, Object>> list = dramas(s, d -> true);
            list.sort(Comparator.comparing(d -> -((Integer) d.get("playQuantity"))));
            return page(r, list);
        });
        on.put("getSearchVideo", r -> {
            String kw = r.str("keyword");
            return page(r, dramas(s, d -> d.get("name").getAsString().contains(kw)));
        });
        on.put("getSearchRecommendations", r -> m("keywordList", s.seed.get("keywordList")));
        on.put("getComingSoon", r -> page(r, dramas(s, d -> num(d, "finish") == 0)));
        on.put("getRecommendDramaList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject e : s.episodes.values()) if (num(e, "price") == 0) list.add(s.episodeView(r.u, e));
            list.sort(Comparator.comparing(e -> -((Integer) e.get("likes"))));
            return page(r, list);
        });
        on.put("getEpisodeDetailsALL", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.drama(r.need("dramaId")).getAsJsonArray("episodes")) list.add(s.episodeView(r.u, e.getAsJsonObject()));
            return list;
        });

        // ---- authors and follows ----
        on.put("getAuthorInfo", r -> s.authorView(r.u, s.author(r.need("accountId"))));
        on.put("getAuthorEpisodeList", r -> {
            long aid = r.need("accountId");
            List<Object> list = new ArrayList<>();
            for (JsonObject e : s.episodes.values())
                if (id(s.drama(id(e, "dramaId")), "accountId") == aid)
                    list.add(m("dramaId", id(e, "dramaId"), "episodeId", id(e, "episodeId"), "part", num(e, "part"),
                            "titlePage", String.format(s.seed.get("snapUrl").getAsString(), id(e, "episodeId")),
                            "paidEpisodes", num(e, "price") > 0 ? 1 : 0));
            return page(r, list);
        });
        on.put("getIndexFocusList", r -> {
            List<Object> list = new ArrayList<>();
            if (r.u != null) for (long a : r.u.focus) list.add(s.authorView(r.u, s.author(a)));
            return page(r, list);
        });
        on.put("recommendFocus", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject a : s.authors.values())
                if (r.u == null || !r.u.focus.contains(id(a, "accountId"))) list.add(s.authorView(r.u, a));
            return page(r, list);
        });
        on.put("toFocusOn", r -> {
            User u = r.me();
            long aid = id(s.author(r.need("accountId")), "accountId");
            return toggle(u.focus, aid);
        });
        on.put("toLike", r -> toggle(r.me().likes, id(s.episode(r.need("episodeId")), "episodeId")));
        on.put("toCollect", r -> toggle(r.me().favs, id(s.episode(r.need("episodeId")), "episodeId")));

        // ---- sign-in and tasks ----
        on.put("getSignInfo", r -> {
            User u = r.me();
            int streak = s.signStreak(u), inCycle = streak == 0 ? 0 : (streak - 1) % 7 + 1;
            List<Object> days = new ArrayList<>();
            for (int i = 1; i <= 7; i++) days.add(m("day", i, "checkInFlag", i <= inCycle ? 1 : 0));
            int ads = today().equals(u.adsDate) ? u.adsDay : 0;
            int signBeans = s.seed.get("signBeans").getAsInt(), adBeans = s.seed.get("adBeans").getAsInt();
            List<Object> tasks = Arrays.asList(
                    task(1, "观看短剧", "观看任意一集短剧", today().equals(u.watchedDate) ? 1 : 0, 1),
                    task(2, "观看广告", "每看一次广告得" + adBeans + "金豆", ads, ADS_PER_DAY),
                    task(3, "分享海报", "分享海报给好友", 0, 1));
            return m("todayCheckIn", u.signDays.contains(today()) ? 1 : 0, "continuousCheckIn", streak,
                    "checkInTip", "已连续签到" + streak + "天", "balance", String.valueOf(u.beans),
                    "tip", "每日签到可得" + signBeans + "金豆", "checkInRecord", days, "taskList", tasks);
        });
        on.put("toSign", r -> {
            User u = r.me();
            if (!u.signDays.add(today())) throw fail("今日已签到");
            s.credit(u, 5, BigDecimal.valueOf(s.seed.get("signBeans").getAsInt()), "签到奖励");
            return null;
        });
        on.put("watchAds", r -> {
            User u = r.me();
            if (!today().equals(u.adsDate)) {
                u.adsDate = today();
                u.adsDay = 0;
            }
            if (u.adsDay >= ADS_PER_DAY) throw fail("今日广告任务已完成");
            u.adsDay++;
            s.credit(u, 5, BigDecimal.valueOf(s.seed.get("adBeans").getAsInt()), "观看广告奖励");
            return null;
        });

        // ---- unlocking ----
        on.put("unlockOneEpisode", r -> {
            User u = r.me();
            JsonObject e = s.episode(r.need("episodeId"));
            if (s.unlocked(u, e)) return null;
            s.spendBeans(u, num(e, "price"), "解锁剧集");
            u.unlocked.add(id(e, "episodeId"));
            return null;
        });
        on.put("unlockAdsEpisode", r -> {
            User u = r.me();
            JsonObject e = s.episode(r.need("episodeId"));
            if (r.str("adId").isEmpty()) throw fail("广告未播放完成");
            u.unlocked.add(id(e, "episodeId"));
            return null;
        });
        on.put("unlockAllInfo", r -> {
            JsonObject d = s.drama(r.need("dramaId"));
            Map<String, Object> v = s.dramaView(d);
            v.put("totalPrice", String.valueOf(lockedPrice(s, r.me(), d))); // prices are text in the app's model
            v.put("finish", num(d, "finish"));
            return v;
        });
        on.put("unlockAllEpisode", r -> {
            User u = r.me();
            JsonObject d = s.drama(r.need("dramaId"));
            s.spendBeans(u, lockedPrice(s, u, d), "解锁全集");
            for (JsonElement e : d.getAsJsonArray("episodes")) u.unlocked.add(id(e, "episodeId"));
            return null;
        });

        // ---- member shop and orders ----
        on.put("getRechargeOption", r -> m("vipUrl", s.seed.get("vipUrl"), "privacyUrl", s.seed.get("privacyUrl"),
                "vipList", s.seed.get("vipList"), "beanList", s.seed.get("beanList")));
        on.put("getPayMethod", r -> {
            List<Object> kinds = new ArrayList<>();
            for (JsonElement k : s.seed.getAsJsonArray("payMethods")) {
                JsonObject o = k.getAsJsonObject().deepCopy();
                o.addProperty("balance", r.u == null ? "0" : r.u.balance.stripTrailingZeros().toPlainString());
                kinds.add(o);
            }
            return m("kindList", kinds);
        });
        on.put("getExchangeProduct", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("exchangeProducts")) list.add(e);
            return page(r, list);
        });
        on.put("createOrder", r -> {
            User u = r.me();
            Order o = new Order();
            long configId = r.need("configId");
            for (String list : new String[]{"vipList", "beanList"})
                for (JsonElement e : s.seed.getAsJsonArray(list))
                    if (id(e, "configId") == configId) {
                        o.option = e.getAsJsonObject();
                        o.vip = list.equals("vipList");
                    }
            if (o.option == null) throw fail("套餐不存在");
            o.kind = (int) r.lng("kind", 1);
            o.uid = u.uid;
            o.time = now();
            o.payOrderNo = "P" + System.currentTimeMillis() + s.digits(4);
            s.orders.put(o.payOrderNo, o);
            BigDecimal price = new BigDecimal(o.option.get("price").getAsString());
            int balancePay = 0;
            if (o.kind == 1 && u.balance.compareTo(price) >= 0) {
                s.credit(u, 3, price.negate(), o.vip ? "购买会员" : "购买金豆");
                s.settle(o);
                balancePay = 1;
            }
            return m("payOrderNo", o.payOrderNo, "balancePay", balancePay, "state", o.state,
                    "url", balancePay == 1 ? "" : r.baseUrl + "pay/" + o.payOrderNo);
        });
        on.put("getPayOrderState", r -> {
            Order o = s.orders.get(r.str("payOrderNo"));
            if (o == null || !o.uid.equals(r.me().uid)) throw fail("订单不存在");
            return m("payOrderNo", o.payOrderNo, "state", o.state, "balancePay", 0, "url", "");
        });
    }

    interface DramaFilter {
        boolean keep(JsonObject d);
    }

    static List<Map<String, Object>> dramas(Store s, DramaFilter f) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject d : s.dramas.values()) if (f.keep(d)) list.add(s.dramaView(d));
        return list;
    }

    static Map<String, Object> toggle(Set<Long> set, long id) {
        if (!set.remove(id)) set.add(id);
        return m("state", set.contains(id) ? 1 : 0);
    }

    static Map<String, Object> task(int type, String name, String desc, int done, int need) {
        return m("type", type, "taskName", name, "description", desc, "icon", "", "progression", done,
                "conditionsAchieved", need, "status", done >= need ? 1 : 0);
    }

    static int lockedPrice(Store s, User u, JsonObject d) {
        int total = 0;
        for (JsonElement e : d.getAsJsonArray("episodes")) if (!s.unlocked(u, e.getAsJsonObject())) total += num(e.getAsJsonObject(), "price");
        return total;
    }
}
