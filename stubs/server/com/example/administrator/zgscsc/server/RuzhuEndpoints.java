/*
 * Part of the stand-in backend server: the entry (入驻) page's statuses, the merchant entries
 * (type 1 个人, 2 企业, 3 星级), the driver entry with its job list, and the image upload the
 * forms use. An entry is kept per user and type; a submission replaces the user's earlier one and
 * puts it under review ("2"); "1" is an approved entry.
 */
package com.example.administrator.zgscsc.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

class RuzhuEndpoints {
    static final List<String> RECRUITMENT_KEYS = Arrays.asList("name", "identity", "deadline", "deadline_time",
            "xukezheng", "business_img", "manage_name", "manage_identity", "manage_img", "managea_img",
            "linkman", "linkman_phone", "permit", "star_hotel");
    static final List<String> RECRUITMENT_REQUIRED = Arrays.asList("name", "identity", "deadline",
            "xukezheng", "business_img", "manage_name", "manage_identity", "manage_img", "managea_img",
            "linkman", "linkman_phone");
    static final List<String> DRIVER_KEYS = Arrays.asList("name", "identity", "deadline", "deadline_time",
            "driving_img", "travel_img", "identityj_img", "identitya_img", "linkman", "linkman_phone", "driver_job");
    static final List<String> DRIVER_REQUIRED = Arrays.asList("name", "identity", "deadline", "driving_img",
            "travel_img", "identityj_img", "identitya_img", "linkman", "linkman_phone");

    static void register(StandInServer s) {
        s.on("Api/good/greetEnter", req -> {
            String refusal = userRefusal(s, req);
            if (refusal != null) {
                return StandInServer.fail(refusal);
            }
            JsonObject data = new JsonObject();
            data.addProperty("geren", state(entry(s, "recruitments", req.get("user_id"), "1")));
            data.addProperty("qiye", state(entry(s, "recruitments", req.get("user_id"), "2")));
            data.addProperty("xingyao", state(entry(s, "recruitments", req.get("user_id"), "3")));
            data.addProperty("siji", state(entry(s, "driver_entries", req.get("user_id"), "")));
            return StandInServer.ok(data);
        });
        s.on("Api/good/RecruitmentList", req -> {
            String refusal = typeRefusal(s, req);
            if (refusal != null) {
                return StandInServer.fail(refusal);
            }
            JsonObject entry = entry(s, "recruitments", req.get("user_id"), req.get("type"));
            return entry == null ? StandInServer.fail("暂无入驻资料") : StandInServer.ok(fields(entry, RECRUITMENT_KEYS));
        });
        s.on("Api/good/Recruitment", req -> {
            String refusal = typeRefusal(s, req);
            if (refusal == null) {
                refusal = missing(req, RECRUITMENT_REQUIRED);
            }
            if (refusal == null && req.get("type").equals("3") && req.get("star_hotel").isEmpty()) {
                refusal = "请上传星级饭店证书";
            }
            if (refusal != null) {
                return StandInServer.fail(refusal);
            }
            return submitted(s, "recruitments", req, RECRUITMENT_KEYS, req.get("type"));
        });
        s.on("api/good/driverJo", req -> req.get("appId").isEmpty()
                ? StandInServer.fail("缺少appId") : StandInServer.ok(s.table("driver_jobs").deepCopy()));
        s.on("Api/good/driverInfo", req -> {
            String refusal = userRefusal(s, req);
            if (refusal != null) {
                return StandInServer.fail(refusal);
            }
            JsonObject entry = entry(s, "driver_entries", req.get("user_id"), "");
            return entry == null ? StandInServer.fail("暂无司机资料") : StandInServer.ok(fields(entry, DRIVER_KEYS));
        });
        s.on("Api/good/driver", req -> {
            String refusal = userRefusal(s, req);
            if (refusal == null && s.byId("driver_jobs", req.get("driver_job")) == null) {
                refusal = "请选择职业";
            }
            if (refusal == null) {
                refusal = missing(req, DRIVER_REQUIRED);
            }
            if (refusal != null) {
                return StandInServer.fail(refusal);
            }
            return submitted(s, "driver_entries", req, DRIVER_KEYS, "");
        });
        s.on("Community/Api/getimg", req -> {
            byte[] image = req.files.get("logo");
            if (image == null || image.length == 0) {
                return StandInServer.fail("请选择图片");
            }
            if (req.get("appId").isEmpty()) {
                return StandInServer.fail("缺少appId");
            }
            return StandInServer.ok(new JsonPrimitive(s.storeImage(image)));
        });
    }

    private static String userRefusal(StandInServer s, StandInServer.Req req) {
        if (req.get("appId").isEmpty()) {
            return "缺少appId";
        }
        if (req.get("user_id").isEmpty()) {
            return "请先登录";
        }
        return s.user(req.get("user_id")) == null ? "用户不存在" : null;
    }

    private static String typeRefusal(StandInServer s, StandInServer.Req req) {
        String refusal = userRefusal(s, req);
        if (refusal == null && !Arrays.asList("1", "2", "3").contains(req.get("type"))) {
            refusal = "入驻类型错误";
        }
        return refusal;
    }

    private static String missing(StandInServer.Req req, List<String> required) {
        for (String key : required) {
            if (req.get(key).trim().isEmpty()) {
                return "请填写完整的入驻资料（" + key + "）";
            }
        }
        return null;
    }

    private static JsonObject entry(StandInServer s, String table, String userId, String type) {
        List<JsonObject> rows = s.find(table, r -> StandInServer.str(r, "user_id").equals(userId)
                && StandInServer.str(r, "type").equals(type));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String state(JsonObject entry) {
        return entry == null ? "0" : StandInServer.str(entry, "state");
    }

    private static JsonObject fields(JsonObject entry, List<String> keys) {
        JsonObject data = new JsonObject();
        for (String key : keys) {
            data.addProperty(key, StandInServer.str(entry, key));
        }
        return data;
    }

    /** Stores the user's entry of this type in place of any earlier one, under review. */
    private static JsonObject submitted(StandInServer s, String table, StandInServer.Req req, List<String> keys, String type) {
        JsonObject old = entry(s, table, req.get("user_id"), type);
        if (old != null) {
            s.table(table).remove(old);
        }
        JsonObject entry = new JsonObject();
        for (String key : keys) {
            entry.addProperty(key, req.get(key));
        }
        entry.addProperty("id", s.newId());
        entry.addProperty("user_id", req.get("user_id"));
        entry.addProperty("type", type);
        entry.addProperty("state", "2");
        s.table(table).add(entry);
        JsonObject reply = StandInServer.ok(null);
        reply.addProperty("msg", "提交成功，请等待审核");
        return reply;
    }
}
