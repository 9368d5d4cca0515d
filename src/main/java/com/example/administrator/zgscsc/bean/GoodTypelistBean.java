/*
 * Holds the national-mall category list: each entry has an id, a name and a logo URL.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * National-mall categories (Api/good/typelist): {"code":1,"msg":"","data":[{"id":"","name":"","logo":""}]}.
 */
public class GoodTypelistBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is text and is kept as sent; nothing here parses it.
         */
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
