/*
 * Maps the listing reply into getter-only objects. No code here sets the fields, so each is filled
 * by reflection from the JSON key of the same name, and stays null, or 0 for code, when that key
 * is absent.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * 附近买卖列表: {"code":1,"data":[{"id","name","price","unit","nickname","distance","user_url","logo"}]}.
 */
public class NearbyBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;
        private String unit;
        private String nickname;
        /**
         * distance and price are kept as text, exactly as received; callers that sort or compare
         * them must parse them first.
         */
        private String distance;
        private String user_url;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDistance() {
            return distance;
        }

        public String getUser_url() {
            return user_url;
        }

        public String getLogo() {
            return logo;
        }
    }
}
