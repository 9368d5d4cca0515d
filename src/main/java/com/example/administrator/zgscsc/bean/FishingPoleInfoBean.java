package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * A shared post's detail: {"code":1,"data":{"user_id":"","headimgurl":"","nickname":"",
 * "create_time":"","title":"","price":"","spec":"","is_zan":"0","is_shou":"0","is_guanzhu":"0","img":[""]}}.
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
        private String user_id;
        private String headimgurl;
        private String nickname;
        private String create_time;
        private String title;
        private String price;
        private String spec;
        private String is_zan;
        private String is_shou;
        private String is_guanzhu;
        private List<String> img;

        public String getUser_id() {
            return user_id;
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

        public String getPrice() {
            return price;
        }

        public String getSpec() {
            return spec;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getIs_shou() {
            return is_shou;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
