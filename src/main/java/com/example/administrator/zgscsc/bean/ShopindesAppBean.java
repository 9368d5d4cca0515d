/*
 * Maps a reply whose data holds a typelist, each entry an id, a name and a logo string. Fields are
 * filled by reflection, and missing keys stay null.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Nearby-mall home (Api/NearbyGood/shopindexApp): {"code":1,"msg":"","data":{"typelist":[{"id":"","name":"","logo":""}]}}.
 */
public class ShopindesAppBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypelistBean> typelist;

        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public static class TypelistBean {
            /**
             * id is held as text, so comparing two ids needs equals(), not ==.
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
}
