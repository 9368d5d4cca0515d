/*
 * Turns the reply into getter-only list entries. Each holds the poster's details, a title, a list
 * of image strings, and zan_num and remark_num counts as strings. Fields are set by reflection
 * from keys of the same name.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Shared experiences: {"code":1,"data":[{"id":"","headimgurl":"","nickname":"","create_time":"",
 * "title":"","img":[""],"zan_num":"","remark_num":""}]}.
 */
public class ShareListBean {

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
        private String headimgurl;
        private String nickname;
        private String create_time;
        private String title;
        /**
         * img is the only list field; check it for null and for size before reading img.get(0).
         */
        private List<String> img;
        /**
         * zan_num and remark_num are text, so parse them before any arithmetic.
         */
        private String zan_num;
        private String remark_num;

        public String getId() {
            return id;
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

        public List<String> getImg() {
            return img;
        }

        public String getZan_num() {
            return zan_num;
        }

        public String getRemark_num() {
            return remark_num;
        }
    }
}
