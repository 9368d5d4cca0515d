/*
 * Part of the stand-in backend server: tech talk (技术探讨: posts, answers, follows), fishing grounds
 * (垂钓场: posts, their detail) and nearby trade (附近买卖: listings with distances), with the comments,
 * likes and collects that both detail kinds share.
 */
package com.example.administrator.zgscsc.server;

import static com.example.administrator.zgscsc.server.StandInServer.copy;
import static com.example.administrator.zgscsc.server.StandInServer.done;
import static com.example.administrator.zgscsc.server.StandInServer.fail;
import static com.example.administrator.zgscsc.server.StandInServer.now;
import static com.example.administrator.zgscsc.server.StandInServer.ok;
import static com.example.administrator.zgscsc.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

class TechFishingEndpoints {
    static final int PAGE = 2;

    static void register(StandInServer s) {
        // ---- 技术探讨 ----
        s.on("Api/Good/probeList", req -> {
            String kw = req.get("keyword"), u = req.get("user_id");
            List<JsonObject> rows = newest(s.find("probes", r -> str(r, "content").contains(kw)));
            return ok(map(rows, req.page(), p -> {
                JsonObject o = copy(p, "id", "user_id", "content", "url", "add_time");
                o.addProperty("nickname", str(s.user(str(p, "user_id")), "nickname"));
                o.addProperty("answer_num", String.valueOf(s.find("probe_answers", a -> str(a, "probe_id").equals(str(p, "id"))).size()));
                o.addProperty("is_guanzhu", s.follows(u, str(p, "user_id")) ? 1 : 0);
                return o;
            }));
        });
        s.on("Api/Good/probeAttention", req -> {
            String u = req.get("user_id"), kw = req.get("keyword");
            if (u.isEmpty()) {
                return fail("请先登录");
            }
            List<JsonObject> rows = s.find("follows", f -> str(f, "user_id").equals(u)
                    && s.user(str(f, "guanzhu_id")) != null && str(s.user(str(f, "guanzhu_id")), "nickname").contains(kw));
            return ok(map(rows, req.page(), f -> copy(s.user(str(f, "guanzhu_id")), "id", "headimgurl", "nickname")));
        });
        s.on("Api/Good/guanzhu", req -> {
            String u = req.get("user_id"), target = req.get("guanzhu_id");
            if (u.isEmpty()) {
                return fail("请先登录");
            }
            if (s.user(target) == null) {
                return fail("用户不存在");
            }
            if (u.equals(target)) {
                return fail("不能关注自己");
            }
            JsonArray follows = s.table("follows");
            remove(follows, f -> str(f, "user_id").equals(u) && str(f, "guanzhu_id").equals(target));
            if (req.get("is_guanzhu").equals("1")) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", u);
                f.addProperty("guanzhu_id", target);
                follows.add(f);
                return done("关注成功");
            }
            return done("已取消关注");
        });
        s.on("Api/Good/probeIssueList", req -> {
            JsonObject user = s.user(req.get("attention_id"));
            if (user == null) {
                return fail("用户不存在");
            }
            List<JsonObject> posts = newest(s.find("probes", p -> str(p, "user_id").equals(str(user, "id"))));
            JsonObject head = copy(user, "headimgurl", "nickname");
            head.addProperty("time", posts.isEmpty() ? "" : str(posts.get(0), "add_time"));
            head.addProperty("is_attention", s.follows(req.get("user_id"), str(user, "id")) ? "1" : "0");
            JsonObject data = new JsonObject();
            data.add("user", head);
            data.add("skill", map(posts, req.page(), p -> copy(p, "id", "content", "add_time")));
            return ok(data);
        });
        s.on("Api/Good/probeInfoList", req -> {
            JsonObject p = s.byId("probes", req.get("probe_id"));
            if (p == null) {
                return fail("问题不存在");
            }
            JsonObject o = copy(s.user(str(p, "user_id")), "headimgurl", "nickname");
            o.addProperty("add_time", str(p, "add_time"));
            o.addProperty("is_guanzhu", s.follows(req.get("user_id"), str(p, "user_id")) ? 1 : 0);
            o.addProperty("user_id", str(p, "user_id"));
            return ok(o);
        });
        s.on("Api/Good/probeInfo", req -> {
            String id = req.get("probe_id");
            if (s.byId("probes", id) == null) {
                return fail("问题不存在");
            }
            List<JsonObject> rows = newest(s.find("probe_answers", a -> str(a, "probe_id").equals(id)));
            JsonObject data = new JsonObject();
            data.addProperty("answer_num", String.valueOf(rows.size()));
            data.add("answers", map(rows, req.page(), a -> {
                JsonObject o = copy(a, "id", "user_id", "answer", "add_time");
                o.addProperty("headimgurl", str(s.user(str(a, "user_id")), "headimgurl"));
                o.addProperty("nickname", str(s.user(str(a, "user_id")), "nickname"));
                return o;
            }));
            return ok(data);
        });
        s.on("Api/Good/skillProbe", req -> {
            if (req.get("user_id").isEmpty()) {
                return fail("请先登录");
            }
            if (req.get("content").trim().isEmpty()) {
                return fail("回答内容不能为空");
            }
            if (s.byId("probes", req.get("probe_id")) == null) {
                return fail("问题不存在");
            }
            JsonObject a = record(s, "user_id", req.get("user_id"));
            a.addProperty("probe_id", req.get("probe_id"));
            a.addProperty("answer", req.get("content"));
            s.table("probe_answers").add(a);
            return done("回答成功");
        });

