/*
 * Holds a fish restaurant's detail reply. Under data, the nesting is: menu holds the tuijian and
 * caidan lists, pinglun holds comments, and tujian holds other shops. Each nested class matches
 * one JSON object. Any list can be null when its key is missing.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Reply of Api.sEatFish: a fish restaurant's detail with its menu, comments and recommended shops.
 */
public class EatFishBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Picture URLs of the shop; the list can hold any number of entries.
         */
        private List<String> shangjia_img;
        private String shangjianame;
        /**
         * This overall score is a number. huanjing_fen, fuwu_fen and shicai_fen below are strings
         * and must be parsed.
         */
        private double shangjia_fen;
        private String yingye;
        /**
         * menu is an object holding two lists, not a list itself.
         */
        private MenuBean menu;
        private String detail;
        private String huanjing_fen;
        private String fuwu_fen;
        private String shicai_fen;
        private String lianxiphone;
        private String distance;
        /**
         * The comment total arrives as text from the server and is kept apart from the pinglun
         * list, not taken from its size.
         */
        private String pinglun_count;
        private List<PinglunBean> pinglun;
        /**
         * tujian (TujianBean, shops) and menu.tuijian (TuijianBean, menu entries) differ by one
         * letter; mixing them up reads the wrong list.
         */
        private List<TujianBean> tujian;
        /**
         * The coordinates are strings, so they must be parsed to double before they fit
         * MapNaviUtils' parameters.
         */
        private String latitude;
        private String longitude;

        public List<String> getShangjia_img() {
            return shangjia_img;
        }

        public String getShangjianame() {
            return shangjianame;
        }

        public double getShangjia_fen() {
            return shangjia_fen;
        }

        public String getYingye() {
            return yingye;
        }

        public MenuBean getMenu() {
            return menu;
        }

        public String getDetail() {
            return detail;
        }

        public String getHuanjing_fen() {
            return huanjing_fen;
        }

        public String getFuwu_fen() {
            return fuwu_fen;
        }

        public String getShicai_fen() {
            return shicai_fen;
        }

        public String getLianxiphone() {
            return lianxiphone;
        }

        public String getDistance() {
            return distance;
        }

        public String getPinglun_count() {
            return pinglun_count;
        }

        public List<PinglunBean> getPinglun() {
            return pinglun;
        }

        public List<TujianBean> getTujian() {
            return tujian;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * Holds two lists: tuijian, whose entries carry a zan_num count, and caidan, whose entries
         * have only a picture and a name.
         */
        public static class MenuBean {
            private List<TuijianBean> tuijian;
            private List<CaidanBean> caidan;

            public List<TuijianBean> getTuijian() {
                return tuijian;
            }

            public List<CaidanBean> getCaidan() {
                return caidan;
            }

            /**
             * zan_num is text.
             */
            public static class TuijianBean {
                private String url;
                private String zan_num;
                private String name;

                public String getUrl() {
                    return url;
                }

                public String getZan_num() {
                    return zan_num;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * Has the same url and name fields as TuijianBean, without zan_num.
             */
            public static class CaidanBean {
                private String url;
                private String name;

                public String getUrl() {
                    return url;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Has the same shape as AquaculturePingLunBean's entry, minus the picture url.
         */
        public static class PinglunBean {
            private String user_name;
            private String time;
            private String text;
            private String user_logo;

            public String getUser_name() {
                return user_name;
            }

            public String getTime() {
                return time;
            }

            public String getText() {
                return text;
            }

            public String getUser_logo() {
                return user_logo;
            }
        }

        /**
         * The id identifies another shop, whose own detail can be requested with it. shangjia_fen
         * is a double here, as in the parent class.
         */
        public static class TujianBean {
            private String id;
            private String logo;
            private String shangjianame;
            private double shangjia_fen;
            private String detail;
            /**
             * distance is text as sent by the server; it is not computed on the client.
             */
            private String distance;

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getShangjianame() {
                return shangjianame;
            }

            public double getShangjia_fen() {
                return shangjia_fen;
            }

            public String getDetail() {
                return detail;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
