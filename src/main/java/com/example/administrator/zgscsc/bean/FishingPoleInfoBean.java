/*
 * Holds the detail reply of a post. The reply has a picture list, the author and post fields, and
 * three per-viewer flags.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * 发布详情 (垂钓场 / 经验分享): {"code":1,"data":{"img":[],"nickname","create_time","title","price","spec",
 * "headimgurl","is_guanzhu","is_zan","is_shou","user_id"}}.
 */
public class FishingPoleInfoBean {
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
         * Can be empty or null for a post without pictures.
         */
        private List<String> img;
        private String nickname;
        private String create_time;
        private String title;
        private String price;
        private String spec;
        private String headimgurl;
        /**
         * is_guanzhu, is_zan and is_shou are strings here, while IndexsearchBean keeps is_guanzhu
         * as an int. Compare them as text.
         */
        private String is_guanzhu;
        private String is_zan;
        private String is_shou;
        /**
         * The author's id, kept apart from nickname, which is only shown as text.
         */
        private String user_id;

        public List<String> getImg() {
            return img;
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

        public String getPrice() {
            return price;
        }

        public String getSpec() {
            return spec;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getIs_shou() {
            return is_shou;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
