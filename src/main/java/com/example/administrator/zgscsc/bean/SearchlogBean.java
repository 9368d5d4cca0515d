/*
 * Maps a reply whose data wraps a single tuijian list of keyword entries. A missing tuijian key
 * leaves the list null, and code stays 0 if it is absent.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * The user's search history: {"code":1,"data":{"tuijian":[{"keyword":""}]}}.
 */
public class SearchlogBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TuijianBean> tuijian;

        public List<TuijianBean> getTuijian() {
            return tuijian;
        }

        public static class TuijianBean {
            private String keyword;

            public String getKeyword() {
                return keyword;
            }
        }
    }
}
