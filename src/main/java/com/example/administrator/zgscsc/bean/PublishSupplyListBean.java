/*
 * Turns the reply into getter-only objects, and every value, counts and times included, is a
 * String exactly as received. Fields are set by reflection from the JSON key of the same name, so
 * the field names must keep matching the keys shown above.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Supply and purchase posts: {"code":1,"data":[{"id":"","user_id":"","phone":"","logo":"",
 * "headimgurl":"","nickname":"","create_time":"","title":"","type_name":"","shop_num":"","purchase":"",
 * "content":"","address":"","supplier_time":"","expect_address":""}]}.
 */
public class PublishSupplyListBean {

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
        private String user_id;
        private String phone;
        private String logo;
        private String headimgurl;
        private String nickname;
        /**
         * create_time and supplier_time are kept as raw text; no date parsing happens here, so any
         * formatting is up to the caller.
         */
        private String create_time;
        private String title;
        private String type_name;
        /**
         * shop_num is a string; parse it before any numeric comparison, since as text "10" sorts
         * before "9".
         */
        private String shop_num;
        private String purchase;
        private String content;
        private String address;
        private String supplier_time;
        /**
         * expect_address is kept apart from address, and either may be null when its key is
         * missing.
         */
        private String expect_address;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getLogo() {
            return logo;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public String getShop_num() {
            return shop_num;
        }

        public String getPurchase() {
            return purchase;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getSupplier_time() {
            return supplier_time;
        }

        public String getExpect_address() {
            return expect_address;
        }
    }
}
