/*
 * Part of the stand-in backend server: categories (typelists, typelisttwo), the goods list and a
 * good's detail, the share page and its invitation list, the nearby shops of a category with their
 * filter options, and search (history, aggregated search, shop search).
 */
package com.example.administrator.zgscsc.server;

import static com.example.administrator.zgscsc.server.StandInServer.fail;
import static com.example.administrator.zgscsc.server.StandInServer.ok;
import static com.example.administrator.zgscsc.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;

class GoodsSearchEndpoints {

    static void register(StandInServer s) {
        // left list of the category screen: the children of the category it was opened for
        s.on("Api/good/typelists", req -> {
            if (req.get("fast_id").isEmpty()) {
                return fail("缺少分类");
            }
            return ok(children(s, req.get("fast_id"), false));
        });
        // right grid: the groups under a left category, each with its sub-categories
        s.on("Api/Good/typelisttwo", req -> {
            if (req.get("fast_id").isEmpty()) {
                return fail("缺少分类");
            }
            return ok(children(s, req.get("fast_id"), true));
        });
        s.on("Api/NearbyGood/goodslist", req -> {
            String type = req.get("type_id"), san = req.get("san_id"), keyword = req.get("keyword").trim();
            if (type.isEmpty() && san.isEmpty()) {
                return fail("缺少分类");
            }
            List<JsonObject> goods = s.find("goods", g -> (type.isEmpty() || under(s, str(g, "cat"), type) || str(g, "type_id").equals(type))
                    && (san.isEmpty() || under(s, str(g, "cat"), san)) && str(g, "name").contains(keyword));
            switch (req.get("ordertype")) {
                case "2":
                    goods.sort(Comparator.comparingDouble(g -> -num(g, "sales_sum")));
                    break;
                case "3":
                    goods.sort(Comparator.comparingDouble(g -> num(g, "price") / num(g, "mktprice")));
                    break;
                case "4":
                    goods.sort(Comparator.comparingDouble(g -> num(g, "price")));
                    break;
                case "5":
                    goods.sort(Comparator.comparingDouble(g -> -num(g, "price")));
                    break;
                default:
            }
            return ok(StandInServer.page(goods, req.page(), 10));
        });
        // GET .../appId/22/good_id/<id>/user_id/<id>
        s.on("Api/Good/gooddetail", req -> {
            JsonObject good = s.byId("goods", req.get("good_id"));
            if (good == null) {
                return fail("商品不存在或已下架");
            }
            JsonObject reply = ok(good.deepCopy());
            JsonObject shop = s.byId("shops", str(good, "shangjia_id"));
            reply.getAsJsonObject("data").addProperty("shangjianame", shop == null ? "" : str(shop, "shangjianame"));
            return reply;
        });
        share(s);
        nearbyShops(s);
    }

    /**
     * The nearby shops of a category and the filter options: the eating-fish area serves the same
     * two calls from the same tables; these are registered only where it has not done so.
     */
    private static void nearbyShops(StandInServer s) {
        if (!s.serves("Api/NearbyGood/nearbyshopindexapp")) {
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
                switch (req.get("ordertype")) {
                    case "2":
                        shops.sort(Comparator.comparingDouble(r -> -num(r, "xiao_num")));
                        break;
                    case "3":
                        shops.sort(Comparator.comparingDouble(r -> num(distance(req, r), "km")));
                        break;
                    default:
                        shops.sort(Comparator.comparingDouble(r -> -num(r, "shangjia_fen")));
                }
                JsonArray data = new JsonArray();
                for (JsonElement e : StandInServer.page(shops, req.page(), 2)) {
                    JsonObject r = e.getAsJsonObject(), row = new JsonObject();
                    for (String key : new String[]{"id", "logo", "shangjianame", "shangjia_fen", "price", "xiao_num", "duration", "uptosend"}) {
                        row.addProperty(key, str(r, key));
                    }
                    row.addProperty("distance", str(distance(req, r), "km") + "km");
                    JsonArray services = new JsonArray();
                    for (JsonElement id : r.getAsJsonArray("service")) {
                        JsonObject name = new JsonObject();
                        name.addProperty("name", str(s.byId("eatfish_service", id.getAsString()), "name"));
                        services.add(name);
                    }
                    row.add("service_id", services);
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
        }
        if (!s.serves("Api/NearbyGood/nearbyshopfiltrate")) {
            s.on("Api/NearbyGood/nearbyshopfiltrate", req -> {
                if (req.get("appId").isEmpty()) {
                    return fail("缺少appId");
                }
                JsonObject data = new JsonObject();
                data.add("sift", s.table("eatfish_sift").deepCopy());
                data.add("service", s.table("eatfish_service").deepCopy());
                return ok(data);
            });
        }
    }

    /** {"km": distance from the request's position, or "" without one}. */
    private static JsonObject distance(StandInServer.Req req, JsonObject r) {
        JsonObject d = new JsonObject();
        d.addProperty("km", StandInServer.distance(req.get("latitude"), req.get("longitude"),
                r.get("lat").getAsDouble(), r.get("lng").getAsDouble()));
        return d;
    }

    private static void share(StandInServer s) {
        s.on("Api/Fenxiao/shouye", req -> {
            JsonObject user = s.user(req.get("user_id"));
            List<JsonObject> mine = s.find("share_invitations", r -> str(r, "user_id").equals(req.get("user_id")));
            if (user == null || mine.isEmpty()) {
                return fail("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("headimgurl", str(user, "headimgurl"));
            data.addProperty("nickname", str(user, "nickname"));
            data.addProperty("invitation", str(mine.get(0), "invitation"));
            data.addProperty("code", s.url() + "img/qrcode_" + str(mine.get(0), "invitation") + ".png");
            return ok(data);
        });
        // the users who signed up with this user's invitation code, newest first
        s.on("Api/Pay/yaoqin", req -> {
            if (s.user(req.get("user_id")) == null) {
                return fail("请先登录");
            }
            List<JsonObject> invited = s.find("share_invitations", r -> str(r, "inviter").equals(req.get("user_id")));
            invited.sort(Comparator.comparing((JsonObject r) -> str(r, "create_time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject r : invited) {
                JsonObject user = s.user(str(r, "user_id"));
                JsonObject item = new JsonObject();
                item.addProperty("headimgurl", str(user, "headimgurl"));
                item.addProperty("nickname", str(user, "nickname"));
                item.addProperty("create_time", str(r, "create_time"));
                out.add(item);
            }
            return ok(out);
        });
    }

    /** The categories under `pid`; with `withTypes`, each with its own children under "type". */
    private static JsonArray children(StandInServer s, String pid, boolean withTypes) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.find("good_categories", c -> str(c, "pid").equals(pid))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(c, "id"));
            item.addProperty("name", str(c, "name"));
            item.addProperty("logo", str(c, "logo"));
            if (withTypes) {
                item.add("type", children(s, str(c, "id"), false));
            }
            out.add(item);
        }
        return out;
    }

    /** Whether category `cat` is `ancestor` or lies under it. */
    private static boolean under(StandInServer s, String cat, String ancestor) {
        for (JsonObject c = s.byId("good_categories", cat); c != null; c = s.byId("good_categories", str(c, "pid"))) {
            if (str(c, "id").equals(ancestor)) {
                return true;
            }
        }
        return cat.equals(ancestor);
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
