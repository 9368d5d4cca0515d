package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Reply of Api.sAquaculturePingLun: one page of a merchant's comments; url is the comment's
 * picture, null when it has none.
 */
public class AquaculturePingLunBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment of a merchant, per page of the reply.
     */
    public static class DataBean {
        private String user_name;
        private String time;
        private String text;
        private String user_logo;
        private String url;

        public String getUser_name() {
            return user_name;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getUser_logo() {
            return user_logo;
        }

        /**
         * null when the comment has no picture, so check it before loading.
         */
        public String getUrl() {
            return url;
        }
    }
}
