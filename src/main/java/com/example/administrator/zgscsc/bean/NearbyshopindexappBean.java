/*
 * Maps one page of shops for a category. Each shop carries its rating, price, distance and counts
 * as text, plus a list of service names and a list of items. Every field is filled by reflection
 * from the JSON key of the same name, which is why there is no constructor or setter, and a
 * missing key leaves its field null.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Reply of Api.sNearbyshopindexapp: the nearby shops of a category, one page.
 */
public class NearbyshopindexappBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String logo;
        private String shangjianame;
        private String shangjia_fen;
        private String price;
        private String distance;
        private String xiao_num;
        private String duration;
        private String uptosend;
        /**
         * service_id is a list of objects that each hold only a name; a shop without the key
         * leaves it null, so check before iterating.
         */
        private List<ServiceIdBean> service_id;
        /**
         * commodity is the shop's list of items, each a logo, name and price string; like
         * service_id, it is null when the key is absent.
         */
        private List<CommodityBean> commodity;

        public String getId() {
            return id;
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

        public String getPrice() {
            return price;
        }

        public String getDistance() {
            return distance;
        }

        public String getXiao_num() {
            return xiao_num;
        }

        public String getDuration() {
            return duration;
        }

        public String getUptosend() {
            return uptosend;
        }

        public List<ServiceIdBean> getService_id() {
            return service_id;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        public static class ServiceIdBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CommodityBean {
            private String logo;
            private String name;
            private String price;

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
