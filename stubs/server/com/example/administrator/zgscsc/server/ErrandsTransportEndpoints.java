/*
 * Part of the stand-in backend server: errand orders (异地代办: agency, agencyList, orderReceiving)
 * and water transport (水产运输: findDriver, linkDriver, transport, LookingCar, release, seekOutCar).
 */
package com.example.administrator.zgscsc.server;

import static com.example.administrator.zgscsc.server.StandInServer.done;
import static com.example.administrator.zgscsc.server.StandInServer.fail;
import static com.example.administrator.zgscsc.server.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each handler checks sign-in through s.user, reads or changes rows of the server's in-memory
 * tables "agency", "drivers", "driver_links" and "cargo", and answers with done, fail or ok. New
 * orders and cargo go through record, which rejects the whole row when any required field is
 * blank. Listings filter with find, are reversed to newest first by newest, and are cut into pages
 * of PAGE rows. An errand order goes from status 1 (open) to 2 (taken) to 3 (completed), or to 4
 * when its poster closes it; a cargo source goes from 1 to 2 when closed. linkDriver removes a
 * matching user, driver and type link before adding it again.
 */
class ErrandsTransportEndpoints {
    static final int PAGE = 10;
    static final String[] AGENCY = {"buy_goods", "buy_address", "shou_address", "conduct_time", "tip_price", "name", "phone"};
    static final String[] CARGO = {"loading", "unload", "loadage", "car_require", "pinlei", "add_time", "price"};

    static void register(StandInServer s) {
        s.on("Api/Good/agency", req -> {
            if (s.user(req.get("user_id")) == null) return fail("请先登录");
            JsonObject order = record(s, req, AGENCY);
            if (order == null) return fail("请填写完整的代办信息");
            order.addProperty("status", "1");
            order.addProperty("taker_id", "");
            s.table("agency").add(order);
            return done("发布成功");
        });
        // type 1 open orders of everyone, 2 orders this user took, 3 orders this user posted
        s.on("Api/Good/agencyList", req -> {
            String type = req.get("type"), user = req.get("user_id");
            if (!type.equals("1") && s.user(user) == null) return fail("请先登录");
            String key = type.equals("2") ? "taker_id" : type.equals("3") ? "user_id" : type.equals("1") ? "status" : null;
            if (key == null) return fail("类型错误");
            String value = type.equals("1") ? "1" : user;
            return StandInServer.ok(StandInServer.page(newest(s.find("agency", r -> str(r, key).equals(value))), req.page(), PAGE));
        });
        // type 1 accept an open order, 2 the taker completes it, 3 the publisher closes it
        s.on("Api/Order/orderReceiving", req -> {
            String user = req.get("user_id"), type = req.get("type");
            if (s.user(user) == null) return fail("请先登录");
            JsonObject order = s.byId("agency", req.get("order_id"));
            if (order == null) return fail("订单不存在");
            String status = str(order, "status");
            if (type.equals("1")) {
                if (!status.equals("1")) return fail("该订单已被接单或已关闭");
                if (str(order, "user_id").equals(user)) return fail("不能接自己发布的订单");
                order.addProperty("taker_id", user);
                order.addProperty("status", "2");
                return done("接单成功");
            } else if (type.equals("2")) {
                if (!str(order, "taker_id").equals(user) || !status.equals("2")) return fail("只能完成自己已接的订单");
                order.addProperty("status", "3");
                return done("订单已完成");
            } else if (type.equals("3")) {
                if (!str(order, "user_id").equals(user) || status.equals("4")) return fail("只能关闭自己发布的订单");
                order.addProperty("status", "4");
                return done("订单已关闭");
            }
            return fail("类型错误");
        });
        s.on("Api/good/findDriver", req -> StandInServer.ok(StandInServer.page(s.find("drivers", r -> true), req.page(), PAGE)));
        s.on("Api/good/linkDriver", req -> {
            String user = req.get("user_id"), driver = req.get("driver_id");
            if (s.user(user) == null) return fail("请先登录");
            if (s.byId("drivers", driver) == null) return fail("司机不存在");
            s.table("driver_links").remove(link(s, user, driver, req.get("type")));
            JsonObject link = new JsonObject();
            link.addProperty("user_id", user);
            link.addProperty("driver_id", driver);
            link.addProperty("type", req.get("type"));
            s.table("driver_links").add(link);
            return done("成功");
        });
        // drivers this user contacted, the latest first
        s.on("Api/good/transport", req -> {
            String user = req.get("user_id");
            if (s.user(user) == null) return fail("请先登录");
            List<JsonObject> drivers = new ArrayList<>();
            for (JsonObject l : newest(s.find("driver_links", r -> str(r, "user_id").equals(user) && str(r, "type").equals(req.get("type"))))) {
                drivers.add(s.byId("drivers", str(l, "driver_id")));
            }
            return StandInServer.ok(StandInServer.page(drivers, req.page(), PAGE));
        });
        s.on("Api/good/LookingCar", req -> {
            if (s.user(req.get("user_id")) == null) return fail("请先登录");
            JsonObject cargo = record(s, req, CARGO);
            if (cargo == null) return fail("请填写完整的货源信息");
            cargo.addProperty("content", req.get("content"));
            cargo.addProperty("status", "1");
            s.table("cargo").add(cargo);
            return done("发布成功");
        });
        // sources that are not closed, the latest first: this user's, or everyone's (找货主) when no user_id
        // is sent, each with its poster's phone
        s.on("Api/good/release", req -> {
            String user = req.get("user_id");
            boolean mine = req.params.containsKey("user_id");
            if (mine && s.user(user) == null) return fail("请先登录");
            JsonArray rows = StandInServer.page(newest(s.find("cargo",
                    r -> (!mine || str(r, "user_id").equals(user)) && str(r, "status").equals("1"))), req.page(), PAGE);
            for (JsonElement r : rows) {
                r.getAsJsonObject().addProperty("linkphone", str(s.user(str(r.getAsJsonObject(), "user_id")), "phone"));
            }
            return StandInServer.ok(rows);
        });
        s.on("Api/good/seekOutCar", req -> {
            String user = req.get("user_id");
            if (s.user(user) == null) return fail("请先登录");
            JsonObject cargo = s.byId("cargo", req.get("id"));
            if (cargo == null || !str(cargo, "user_id").equals(user) || !str(cargo, "status").equals("1")) {
                return fail("货源不存在或已关闭");
            }
            cargo.addProperty("status", "2");
            return done("货源已关闭");
        });
    }

    /** A new record with an id, the user and the given fields, or null when one of them is empty. */
    private static JsonObject record(StandInServer s, StandInServer.Req req, String[] keys) {
        JsonObject r = new JsonObject();
        r.addProperty("id", s.newId());
        r.addProperty("user_id", req.get("user_id"));
        for (String k : keys) {
            if (req.get(k).trim().isEmpty()) return null;
            r.addProperty(k, req.get(k));
        }
        return r;
    }

    private static JsonObject link(StandInServer s, String user, String driver, String type) {
        List<JsonObject> found = s.find("driver_links", r -> str(r, "user_id").equals(user)
                && str(r, "driver_id").equals(driver) && str(r, "type").equals(type));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }
}
