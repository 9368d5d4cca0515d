/*
 * Maps the detail reply for one listing, a code plus one data object rather than a list. Fields
 * are set only by reflection from JSON keys of the same name, so renaming a field silently leaves
 * it null.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * 附近买卖详情: {"code":1,"data":{"img":[],"nickname","add_time","distance","name","price","look_num","address",
 * "latitude","longitude","phone","user_url","is_zan","is_shou"}}.
 */
public class NearbyInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * img is a list of picture strings; a missing key leaves it null, so check for null and
         * for size before indexing.
         */
        private List<String> img;
        private String nickname;
        private String add_time;
        private String distance;
        private String name;
        private String price;
        private String look_num;
        private String address;
        /**
         * latitude and longitude arrive as strings: Double.parseDouble("30.5") gives 30.5, and a
         * null or blank value throws, so guard before using them as coordinates.
         */
        private String latitude;
        private String longitude;
        private String phone;
        private String user_url;
        /**
         * is_zan and is_shou are flag strings, not booleans, so compare their text rather than
         * testing them as true or false.
         */
        private String is_zan;
        private String is_shou;

        public List<String> getImg() {
            return img;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_url() {
            return user_url;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getIs_shou() {
            return is_shou;
        }
    }
}
