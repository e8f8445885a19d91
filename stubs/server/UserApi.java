// Stands in for the app's backend (no server ships with the app): the user/<method> endpoints —
// accounts, codes, profile, assets, invites, messages, friends and groups.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;

import static server.Store.*;

class UserApi {
    static void register(Map<String, Handler> on, Store s) {
        // ---- codes, login, password ----
        on.put("sendPhoneCode", r -> {
            s.sendCode(r.str("phone"), r.str("type"));
            return null;
        });
        on.put("sendEmailCode", r -> {
            s.sendCode(r.str("email"), r.str("type"));
            return null;
        });
        on.put("loginAccount", r -> {
            String type = r.str("type"), account = "1".equals(type) ? r.str("phone") : r.str("email");
            if (account.isEmpty()) throw fail("请输入账号");
            User u = s.byAccount(account);
            if ("3".equals(type)) {
                if (u == null || u.password.isEmpty() || !u.password.equals(r.str("password"))) throw fail("账号或密码错误");
            } else {
                s.checkCode(account, "1", r.str("code"));
                if (u == null) {
                    u = s.newUser(null);
                    if ("1".equals(type)) u.phone = account;
                    else u.email = account;
                    if (seedInt(s, "newUserBeans") > 0) s.credit(u, 5, BigDecimal.valueOf(seedInt(s, "newUserBeans")), "新人奖励");
                }
            }
            return s.userView(u, s.login(u));
        });
        on.put("resetPassword", r -> {
            String account = "1".equals(r.str("type")) ? r.str("phone") : r.str("email");
            User u = s.byAccount(account);
            if (u == null) throw fail("账号不存在");
            if (r.str("password").length() < 8) throw fail("密码不少于8位");
            s.checkCode(account, "3", r.str("code"));
            u.password = r.str("password");
            return null;
        });
        on.put("bindPhone", r -> bind(s, r, true));
        on.put("bindEmail", r -> bind(s, r, false));
        on.put("quitUser", r -> {
            s.tokens.remove(r.token);
            return null;
        });
        on.put("destroyUser", r -> {
            User u = r.me();
            s.tokens.values().removeIf(u.uid::equals);
            s.users.remove(u.uid);
            for (User x : s.users.values()) {
                x.friends.remove(u.uid);
                x.requests.remove(u.uid);
            }
            for (Group g : s.groups.values()) g.members.remove(u.uid);
            return null;
        });

        // ---- profile and settings ----
        on.put("getUserInfo", r -> s.userView(r.me(), r.token));
        on.put("setNick", r -> {
            User u = r.me();
            if (r.p.containsKey("nick")) {
                if (r.str("nick").isEmpty()) throw fail("昵称不能为空");
                u.nick = r.str("nick");
            }
            if (r.p.containsKey("avatar")) u.avatar = r.str("avatar");
            return null;
        });
        on.put("fileUpload", r -> {
            if (r.file == null) throw fail("请选择文件");
            String name = s.digits(12) + (r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : "");
            s.files.put(name, r.file);
            return m("url", r.baseUrl + "files/" + name);
        });
        on.put("getInitConfig", r -> {
            // skit.version names the app build this backend serves; build 1.0.2 (the local short-video variant)
            // gets no home columns and builds its own tabs.
            if (!"1.0.2".equals(System.getProperty("skit.version"))) return s.seed.get("config");
            JsonObject c = s.seed.getAsJsonObject("config").deepCopy();
            c.remove("androidColumnsList");
            return c;
        });
        on.put("getCountry", r -> s.seed.get("countries"));
        on.put("checkVersion", r -> {
            JsonObject v = s.seed.getAsJsonObject("version").deepCopy();
            v.addProperty("code", newer(v.get("number").getAsString(), r.str("number")) ? 0 : 1);
            return v;
        });
        on.put("getCustomerServiceList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : s.seed.getAsJsonArray("customerService")) list.add(s.friendView(r.u, s.findUser(c.getAsJsonObject().get("uid").getAsString())));
            return m("list", list);
        });
        on.put("submitFeedback", r -> {
            if (r.str("content").isEmpty()) throw fail("请输入反馈内容");
            s.feedback.add(m("uid", r.u == null ? "" : r.u.uid, "content", r.str("content"), "contact", r.str("contact"),
                    "imageUrl", r.str("imageUrl"), "createTime", now()));
            return null;
        });

