/*
 * Maps a search reply into a list of shops, each with id, is_o2o, logo, shangjianame and
 * shangjia_fen, plus a commodity list whose items carry their own id, logo, name and price.
 * Everything is text, filled by reflection from keys of the same name.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Shops found for a keyword, each with some of its goods (shop search).
 */
public class ShopsearchBean {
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
        /**
         * is_o2o is a flag kept as a String, so test it by comparing its text with equals rather
         * than as a boolean.
         */
        private String is_o2o;
        private String logo;
        private String shangjianame;
        private String shangjia_fen;
        private List<CommodityBean> commodity;

        public String getId() {
            return id;
        }

        public String getIs_o2o() {
            return is_o2o;
        }

        public String getLogo() {
            return logo;
        }

        public String getShangjianame() {
            return shangjianame;
        }

        public String getShangjia_fen() {
            return shangjia_fen;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        /**
         * This CommodityBean adds an id, unlike the one in NearbyshopindexappBean; the two nested
         * classes are separate types and cannot be used in place of each other.
         */
        public static class CommodityBean {
            private String id;
            private String logo;
            private String name;
            private String price;

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
