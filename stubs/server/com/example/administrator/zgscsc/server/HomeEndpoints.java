/*
 * Part of the stand-in backend server: the home page's banners, national-mall and nearby-mall
 * categories, flash sale (with the time left in the current sale session), goods detail, live
 * videos and the paged hot articles.
 */
package com.example.administrator.zgscsc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.List;

/**
 * Most handlers require appId and return deep copies of whole tables. The flash sale uses
 * currentSession, which picks the earliest session end still after now, or else the earliest end
 * plus one day. For example, with sessions ending 12:00:00 and 20:00:00, at 21:00 the sale shows
 * the 12:00 session with 54000 seconds left, written as linetime "15:0:0" with unpadded fields.
 */
class HomeEndpoints {
    static final int ZIXUN_PAGE = 5;
    static final String[] GOOD_KEYS = {"id", "name", "logo", "price", "mktprice", "stock", "buy_count"};

    static void register(StandInServer s) {
        s.on("Api/Good/shopindexApp", req -> {
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            JsonObject data = new JsonObject();
            data.add("lun", s.table("home_banners").deepCopy());
            return StandInServer.ok(data);
        });
        s.on("Api/good/typelist", req -> {
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            return StandInServer.ok(s.table("good_types").deepCopy());
        });
        s.on("Api/NearbyGood/shopindexApp", req -> {
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            JsonObject data = new JsonObject();
            data.add("typelist", s.table("nearby_types").deepCopy());
            return StandInServer.ok(data);
        });
        s.on("Api/Good/miaoshaindex", req -> {
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            JsonObject session = currentSession(s);
            if (session == null) {
                // no session: no goods and no time left, which the page answers by hiding the block
                session = new JsonObject();
                session.add("goods", new JsonArray());
                session.addProperty("left", 0);
            }
            JsonArray goods = new JsonArray();
            for (JsonElement id : session.getAsJsonArray("goods")) {
                JsonObject good = s.byId("goods", id.getAsString());
                if (good != null) {
                    JsonObject row = new JsonObject();
                    for (String key : GOOD_KEYS) {
                        row.addProperty(key, StandInServer.str(good, key));
                    }
                    goods.add(row);
                }
            }
            long left = session.get("left").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("linetime", left / 3600 + ":" + left % 3600 / 60 + ":" + left % 60);
            data.add("goodlsit", goods);
            return StandInServer.ok(data);
        });
        s.on("Api/Good/gooddetail", req -> {
            JsonObject good = s.byId("goods", req.get("good_id"));
            if (req.get("appId").isEmpty() || good == null) {
                return StandInServer.fail("商品不存在");
            }
            // the good as the detail shows it: its sales are "sales_sum", or the sale's "buy_count"
            JsonObject data = StandInServer.copy(good, "id", "name", "logo", "price", "mktprice", "stock", "content");
            data.addProperty("sales_sum", good.has("sales_sum") ? StandInServer.str(good, "sales_sum") : StandInServer.str(good, "buy_count"));
            return StandInServer.ok(data);
        });
        s.on("Broadcast/Api/index", req -> {
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            JsonObject data = new JsonObject();
            data.add("video", s.table("videos").deepCopy());
            return StandInServer.ok(data);
        });
        s.on("Api/Index/zixun", req -> {
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            List<JsonObject> rows = s.find("zixun", r -> true);
            rows.sort((a, b) -> StandInServer.str(b, "time").compareTo(StandInServer.str(a, "time")));
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(rows.size()));
            data.add("zixun", StandInServer.page(rows, req.page(), ZIXUN_PAGE));
            return StandInServer.ok(data);
        });
    }

    /**
     * The sale session running now: the first one (by its "end", a time of day "H:mm:ss", up to
     * "24:00:00") that has not ended yet, else tomorrow's first; with "left", the seconds it has to go.
     */
    private static JsonObject currentSession(StandInServer s) {
        int now = LocalTime.now().toSecondOfDay();
        JsonObject next = null, first = null;
        int nextEnd = 0, firstEnd = 0;
        for (JsonElement e : s.table("miaosha_sessions")) {
            JsonObject session = e.getAsJsonObject();
            String[] hms = StandInServer.str(session, "end").split(":");
            int end = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
            if (first == null || end < firstEnd) {
                first = session;
                firstEnd = end;
            }
            if (end > now && (next == null || end < nextEnd)) {
                next = session;
                nextEnd = end;
            }
        }
        if (next == null && first != null) {
            next = first;
            nextEnd = firstEnd + 24 * 3600;
        }
        if (next == null) {
            return null;
        }
        JsonObject found = next.deepCopy();
        found.addProperty("left", nextEnd - now);
        return found;
    }
}