        // ---- 垂钓场 ----
        s.on("Api/nearbyGood/fishingPole", req -> {
            String u = req.get("user_id"), type = req.get("type"), kw = req.get("keyword");
            if (type.equals("4") && u.isEmpty()) {
                return fail("请先登录");
            }
            List<JsonObject> rows = newest(s.find("fishing_posts", p -> str(p, "title").contains(kw)
                    && (type.equals("4") ? s.follows(u, str(p, "user_id")) : str(p, "type").equals(type))));
            return ok(map(rows, req.page(), p -> {
                JsonObject o = copy(p, "id", "title", "create_time", "user_id", "view_num");
                o.addProperty("nickname", str(s.user(str(p, "user_id")), "nickname"));
                o.addProperty("headimgurl", str(s.user(str(p, "user_id")), "headimgurl"));
                o.addProperty("zan_num", String.valueOf(s.find("likes", l -> str(l, "relation_id").equals(str(p, "id")) && str(l, "zan_shou").equals("2")).size()));
                o.addProperty("pinglun_num", String.valueOf(s.find("comments", c -> str(c, "share_id").equals(str(p, "id"))).size()));
                o.addProperty("is_guanzhu", s.follows(u, str(p, "user_id")) ? "1" : "0");
                o.add("url", p.get("img"));
                return o;
            }));
        });
        s.on("Api/nearbyGood/fishingPoleInfo", req -> {
            JsonObject p = s.byId("fishing_posts", req.get("share_id"));
            if (p == null) {
                return fail("内容不存在");
            }
            String u = req.get("user_id");
            p.addProperty("view_num", String.valueOf(Integer.parseInt(str(p, "view_num")) + 1));
            JsonObject o = copy(p, "img", "create_time", "title", "price", "spec", "user_id");
            o.addProperty("nickname", str(s.user(str(p, "user_id")), "nickname"));
            o.addProperty("headimgurl", str(s.user(str(p, "user_id")), "headimgurl"));
            o.addProperty("is_guanzhu", s.follows(u, str(p, "user_id")) ? "1" : "0");
            o.addProperty("is_zan", liked(s, u, str(p, "id"), "2"));
            o.addProperty("is_shou", liked(s, u, str(p, "id"), "1"));
            return ok(o);
        });

