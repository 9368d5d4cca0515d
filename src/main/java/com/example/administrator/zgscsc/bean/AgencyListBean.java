/*
 * Holds the errand-order list reply. Its field names match the JSON keys shown in the class
 * comment.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Errand orders (Api.sAgencyList): {"code":1,"msg":"","data":[{"id":"","buy_goods":"","status":"1",...}]}.
 */
public class AgencyListBean {

    private int code;
    private String msg;
    /**
     * Can be null when the reply has no "data" key, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String buy_goods;
        /**
         * The status is kept as text such as "1", so compare it as a string, not as a number.
         */
        private String status;
        private String buy_address;
        private String shou_address;
        private String phone;
        private String conduct_time;
        /**
         * The tip, like the other values here, is text and must be parsed before any arithmetic.
         */
        private String tip_price;

        public String getId() {
            return id;
        }

        public String getBuy_goods() {
            return buy_goods;
        }

        public String getStatus() {
            return status;
        }

        public String getBuy_address() {
            return buy_address;
        }

        public String getShou_address() {
            return shou_address;
        }

        public String getPhone() {
            return phone;
        }

        public String getConduct_time() {
            return conduct_time;
        }

        public String getTip_price() {
            return tip_price;
        }
    }
}