        // ---- history, follows ----
        on.put("videoPlaySecond", r -> {
            User u = r.me();
            JsonObject e = s.episode(r.need("episodeId"));
            long dramaId = id(e, "dramaId");
            u.history.remove(dramaId);
            u.history.put(dramaId, new long[]{id(e, "episodeId"), r.lng("second", 0), System.currentTimeMillis()});
            u.watchedDate = today();
            return null;
        });
        on.put("getRecentlyViewed", r -> {
            List<Object> list = new ArrayList<>();
            if (r.u != null) for (Map.Entry<Long, long[]> h : r.u.history.entrySet()) {
                Map<String, Object> v = s.dramaView(s.drama(h.getKey()));
                long[] x = h.getValue();
                v.put("episodeId", x[0]);
                v.put("part", num(s.episode(x[0]), "part"));
                v.put("second", x[1]);
                v.put("playTime", String.format(Locale.CHINA, "播放至%s分%s秒", x[1] / 60, x[1] % 60));
                list.add(0, v);
            }
            return page(r, list);
        });
        on.put("getFavoriteLikeList", r -> {
            // type 1 the liked episodes, 2 the favourite ones, latest first, as drama cards at that episode
            List<Object> list = new ArrayList<>();
            for (long eid : r.lng("type", 1) == 2 ? r.me().favs : r.me().likes) {
                JsonObject e = s.episode(eid);
                Map<String, Object> v = s.dramaView(s.drama(id(e, "dramaId")));
                v.put("episodeId", eid);
                v.put("part", num(e, "part"));
                list.add(0, v);
            }
            return page(r, list);
        });
        on.put("getFocusList", r -> {
            List<Object> list = new ArrayList<>();
            for (long a : r.me().focus) list.add(s.authorView(r.u, s.author(a)));
            return page(r, list);
        });

        // ---- assets, orders, redeem codes ----
        on.put("getAccountBalance", r -> {
            User u = r.me();
            int t = (int) r.lng("accountType", 5);
            String q = t == 5 ? String.valueOf(u.beans) : t == 2 ? String.valueOf(u.points) : u.balance.stripTrailingZeros().toPlainString();
            return m("accountType", t, "name", t == 5 ? "金豆" : t == 2 ? "积分" : "余额", "quantity", q, "userId", u.userId,
                    "tipUrl", s.seed.getAsJsonObject("config").get("helpUrl").getAsString());
        });
        on.put("getAccountRecord", r -> {
            List<Object> list = new ArrayList<>();
            long t = r.lng("accountType", 5);
            for (Map<String, Object> l : r.me().ledger) if (((Integer) l.get("accountType")) == t) list.add(l);
            return page(r, list);
        });
        on.put("getOrderRecord", r -> {
            User u = r.me();
            List<Map<String, Object>> list = new ArrayList<>();
            int kind = (int) r.lng("kind", 1);
            for (Order o : s.orders.values())
                if (o.uid.equals(u.uid) && o.state == 2 && o.vip == (kind == 2))
                    list.add(m("payOrderNo", o.payOrderNo, "createTime", o.time, "amount", o.option.get("price").getAsString(),
                            "kind", kind, "quantity", String.valueOf(num(o.option, "beans")), "vipType", num(o.option, "vipType")));
            int ot = (int) r.lng("orderType", 0);
            if (ot > 0) {
                // 1/2 time, 3/4 VIP type, 5/6 bean quantity, 7/8 amount
                Comparator<Map<String, Object>> c = ot <= 2 ? Comparator.comparing(x -> (String) x.get("createTime"))
                        : ot <= 4 ? Comparator.comparing(x -> (Integer) x.get("vipType"))
                        : Comparator.comparing(x -> new BigDecimal((String) x.get(ot <= 6 ? "quantity" : "amount")));
                list.sort(ot % 2 == 1 ? c.reversed() : c);
            }
            return page(r, list);
        });
        on.put("getRedeemCode", r -> {
            User u = r.me();
            List<Object> list = new ArrayList<>();
            for (Code c : s.redeem.values())
                if (u.uid.equals(c.owner) || c.usedBy.contains(u.uid))
                    list.add(m("redeemCode", c.redeemCode, "type", c.type, "typeName", c.typeName, "createTime", c.createTime,
                            "expirationTime", c.expirationTime, "status", !c.usedBy.isEmpty() ? 1
                                    : c.expirationTime.compareTo(today()) < 0 ? 2 : 0));
            return page(r, list);
        });
        on.put("useRedeemCode", r -> {
            User u = r.me();
            Code c = s.redeem.get(r.str("redeemCode"));
            if (c == null) throw fail("兑换码无效");
            if (c.owner != null ? !c.usedBy.isEmpty() : c.usedBy.contains(u.uid)) throw fail("兑换码已使用");
            if (c.expirationTime.compareTo(today()) < 0) throw fail("兑换码已过期");
            c.usedBy.add(u.uid);
            s.addVip(u, c.type, c.days);
            return null;
        });