        // ---- 附近买卖 ----
        s.on("Api/nearbyGood/nearbyList", req -> {
            String kw = req.get("keyword"), order = req.get("ordertype"), within = req.get("distance");
            List<JsonObject> rows = s.find("nearby_goods", g -> str(g, "name").contains(kw)
                    && (within.isEmpty() || !km(req, g).isEmpty() && Double.parseDouble(km(req, g)) * 1000 <= Double.parseDouble(within)));
            Comparator<JsonObject> price = Comparator.comparingDouble(g -> Double.parseDouble(str(g, "price")));
            if (order.equals("0")) {
                rows.sort(Comparator.comparingDouble(g -> km(req, g).isEmpty() ? Double.MAX_VALUE : Double.parseDouble(km(req, g))));
            } else if (order.equals("1")) {
                rows.sort(price.reversed());
            } else if (order.equals("2")) {
                rows.sort(price);
            } else if (order.equals("3")) {
                rows = newest(rows);
            }
            return ok(map(rows, req.page(), g -> {
                JsonObject o = copy(g, "id", "name", "price", "unit", "logo");
                o.addProperty("nickname", str(s.user(str(g, "user_id")), "nickname"));
                o.addProperty("user_url", str(s.user(str(g, "user_id")), "headimgurl"));
                o.addProperty("distance", km(req, g).isEmpty() ? "" : km(req, g) + "km");
                return o;
            }));
        });
        s.on("Api/nearbyGood/nearbyInfo", req -> {
            JsonObject g = s.byId("nearby_goods", req.get("sell_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            String u = req.get("user_id");
            g.addProperty("look_num", String.valueOf(Integer.parseInt(str(g, "look_num")) + 1));
            JsonObject seller = s.user(str(g, "user_id"));
            JsonObject o = copy(g, "img", "add_time", "name", "price", "look_num", "address", "latitude", "longitude");
            o.addProperty("nickname", str(seller, "nickname"));
            o.addProperty("user_url", str(seller, "headimgurl"));
            o.addProperty("phone", str(seller, "phone"));
            o.addProperty("distance", km(req, g).isEmpty() ? "" : km(req, g) + "km");
            o.addProperty("is_zan", liked(s, u, str(g, "id"), "2"));
            o.addProperty("is_shou", liked(s, u, str(g, "id"), "1"));
            return ok(o);
        });

        // ---- comments, likes and collects of both detail kinds ----
        s.on("Api/nearbyGood/fishingPolePing", req -> {
            String id = req.get("share_id");
            if (id.isEmpty()) {
                return fail("缺少share_id");
            }
            return ok(map(newest(s.find("comments", c -> str(c, "share_id").equals(id))), req.page(), c -> {
                JsonObject o = copy(c, "id", "user_id", "contnet", "add_time");
                o.addProperty("name", str(s.user(str(c, "user_id")), "nickname"));
                o.addProperty("url", str(s.user(str(c, "user_id")), "headimgurl"));
                return o;
            }));
        });
        s.on("Api/nearbyGood/pinglun", req -> {
            if (req.get("user_id").isEmpty()) {
                return fail("请先登录");
            }
            if (req.get("content").trim().isEmpty()) {
                return fail("评论内容不能为空");
            }
            if (req.get("sell_id").isEmpty()) {
                return fail("缺少sell_id");
            }
            JsonObject c = record(s, "user_id", req.get("user_id"));
            c.addProperty("share_id", req.get("sell_id"));
            c.addProperty("type", req.get("type"));
            c.addProperty("contnet", req.get("content"));
            s.table("comments").add(c);
            return done("评论成功");
        });
        s.on("Api/nearbyGood/collect", req -> {
            String u = req.get("user_id"), id = req.get("relation_id"), kind = req.get("zan_shou");
            if (u.isEmpty()) {
                return fail("请先登录");
            }
            if (id.isEmpty() || !(kind.equals("1") || kind.equals("2"))) {
                return fail("参数错误");
            }
            remove(s.table("likes"), l -> str(l, "user_id").equals(u) && str(l, "relation_id").equals(id)
                    && str(l, "zan_shou").equals(kind));
            String what = kind.equals("1") ? "收藏" : "点赞";
            if (req.get("is_zan").equals("1")) {
                JsonObject l = record(s, "user_id", u);
                l.addProperty("relation_id", id);
                l.addProperty("type", req.get("type"));
                l.addProperty("zan_shou", kind);
                s.table("likes").add(l);
                return done(what + "成功");
            }
            return done("已取消" + what);
        });
    }

    // ---- helpers ----

    private static void remove(JsonArray table, Predicate<JsonObject> where) {
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            if (where.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    private static String liked(StandInServer s, String user, String id, String kind) {
        return s.find("likes", l -> str(l, "user_id").equals(user) && str(l, "relation_id").equals(id)
                && str(l, "zan_shou").equals(kind)).isEmpty() ? "0" : "1";
    }

    /** Distance in km from the request's position to a record's, or "" without a position. */
    private static String km(StandInServer.Req req, JsonObject g) {
        return StandInServer.distance(req.get("latitude"), req.get("longitude"),
                Double.parseDouble(str(g, "latitude")), Double.parseDouble(str(g, "longitude")));
    }

    /** Newest first: ids grow with time (seeded rows, then newId()). */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject r) -> Integer.parseInt(str(r, "id"))).reversed());
        return rows;
    }

    private static JsonArray map(List<JsonObject> rows, int page, Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.page(rows, page, PAGE)) {
            out.add(f.apply(e.getAsJsonObject()));
        }
        return out;
    }

    private static JsonObject record(StandInServer s, String key, String value) {
        JsonObject r = new JsonObject();
        r.addProperty("id", s.newId());
        r.addProperty(key, value);
        r.addProperty("add_time", now());
        return r;
    }
}
