/*
 * Maps a list reply of posts. Each post holds ids, content, a url, a nickname, an answer count and
 * a time as strings, plus the int flag is_guanzhu. Fields are filled only by reflection from keys
 * of the same name.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * 技术探讨推荐列表: {"code":1,"data":[{"id","user_id","content","url","nickname","answer_num","add_time","is_guanzhu":1}]}.
 */
public class ProbeListBean {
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
        private String content;
        private String url;
        private String nickname;
        /**
         * answer_num is a count held as text; parse it before arithmetic: Integer.parseInt("12") +
         * 1 gives 13.
         */
        private String answer_num;
        private String add_time;
        /**
         * Defaults to 0 when the key is missing.
         */
        private int is_guanzhu;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getIs_guanzhu() {
            return is_guanzhu;
        }
    }
}
