/*
 * Part of the stand-in backend server: the city list (Api.sCityList) and the geocoder that
 * XzdwActivity asks for a city's coordinates.
 */
package com.example.administrator.zgscsc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class CityEndpoints {
    static final String HISTORY = "历史访问城市";
    static final String HOT = "热门城市";

    static void register(StandInServer s) {
        s.on("Api/good/cityList", req -> {
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            String search = req.get("search").trim();
            JsonArray groups = new JsonArray();
            if (search.isEmpty()) {
                groups.add(group(HISTORY, s.table("city_history")));
                JsonArray hot = new JsonArray();
                for (JsonObject c : s.find("cities", c -> c.get("hot").getAsBoolean())) {
                    hot.add(StandInServer.str(c, "name"));
                }
                groups.add(group(HOT, hot));
            }
            Map<String, JsonArray> letters = new TreeMap<>();
            for (JsonObject c : s.find("cities", c -> StandInServer.str(c, "name").contains(search)
                    || StandInServer.str(c, "letter").equalsIgnoreCase(search))) {
                letters.computeIfAbsent(StandInServer.str(c, "letter"), k -> new JsonArray())
                        .add(StandInServer.str(c, "name"));
            }
            for (Map.Entry<String, JsonArray> e : letters.entrySet()) {
                groups.add(group(e.getKey(), e.getValue()));
            }
            if (groups.size() == 0) {
                return StandInServer.fail("没有找到“" + search + "”");
            }
            return StandInServer.ok(groups);
        });
        s.on("geocoder", req -> {
            String name = req.get("address");
            List<JsonObject> found = s.find("cities", c -> StandInServer.str(c, "name").equals(name));
            JsonObject reply = new JsonObject();
            if (found.isEmpty()) {
                reply.addProperty("status", "INVALID_PARAMETERS");
                return reply;
            }
            JsonArray history = s.table("city_history");
            history.remove(new JsonPrimitive(name));
            JsonArray newest = new JsonArray();
            newest.add(name);
            for (JsonElement e : history) {
                if (newest.size() < 8) {
                    newest.add(e);
                }
            }
            s.db.add("city_history", newest);
            JsonObject location = new JsonObject();
            location.add("lng", found.get(0).get("lng"));
            location.add("lat", found.get(0).get("lat"));
            JsonObject result = new JsonObject();
            result.add("location", location);
            reply.addProperty("status", "OK");
            reply.add("result", result);
            return reply;
        });
    }

    private static JsonObject group(String name, JsonArray cities) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("array", cities);
        return group;
    }
}