        // ---- invites ----
        on.put("getInviteInfo", r -> {
            User u = r.me();
            int direct = 0, indirect = 0;
            for (User x : s.users.values())
                if (u.uid.equals(x.parent)) direct++;
                else if (!x.parent.isEmpty() && s.users.containsKey(x.parent) && u.uid.equals(s.users.get(x.parent).parent)) indirect++;
            User p = s.users.get(u.parent);
            return m("inviteCode", u.inviteCode, "parentInviteCode", p == null ? "" : p.inviteCode, "direct", String.valueOf(direct),
                    "indirect", String.valueOf(indirect), "remark", s.seed.get("inviteRemark"),
                    "posterList", s.seed.getAsJsonObject("config").get("posterList"));
        });
        on.put("bindInvite", r -> {
            User u = r.me();
            if (!u.parent.isEmpty()) throw fail("已绑定邀请人");
            User p = null;
            for (User x : s.users.values()) if (x.inviteCode.equalsIgnoreCase(r.str("inviteCode"))) p = x;
            if (p == null) throw fail("邀请码不存在");
            for (User x = p; x != null; x = s.users.get(x.parent)) if (x == u) throw fail("不能绑定自己的邀请码");
            u.parent = p.uid;
            return null;
        });
        on.put("getInviteFriend", r -> {
            User u = r.me();
            List<Object> list = new ArrayList<>();
            for (User x : s.users.values()) if (u.uid.equals(x.parent)) list.add(m("nick", x.nick, "avatar", x.avatar, "registrationTime", x.created));
            return page(r, list);
        });

