/*
 * Maps a reply whose data holds one user object and a list of skill entries, each with id, content
 * and add_time. All values come by reflection from JSON keys of the same name, and there are no
 * setters, so the object is read-only once built.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * 关注的人的主页: {"code":1,"data":{"user":{"headimgurl","nickname","time","is_attention"},"skill":[{"id","content","add_time"}]}}.
 */
public class ProbeIssueListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * skill stays null when its key is absent, so guard before iterating.
         */
        private List<SkillBean> skill;

        public UserBean getUser() {
            return user;
        }

        public List<SkillBean> getSkill() {
            return skill;
        }

        public static class UserBean {
            private String headimgurl;
            private String nickname;
            private String time;
            /**
             * is_attention is a String here, unlike the int is_guanzhu in ProbeListBean and
             * ProbeInfoListBean, so compare it as text rather than as a number.
             */
            private String is_attention;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTime() {
                return time;
            }

            public String getIs_attention() {
                return is_attention;
            }
        }

        public static class SkillBean {
            private String id;
            private String content;
            private String add_time;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
