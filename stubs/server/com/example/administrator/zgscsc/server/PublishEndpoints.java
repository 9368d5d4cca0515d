/*
 * Part of the stand-in backend server: the publish board (发布). Supply and purchase posts (units,
 * categories, places, publish, list, delete), shared experiences (published, listed) with their likes and comments,
 * and the picture upload the supply form uses.
 */
package com.example.administrator.zgscsc.server;

import static com.example.administrator.zgscsc.server.StandInServer.done;
import static com.example.administrator.zgscsc.server.StandInServer.fail;
import static com.example.administrator.zgscsc.server.StandInServer.now;
import static com.example.administrator.zgscsc.server.StandInServer.ok;
import static com.example.administrator.zgscsc.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class PublishEndpoints {
    static final int PAGE = 3;

    static void register(StandInServer s) {
        s.on("Api/good/unitList", req -> needApp(req) != null ? needApp(req) : ok(s.table("fabu_units")));
        s.on("Api/Order/cityList", req -> {
            if (needApp(req) != null) {
                return needApp(req);
            }
            JsonArray out = new JsonArray();
            JsonArray cities = s.table("cities");
            for (int i = 0; i < cities.size(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(i + 1));
                c.addProperty("name", str(cities.get(i).getAsJsonObject(), "name"));
                out.add(c);
            }
            return ok(out);
        });
        s.on("Api/good/publishSupply", req -> {
            if (s.user(req.get("user_id")) == null) {
                return fail("请先登录");
            }
            String type = req.get("type");
            if (!type.equals("1") && !type.equals("2")) {
                return fail("发布类型错误");
            }
            if (req.get("title").trim().isEmpty()) {
                return fail("请输入标题");
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", s.newId());
            post.addProperty("create_time", now());
            for (String key : new String[]{"user_id", "type", "title", "shop_num", "address", "purchasing_id",
                    "expect_address", "purchase", "content", "supplier_time", "logo"}) {
                post.addProperty(key, req.get(key));
            }
            JsonObject kind = s.byId("good_types", req.get("purchasing_id"));
            post.addProperty("type_name", kind == null ? "" : str(kind, "name"));
            s.table("supply_posts").add(post);
            return done("发布成功");
        });
        s.on("Api/good/publishSupplyList", req -> {
            String type = req.get("type");
            // the board asks without user_id (everyone's posts); "my posts" sends the user's id
            boolean mine = req.params.containsKey("user_id");
            if (mine && s.user(req.get("user_id")) == null) {
                return fail("请先登录");
            }
            List<JsonObject> rows = s.find("supply_posts", p -> str(p, "type").equals(type)
                    && (!mine || str(p, "user_id").equals(req.get("user_id"))));
            rows.sort(newestFirst());
            JsonArray out = StandInServer.page(rows, req.page(), PAGE);
            for (JsonElement e : out) {
                JsonObject user = s.user(str(e.getAsJsonObject(), "user_id"));
                for (String key : new String[]{"nickname", "headimgurl", "phone"}) {
                    e.getAsJsonObject().addProperty(key, user == null ? "" : str(user, key));
                }
            }
            return ok(out);
        });
        s.on("Api/good/publishSupplydelete", req -> {
            if (s.user(req.get("user_id")) == null) {
                return fail("请先登录");
            }
            JsonObject post = s.byId("supply_posts", req.get("id"));
            if (post == null) {
                return fail("信息不存在");
            }
            if (!str(post, "user_id").equals(req.get("user_id"))) {
                return fail("只能删除自己的发布");
            }
            s.table("supply_posts").remove(post);
            return done("删除成功");
        });
        s.on("Api/good/shareList", req -> {
            List<JsonObject> rows = s.find("shares", p -> str(p, "type").equals("1"));
            rows.sort(newestFirst());
            JsonArray out = new JsonArray();
            for (JsonElement e : StandInServer.page(rows, req.page(), PAGE)) {
                JsonObject row = withUser(s, e.getAsJsonObject());
                String id = str(row, "id");
                row.addProperty("zan_num", String.valueOf(s.find("collects", c -> isZan(c, id)).size()));
                row.addProperty("remark_num", String.valueOf(s.find("share_comments", c -> str(c, "share_id").equals(id)).size()));
                out.add(row);
            }
            return ok(out);
        });
        // 发布分享: type 1 joins the board's shared experiences, type 2 the fishing grounds' 垂钓分享 posts
        s.on("Api/good/share", req -> {
            if (s.user(req.get("user_id")) == null) {
                return fail("请先登录");
            }
            String type = req.get("type");
            if (!type.equals("1") && !type.equals("2")) {
                return fail("分享类型错误");
            }
            if (req.get("title").trim().isEmpty()) {
                return fail("请输入标题");
            }
            JsonArray img = new JsonArray();
            for (String url : req.get("img").split(",")) {
                if (!url.trim().isEmpty() && img.size() < 3) {
                    img.add(url.trim());
                }
            }
            JsonObject share = new JsonObject();
            share.addProperty("id", s.newId());
            share.addProperty("user_id", req.get("user_id"));
            share.addProperty("type", type);
            share.addProperty("title", req.get("title"));
            share.add("img", img);
            share.addProperty("create_time", now());
            if (type.equals("2")) {
                share.addProperty("price", "");
                share.addProperty("spec", "");
                share.addProperty("view_num", "0");
            }
            s.table(type.equals("1") ? "shares" : "fishing_posts").add(share);
            return done("分享成功");
        });
        shares(s, "Api/nearbyGood/fishingPoleInfo", "share_id", req -> {
            JsonObject share = s.byId("shares", req.get("share_id"));
            if (share == null) {
                return fail("内容不存在");
            }
            JsonObject data = withUser(s, share.deepCopy());
            String id = str(share, "id");
            boolean zan = !s.find("collects", c -> isZan(c, id) && str(c, "user_id").equals(req.get("user_id"))).isEmpty();
            data.addProperty("is_zan", zan ? "1" : "0");
            data.addProperty("is_shou", "0");
            data.addProperty("is_guanzhu", "0");
            data.addProperty("price", "");
            data.addProperty("spec", "");
            return ok(data);
        });
        shares(s, "Api/nearbyGood/fishingPolePing", "share_id", req -> {
            String id = req.get("share_id");
            if (s.byId("shares", id) == null) {
                return fail("内容不存在");
            }
            List<JsonObject> rows = s.find("share_comments", c -> str(c, "share_id").equals(id));
            rows.sort(newestFirst());
            JsonArray out = new JsonArray();
            for (JsonElement e : StandInServer.page(rows, req.page(), PAGE)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject user = s.user(str(c, "user_id"));
                JsonObject row = new JsonObject();
                row.addProperty("url", user == null ? "" : str(user, "headimgurl"));
                row.addProperty("name", user == null ? "" : str(user, "nickname"));
                row.addProperty("add_time", str(c, "add_time"));
                row.addProperty("contnet", str(c, "content"));
                out.add(row);
            }
            return ok(out);
        });
        shares(s, "Api/nearbyGood/pinglun", "sell_id", req -> {
            if (s.user(req.get("user_id")) == null) {
                return fail("请先登录");
            }
            if (req.get("content").trim().isEmpty()) {
                return fail("评论内容不能为空");
            }
            if (s.byId("shares", req.get("sell_id")) == null) {
                return fail("内容不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("share_id", req.get("sell_id"));
            c.addProperty("user_id", req.get("user_id"));
            c.addProperty("content", req.get("content"));
            c.addProperty("add_time", now());
            s.table("share_comments").add(c);
            return done("评论成功");
        });
        shares(s, "Api/nearbyGood/collect", "relation_id", req -> {
            if (s.user(req.get("user_id")) == null) {
                return fail("请先登录");
            }
            String id = req.get("relation_id"), kind = req.get("zan_shou");
            List<JsonObject> had = s.find("collects", c -> str(c, "relation_id").equals(id)
                    && str(c, "zan_shou").equals(kind) && str(c, "user_id").equals(req.get("user_id")));
            if (req.get("is_zan").equals("1")) {
                if (had.isEmpty()) {
                    JsonObject c = new JsonObject();
                    for (String key : new String[]{"user_id", "relation_id", "type", "zan_shou"}) {
                        c.addProperty(key, req.get(key));
                    }
                    s.table("collects").add(c);
                }
            } else if (req.get("is_zan").equals("2")) {
                for (JsonObject c : had) {
                    s.table("collects").remove(c);
                }
            } else {
                return fail("参数错误");
            }
            return ok(null);
        });
    }

    /**
     * The shared experiences' detail, comments and likes go through the same paths as the fishing
     * posts': a request about a shared experience is answered here, any other by the posts' endpoint.
     */
    private static void shares(StandInServer s, String path, String idKey, StandInServer.Endpoint shares) {
        StandInServer.Endpoint posts = s.endpoint(path);
        s.on(path, req -> s.byId("shares", req.get(idKey)) != null ? shares.handle(req) : posts.handle(req));
    }

    private static JsonObject needApp(StandInServer.Req req) {
        return req.get("appId").isEmpty() ? fail("缺少appId") : null;
    }

    private static boolean isZan(JsonObject c, String relationId) {
        return str(c, "relation_id").equals(relationId) && str(c, "zan_shou").equals("2");
    }

    private static JsonObject withUser(StandInServer s, JsonObject row) {
        JsonObject user = s.user(str(row, "user_id"));
        row.addProperty("nickname", user == null ? "" : str(user, "nickname"));
        row.addProperty("headimgurl", user == null ? "" : str(user, "headimgurl"));
        return row;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject r) -> Integer.parseInt(str(r, "id"))).reversed();
    }
}
