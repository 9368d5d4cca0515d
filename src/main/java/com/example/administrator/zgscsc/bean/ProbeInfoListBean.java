/*
 * Maps a reply whose data is one object, not a list, describing a single user: headimgurl,
 * nickname, add_time and user_id as strings, and is_guanzhu as an int.
 */
package com.example.administrator.zgscsc.bean;

/**
 * 技术探讨详情的发帖人: {"code":1,"data":{"headimgurl","nickname","add_time","is_guanzhu":0,"user_id"}}.
 */
public class ProbeInfoListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headimgurl;
        private String nickname;
        private String add_time;
        /**
         * is_guanzhu is an int, so a missing key reads as 0, the same as an explicit 0; this
         * object cannot tell the two apart.
         */
        private int is_guanzhu;
        private String user_id;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getIs_guanzhu() {
            return is_guanzhu;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
