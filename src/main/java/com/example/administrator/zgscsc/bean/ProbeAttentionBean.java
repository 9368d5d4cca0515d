/*
 * Maps a reply into a code and a list of users, each with id, headimgurl and nickname strings.
 * Fields are filled by reflection from keys of the same name, so an absent key stays null.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * 技术探讨关注列表: {"code":1,"data":[{"id","headimgurl","nickname"}]}.
 */
public class ProbeAttentionBean {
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

        public String getId() {
            return id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
