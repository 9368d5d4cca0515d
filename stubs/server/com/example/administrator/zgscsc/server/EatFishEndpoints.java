/*
 * Part of the stand-in backend server: the fish restaurants (我要吃鱼): the nearby list and its
 * filter options, a restaurant's detail, its menu and its comments; and the shop page of a nearby
 * shop (its detail, goods categories, goods of a category and comments).
 */
package com.example.administrator.zgscsc.server;

import static com.example.administrator.zgscsc.server.StandInServer.fail;
import static com.example.administrator.zgscsc.server.StandInServer.ok;
import static com.example.administrator.zgscsc.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class EatFishEndpoints {
    static final int PAGE = 2;

    static void register(StandInServer s) {
        s.on("Api/NearbyGood/nearbyshopindexapp", req -> {
            if (req.get("appId").isEmpty()) {
                return fail("缺少appId");
            }
            String type = req.get("type_id"), keyword = req.get("keyword");
            String sift = req.get("sift_id"), service = req.get("service_id");
            List<JsonObject> shops = s.find("eatfish_shops", r -> (type.isEmpty() || str(r, "type_id").equals(type))
                    && str(r, "shangjianame").contains(keyword)
                    && (sift.isEmpty() || r.getAsJsonArray("sift").contains(new JsonPrimitive(sift)))
                    && (service.isEmpty() || r.getAsJsonArray("service").contains(new JsonPrimitive(service))));
            String order = req.get("ordertype");
            if (order.equals("2")) {
                shops.sort(Comparator.comparingInt((JsonObject r) -> -r.get("xiao_num").getAsInt()));
            } else if (order.equals("3")) {
                shops.sort(Comparator.comparingDouble((JsonObject r) -> km(req, r)));
            } else {
                shops.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("shangjia_fen").getAsDouble()));
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : StandInServer.page(shops, req.page(), PAGE)) {
                JsonObject r = e.getAsJsonObject(), row = new JsonObject();
                for (String key : new String[]{"id", "logo", "shangjianame", "shangjia_fen", "price", "xiao_num", "duration", "uptosend"}) {
                    row.addProperty(key, str(r, key));
                }
                row.addProperty("distance", distance(req, r));
                row.add("service_id", services(s, r));
                JsonArray goods = new JsonArray();
                for (JsonObject d : s.find("eatfish_dishes", d -> str(d, "shangjia_id").equals(str(r, "id")))) {
                    JsonObject g = new JsonObject();
                    g.addProperty("logo", str(d, "url"));
                    g.addProperty("name", str(d, "name"));
                    g.addProperty("price", str(d, "price"));
                    goods.add(g);
                }
                row.add("commodity", goods);
                data.add(row);
            }
            return ok(data);
        });
        s.on("Api/NearbyGood/nearbyshopfiltrate", req -> {
            if (req.get("appId").isEmpty()) {
                return fail("缺少appId");
            }
            JsonObject data = new JsonObject();
            data.add("sift", s.table("eatfish_sift").deepCopy());
            data.add("service", s.table("eatfish_service").deepCopy());
            return ok(data);
        });
        s.on("Api/good/eatFish", req -> {
            JsonObject shop = s.byId("eatfish_shops", req.get("shangjia_id"));
            if (shop == null) {
                return noShop(req);
            }
            String id = str(shop, "id");
            JsonObject d = new JsonObject();
            d.add("shangjia_img", shop.get("imgs").deepCopy());
            d.addProperty("shangjia_fen", shop.get("shangjia_fen").getAsDouble());
            for (String key : new String[]{"shangjianame", "yingye", "detail", "huanjing_fen", "fuwu_fen", "shicai_fen", "lianxiphone"}) {
                d.addProperty(key, str(shop, key));
            }
            d.addProperty("latitude", str(shop, "lat"));
            d.addProperty("longitude", str(shop, "lng"));
            d.addProperty("distance", distance(req, shop));
            JsonObject menu = new JsonObject();
            menu.add("tuijian", dishes(s, id, "1", ""));
            menu.add("caidan", dishes(s, id, "2", ""));
            d.add("menu", menu);
            List<JsonObject> comments = comments(s, id);
            d.addProperty("pinglun_count", String.valueOf(comments.size()));
            JsonArray pinglun = new JsonArray();
            for (JsonObject c : comments.subList(0, Math.min(PAGE, comments.size()))) {
                pinglun.add(comment(s, c, false));
            }
            d.add("pinglun", pinglun);
            JsonArray tujian = new JsonArray();
            for (JsonObject o : s.find("eatfish_shops", o -> str(o, "type_id").equals(str(shop, "type_id")) && !str(o, "id").equals(id))) {
                JsonObject t = new JsonObject();
                for (String key : new String[]{"id", "logo", "shangjianame", "detail"}) {
                    t.addProperty(key, str(o, key));
                }
                t.addProperty("shangjia_fen", o.get("shangjia_fen").getAsDouble());
                t.addProperty("distance", distance(req, o));
                tujian.add(t);
            }
            d.add("tujian", tujian);
            return ok(d);
        });
        s.on("Api/Good/menuList", req -> {
            JsonObject shop = s.byId("eatfish_shops", req.get("shangjia_id"));
            if (shop == null) {
                return noShop(req);
            }
            if (!req.get("type").equals("1") && !req.get("type").equals("2")) {
                return fail("菜单类型错误");
            }
            return ok(dishes(s, str(shop, "id"), req.get("type"), req.get("user_id")));
        });
        s.on("Api/good/AquaculturePingLun", req -> commentPage(s, req, true));
        shopPage(s);
    }

    /** The shop page (Fjsc_DpxqActivity) of a nearby shop; its goods come from goodslist (shopGoods). */
    private static void shopPage(StandInServer s) {
        s.on("Api/NearbyGood/shangjiadetail", req -> {
            JsonObject shop = s.byId("eatfish_shops", req.get("shangjia_id"));
            if (shop == null) {
                return noShop(req);
            }
            JsonObject d = StandInServer.copy(shop, "id", "shangjianame", "logo", "duration", "notice", "uptosend", "lianxiphone");
            JsonObject type = s.byId("nearby_types", str(shop, "type_id"));
            d.addProperty("type_name", type == null ? "" : str(type, "name"));
            d.addProperty("address", str(shop, "detail"));
            d.addProperty("business_hours", str(shop, "yingye"));
            d.add("service", services(s, shop));
            return ok(d);
        });
        // the shop's goods categories: the menu types it has dishes of
        s.on("Api/NearbyGood/typelist", req -> {
            JsonObject shop = s.byId("eatfish_shops", req.get("shangjia_id"));
            if (shop == null) {
                return noShop(req);
            }
            JsonArray data = new JsonArray();
            for (JsonObject t : s.find("eatfish_menu_types", t -> dishes(s, str(shop, "id"), str(t, "id"), "").size() > 0)) {
                data.add(t.deepCopy());
            }
            return ok(data);
        });
        s.on("Api/NearbyGood/pinglunlist", req -> commentPage(s, req, false));
    }

    /** goodslist for a shop ("shangjia_id"): its goods of the category "type_id", 10 to a page. */
    static JsonObject shopGoods(StandInServer s, StandInServer.Req req) {
        JsonObject shop = s.byId("eatfish_shops", req.get("shangjia_id"));
        if (shop == null) {
            return noShop(req);
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject d : s.find("eatfish_dishes", d -> str(d, "shangjia_id").equals(str(shop, "id")) && str(d, "type").equals(req.get("type_id")))) {
            JsonObject good = StandInServer.copy(d, "id", "name", "price");
            good.addProperty("logo", str(d, "url"));
            goods.add(good);
        }
        return ok(StandInServer.page(goods, req.page(), 10));
    }

    private static JsonObject noShop(StandInServer.Req req) {
        return fail(req.get("shangjia_id").isEmpty() ? "缺少商家id" : "商家不存在");
    }

    /** A page of the shop's comments, newest first. */
    private static JsonObject commentPage(StandInServer s, StandInServer.Req req, boolean withPicture) {
        JsonObject shop = s.byId("eatfish_shops", req.get("shangjia_id"));
        if (shop == null) {
            return noShop(req);
        }
        JsonArray data = new JsonArray();
        for (JsonElement c : StandInServer.page(comments(s, str(shop, "id")), req.page(), PAGE)) {
            data.add(comment(s, c.getAsJsonObject(), withPicture));
        }
        return ok(data);
    }

    /** The names of the shop's services, each as {"name"}. */
    private static JsonArray services(StandInServer s, JsonObject shop) {
        JsonArray services = new JsonArray();
        for (JsonElement id : shop.getAsJsonArray("service")) {
            JsonObject name = new JsonObject();
            name.addProperty("name", str(s.byId("eatfish_service", id.getAsString()), "name"));
            services.add(name);
        }
        return services;
    }

    /** The shop's dishes of a menu type: tuijian/caidan rows of the detail, or menuList rows with the user's like. */
    private static JsonArray dishes(StandInServer s, String shop, String type, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : s.find("eatfish_dishes", d -> str(d, "shangjia_id").equals(shop) && str(d, "type").equals(type))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "url", "price"}) {
                row.addProperty(key, str(d, key));
            }
            row.addProperty("zan_num", str(d, "zan"));
            row.addProperty("count", str(d, "zan"));
            row.addProperty("is_zan", s.find("eatfish_dish_zan", z -> !userId.isEmpty()
                    && str(z, "user_id").equals(userId) && str(z, "dish_id").equals(str(d, "id"))).isEmpty() ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    /** The shop's comments, newest first. */
    private static List<JsonObject> comments(StandInServer s, String shop) {
        List<JsonObject> rows = s.find("eatfish_comments", c -> str(c, "shangjia_id").equals(shop));
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed());
        return rows;
    }

    private static JsonObject comment(StandInServer s, JsonObject c, boolean withPicture) {
        JsonObject user = s.user(str(c, "user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("user_name", user == null ? "" : str(user, "nickname"));
        row.addProperty("user_logo", user == null ? "" : str(user, "headimgurl"));
        row.addProperty("time", str(c, "time"));
        row.addProperty("text", str(c, "text"));
        if (withPicture) {
            row.add("url", c.has("url") ? c.get("url") : JsonNull.INSTANCE);
        }
        return row;
    }

    private static double km(StandInServer.Req req, JsonObject shop) {
        String d = StandInServer.distance(req.get("latitude"), req.get("longitude"),
                shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble());
        return d.isEmpty() ? 0 : Double.parseDouble(d);
    }

    private static String distance(StandInServer.Req req, JsonObject shop) {
        String d = StandInServer.distance(req.get("latitude"), req.get("longitude"),
                shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble());
        return d.isEmpty() ? "" : d + "km";
    }
}
