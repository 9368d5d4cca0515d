/*
 * Holds one post's comment list: avatar url, name, time and text.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Comments of a post: {"code":1,"data":[{"url":"","name":"","add_time":"","contnet":""}]}.
 */
public class FishingPolePingBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String name;
        private String add_time;
        /**
         * The misspelled name must match the JSON key "contnet", or the comment text stays null.
         */
        private String contnet;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContnet() {
            return contnet;
        }
    }
}
