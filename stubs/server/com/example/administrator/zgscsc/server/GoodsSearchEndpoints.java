/*
 * Part of the stand-in backend server: categories (typelists, typelisttwo), the goods list, the
 * share page (with its QR code) and its invitation list, and search (history, aggregated search,
 * shop search).
 */
package com.example.administrator.zgscsc.server;

import static com.example.administrator.zgscsc.server.StandInServer.copy;
import static com.example.administrator.zgscsc.server.StandInServer.fail;
import static com.example.administrator.zgscsc.server.StandInServer.ok;
import static com.example.administrator.zgscsc.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Categories form a tree in "good_categories", linked by pid: children builds one or two levels of
 * it, and under walks up the pid links to test ancestry when the goods list filters by type_id or
 * san_id. The goods list hands off to EatFishEndpoints.shopGoods when shangjia_id is given.
 * Otherwise it filters by category and keyword, then sorts by ordertype: 2 by sales descending, 3
 * by price over mktprice ascending, 4 by price ascending, 5 by price descending. num reads a field
 * that is not a number as 0. indexsearch logs the keyword when user_id is sent, then builds five
 * sections of at most three or four rows each. shops merges rows from the two shop tables and
 * sorts them by shangjia_fen. shouye gives a user without an invitation row a code of "ZG" and the
 * id padded to four digits (id 7 gives ZG0007), and stores a QR PNG of the link through putImage.
 */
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
            if (!req.get("shangjia_id").isEmpty()) {
                return EatFishEndpoints.shopGoods(s, req);
            }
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
        share(s);
        search(s);
    }

    private static void search(StandInServer s) {
        // the user's history: the keywords of the user's searches, newest first, each once
        s.on("Api/good/searchlog", req -> {
            String u = req.get("user_id");
            JsonArray tuijian = new JsonArray();
            List<String> seen = new ArrayList<>();
            List<JsonObject> logs = s.find("search_logs", l -> str(l, "user_id").equals(u));
            for (int i = logs.size() - 1; i >= 0 && seen.size() < 10; i--) {
                String keyword = str(logs.get(i), "keyword");
                if (!seen.contains(keyword)) {
                    seen.add(keyword);
                    JsonObject tag = new JsonObject();
                    tag.addProperty("keyword", keyword);
                    tuijian.add(tag);
                }
            }
            JsonObject data = new JsonObject();
            data.add("tuijian", tuijian);
            JsonObject reply = u.isEmpty() ? fail("请先登录") : ok(null);
            reply.add("data", data);
            return reply;
        });
        s.on("Api/good/searchlogdelete", req -> {
            String u = req.get("user_id");
            if (u.isEmpty()) {
                return fail("请先登录");
            }
            List<JsonObject> mine = s.find("search_logs", l -> str(l, "user_id").equals(u));
            if (mine.isEmpty()) {
                return fail("没有历史记录");
            }
            mine.forEach(l -> s.table("search_logs").remove(l));
            JsonObject reply = ok(null);
            reply.addProperty("msg", "删除成功");
            return reply;
        });
        // the five sections for a keyword, three of each at most (their own screens list them all)
        s.on("Api/good/indexsearch", req -> {
            String kw = req.get("keyword").trim(), u = req.get("user_id");
            if (kw.isEmpty()) {
                return fail("请输入搜索内容");
            }
            if (!u.isEmpty()) {
                JsonObject log = new JsonObject();
                log.addProperty("user_id", u);
                log.addProperty("keyword", kw);
                s.table("search_logs").add(log);
            }
            JsonObject data = new JsonObject();
            JsonArray shops = new JsonArray();
            for (JsonObject shop : first(shops(s, kw), 3)) {
                JsonObject row = shop.deepCopy();
                row.add("goodlist", row.remove("commodity"));
                shops.add(row);
            }
            data.add("goodList", shops);
            JsonArray bases = new JsonArray();
            for (JsonObject b : first(s.find("aquaculture_bases", b -> str(b, "shangjianame").contains(kw)), 3)) {
                JsonObject row = copy(b, "id", "logo", "shangjianame", "shangjia_fen", "address");
                row.addProperty("distance", km(req, b.get("lat").getAsString(), b.get("lng").getAsString()));
                bases.add(row);
            }
            data.add("aquacultureList", bases);
            JsonArray nearby = new JsonArray();
            for (JsonObject g : first(s.find("nearby_goods", g -> str(g, "name").contains(kw)), 4)) {
                JsonObject row = copy(g, "id", "name", "price", "unit", "logo");
                row.addProperty("nickname", str(s.user(str(g, "user_id")), "nickname"));
                row.addProperty("user_url", str(s.user(str(g, "user_id")), "headimgurl"));
                row.addProperty("distance", km(req, str(g, "latitude"), str(g, "longitude")));
                nearby.add(row);
            }
            data.add("nearbyList", nearby);
            JsonArray angling = new JsonArray();
            for (JsonObject p : first(s.find("fishing_posts", p -> str(p, "title").contains(kw)), 3)) {
                JsonObject row = copy(p, "id", "create_time", "title", "view_num");
                row.addProperty("nickname", str(s.user(str(p, "user_id")), "nickname"));
                row.addProperty("headimgurl", str(s.user(str(p, "user_id")), "headimgurl"));
                row.add("url", p.get("img"));
                row.addProperty("zan_num", String.valueOf(s.find("likes", l -> str(l, "relation_id").equals(str(p, "id")) && str(l, "zan_shou").equals("2")).size()));
                row.addProperty("pinglun_num", String.valueOf(s.find("comments", c -> str(c, "share_id").equals(str(p, "id"))).size()));
                row.addProperty("is_guanzhu", s.follows(u, str(p, "user_id")) ? 1 : 0);
                angling.add(row);
            }
            data.add("anglingList", angling);
            JsonArray probes = new JsonArray();
            for (JsonObject p : first(s.find("probes", p -> str(p, "content").contains(kw)), 3)) {
                JsonObject row = copy(p, "id", "content", "url", "add_time");
                row.addProperty("nickname", str(s.user(str(p, "user_id")), "nickname"));
                row.addProperty("answer_num", String.valueOf(s.find("probe_answers", a -> str(a, "probe_id").equals(str(p, "id"))).size()));
                row.addProperty("is_guanzhu", s.follows(u, str(p, "user_id")) ? 1 : 0);
                probes.add(row);
            }
            data.add("probeList", probes);
            return ok(data);
        });
        s.on("Api/good/shopsearch", req -> {
            String kw = req.get("keyword").trim();
            if (kw.isEmpty()) {
                return fail("请输入搜索内容");
            }
            return ok(StandInServer.page(shops(s, kw), req.page(), 2));
        });
    }

    /**
     * Shops whose name or one of whose goods' names holds the keyword, best rated first: the
     * mall's shops (is_o2o "0", goods from "goods") and the nearby shops (is_o2o "1", goods from
     * "eatfish_dishes").
     */
    private static List<JsonObject> shops(StandInServer s, String kw) {
        List<JsonObject> found = new ArrayList<>();
        for (String table : new String[]{"shops", "eatfish_shops"}) {
            boolean mall = table.equals("shops");
            for (JsonObject shop : s.find(table, r -> true)) {
                JsonArray goods = new JsonArray();
                for (JsonObject g : mall ? s.find("goods", g -> str(g, "shangjia_id").equals(str(shop, "id")))
                        : s.find("eatfish_dishes", d -> str(d, "shangjia_id").equals(str(shop, "id")))) {
                    JsonObject good = copy(g, "id", "name", "price");
                    good.addProperty("logo", str(g, mall ? "logo" : "url"));
                    goods.add(good);
                }
                if (str(shop, "shangjianame").contains(kw) || names(goods).contains(kw)) {
                    JsonObject row = copy(shop, "id", "logo", "shangjianame", "shangjia_fen");
                    row.addProperty("is_o2o", mall ? "0" : "1");
                    row.add("commodity", goods);
                    found.add(row);
                }
            }
        }
        found.sort(Comparator.comparingDouble(r -> -num(r, "shangjia_fen")));
        return found;
    }

    private static String names(JsonArray goods) {
        StringBuilder out = new StringBuilder();
        for (JsonElement g : goods) {
            out.append(str(g.getAsJsonObject(), "name")).append('\n');
        }
        return out.toString();
    }

    private static List<JsonObject> first(List<JsonObject> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    private static String km(StandInServer.Req req, String lat, String lng) {
        try {
            String d = StandInServer.distance(req.get("latitude"), req.get("longitude"), Double.parseDouble(lat), Double.parseDouble(lng));
            return d.isEmpty() ? "" : d + "km";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static void share(StandInServer s) {
        s.on("Api/Fenxiao/shouye", req -> {
            JsonObject user = s.user(req.get("user_id"));
            if (user == null) {
                return fail("请先登录");
            }
            List<JsonObject> mine = s.find("share_invitations", r -> str(r, "user_id").equals(req.get("user_id")));
            if (mine.isEmpty()) {
                // a user who came without an invitation gets a code of their own
                JsonObject row = new JsonObject();
                row.addProperty("user_id", str(user, "id"));
                row.addProperty("invitation", String.format("ZG%04d", Integer.parseInt(str(user, "id"))));
                row.addProperty("inviter", "");
                row.addProperty("create_time", StandInServer.now());
                s.table("share_invitations").add(row);
                mine.add(row);
            }
            String invitation = str(mine.get(0), "invitation"), path = "img/qrcode_" + invitation + ".png";
            JsonObject data = new JsonObject();
            data.addProperty("headimgurl", str(user, "headimgurl"));
            data.addProperty("nickname", str(user, "nickname"));
            data.addProperty("invitation", invitation);
            // the invitation link, which serves the QR code of itself
            data.addProperty("code", s.putImage(path, qrCode(s.url() + path)));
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

    /** A PNG of the QR code of the text, drawn by zxing. */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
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