        // ---- system messages ----
        on.put("getMessageList", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("messages")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("readFlag", r.u != null && r.u.read.contains(id(o, "newsId")) ? 1 : 0);
                list.add(0, o);
            }
            return page(r, list);
        });
        on.put("readNews", r -> {
            r.me().read.add(r.need("newsId"));
            return null;
        });

        // ---- friends ----
        on.put("applyFriend", r -> {
            User u = r.me(), f = s.findUser(r.str("uid"));
            if (f == u) throw fail("不能添加自己为好友");
            if (u.friends.containsKey(f.uid)) throw fail("已经是好友");
            f.requests.remove(u.uid);
            f.requests.put(u.uid, "1");
            return null;
        });
        on.put("applyList", r -> {
            User u = r.me();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> q : u.requests.entrySet()) {
                User f = s.users.get(q.getKey());
                if (f == null) continue;
                Map<String, Object> v = s.friendView(u, f);
                v.put("state", q.getValue());
                v.put("applicant", f.uid);
                list.add(0, v);
            }
            return m("list", page(r, list).get("records"));
        });
        on.put("acceptFriend", r -> {
            User u = r.me(), f = s.findUser(r.str("uid"));
            if (!u.requests.containsKey(f.uid)) throw fail("好友申请不存在");
            u.requests.put(f.uid, "2");
            u.friends.putIfAbsent(f.uid, "1");
            f.friends.putIfAbsent(u.uid, "1");
            return null;
        });
        on.put("delFriend", r -> {
            User u = r.me(), f = s.findUser(r.str("uid"));
            u.friends.remove(f.uid);
            f.friends.remove(u.uid);
            return null;
        });
        on.put("setStar", r -> {
            User u = r.me();
            if (!u.friends.containsKey(r.str("uid"))) throw fail("对方不是你的好友");
            u.friends.put(r.str("uid"), "2".equals(r.str("switch")) ? "2" : "1");
            return null;
        });
        on.put("getAddressBook", r -> {
            User u = r.me();
            List<Object> list = new ArrayList<>(), stars = new ArrayList<>();
            for (Map.Entry<String, String> f : u.friends.entrySet()) {
                Map<String, Object> v = s.friendView(u, s.findUser(f.getKey()));
                list.add(v);
                if ("2".equals(f.getValue())) stars.add(v);
            }
            int joins = 0;
            for (Group g : s.groups.values()) if (u.uid.equals(g.owner) && "1".equals(g.status)) joins += g.requests.size();
            return m("list", list, "star_list", stars, "wait", String.valueOf(waiting(u)), "groupJoinCount", String.valueOf(joins));
        });
        on.put("getChatUserInfo", r -> s.friendView(r.me(), s.findUser(r.str("uid"))));
        on.put("waitContactStat", r -> m("isShow", String.valueOf(waiting(r.me()))));

        // ---- groups ----
        on.put("createGroup", r -> {
            User u = r.me();
            Group g = new Group();
            g.groupId = "G" + s.nextId++;
            g.ticket = s.digits(10);
            g.owner = u.uid;
            g.name = r.str("name");
            g.members.add(u.uid);
            addMembers(s, g, r.str("members"));
            if (g.members.size() < 3) throw fail("请选择两个群成员");
            if (g.name.isEmpty()) g.name = "群聊" + g.groupId;
            s.groups.put(g.groupId, g);
            return s.groupView(g, r.baseUrl);
        });
        on.put("getChatGroupInfo", r -> {
            r.me();
            return s.groupView(s.group(r), r.baseUrl);
        });
        on.put("getNotice", r -> {
            r.me();
            return s.groupView(s.group(r), r.baseUrl);
        });
        on.put("getChatGroupList", r -> {
            User u = r.me();
            List<Object> list = new ArrayList<>();
            for (Group g : s.groups.values()) if ("1".equals(g.status) && g.members.contains(u.uid)) list.add(s.groupView(g, r.baseUrl));
            return m("list", list);
        });
        on.put("getGroupMembers", r -> {
            User u = r.me();
            List<Object> list = new ArrayList<>();
            for (String m : s.group(r).members) list.add(s.friendView(u, s.findUser(m)));
            return m("list", list);
        });
        on.put("joinGroup", r -> {
            User u = r.me();
            Group g = null;
            if (!r.str("ticket").isEmpty()) {
                for (Group x : s.groups.values()) if (x.ticket.equals(r.str("ticket"))) g = x;
                if (g == null) throw fail("二维码已失效");
            } else {
                g = s.group(r);
                if (!g.members.contains(u.uid)) throw fail("你不是群成员");
                if (r.str("members").isEmpty()) throw fail("请选择群成员");
            }
            if (!"1".equals(g.status)) throw fail("该群已解散");
            String members = r.str("ticket").isEmpty() ? r.str("members") : u.uid;
            // with approval on, a join the owner did not make waits for the owner as a request
            if ("2".equals(g.approval) && !u.uid.equals(g.owner)) {
                for (String m : members.split(","))
                    if (!m.trim().isEmpty() && !g.members.contains(m.trim())) g.requests.put(s.findUser(m.trim()).uid, r.str("ticket").isEmpty() ? u.uid : "");
                throw fail("已申请入群，等待群主同意");
            }
            addMembers(s, g, members);
            return s.groupView(g, r.baseUrl);
        });
        on.put("getGroupJoinList", r -> {
            User u = r.me();
            List<Object> list = new ArrayList<>();
            for (Group g : s.groups.values())
                if (u.uid.equals(g.owner) && "1".equals(g.status))
                    for (Map.Entry<String, String> q : g.requests.entrySet()) {
                        User who = s.findUser(q.getKey()), by = s.users.get(q.getValue());
                        list.add(0, m("groupId", g.groupId, "uid", who.uid, "avatar", who.avatar, "name", who.nick,
                                "initiativeNickName", by == null ? "" : by.nick));
                    }
            return page(r, list);
        });
        on.put("agreeGroupJoin", r -> {
            Group g = s.group(r);
            if (!r.me().uid.equals(g.owner)) throw fail("只有群主才可以审核入群申请");
            if (g.requests.remove(r.str("uid")) == null) throw fail("入群申请不存在");
            g.members.add(r.str("uid"));
            return s.groupView(g, r.baseUrl);
        });
        on.put("groupQuit", r -> {
            User u = r.me();
            Group g = s.group(r);
            String who = r.str("uid");
            if (who.isEmpty()) throw fail("请选择群成员");
            if (!who.equals(u.uid) && !u.uid.equals(g.owner)) throw fail("只有群主才可以移除成员");
            g.members.removeAll(Arrays.asList(who.split(",")));
            if (!g.members.contains(g.owner) || g.members.size() < 3) g.status = "2";
            return null;
        });
        on.put("groupUpdate", r -> {
            r.me();
            Group g = s.group(r);
            if (r.p.containsKey("switch")) { // the owner's join approval: "2" on, "1" off
                if (!r.u.uid.equals(g.owner)) throw fail("只有群主才可以设置入群审核");
                g.approval = r.str("switch");
                return null;
            }
            if (r.str("name").isEmpty()) throw fail("请输入群聊名称");
            if (!g.members.contains(r.u.uid)) throw fail("你不是群成员");
            g.name = r.str("name");
            return null;
        });
        on.put("setGroupAnnouncement", r -> {
            Group g = s.group(r);
            if (!r.me().uid.equals(g.owner)) throw fail("只有群主才可以编辑群公告");
            g.notice = r.str("content");
            return null;
        });
    }

    static int seedInt(Store s, String k) {
        return s.seed.has(k) ? s.seed.get(k).getAsInt() : 0;
    }

    static Object bind(Store s, Req r, boolean phone) {
        User u = r.me();
        String account = r.str(phone ? "phone" : "email");
        User other = s.byAccount(account);
        if (account.isEmpty()) throw fail(phone ? "请输入手机号" : "请输入邮箱");
        if (other != null && other != u) throw fail(phone ? "该手机号已被绑定" : "该邮箱已被绑定");
        s.checkCode(account, "2".equals(r.str("type")) ? "4" : "2", r.str("code"));
        if (phone) u.phone = account;
        else u.email = account;
        return null;
    }

    static int waiting(User u) {
        int n = 0;
        for (String st : u.requests.values()) if ("1".equals(st)) n++;
        return n;
    }

    static void addMembers(Store s, Group g, String members) {
        for (String m : members.split(",")) if (!m.trim().isEmpty()) g.members.add(s.findUser(m.trim()).uid);
    }

    /** True when version a is later than b (dotted numbers). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
