/*
 * Holds the aggregated search reply. The data object has five lists, one for each kind of result:
 * shops with their goods, aquaculture bases, nearby listings, fishing posts and tech posts. Each
 * list has its own nested class. Any of them can be null or empty when nothing of that kind
 * matches. Similar fields differ in type between lists and from other beans, so each getter must
 * be read with the type it returns.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Aggregated search: shops with their goods, aquaculture bases, nearby listings, fishing posts and
 * tech posts found for a keyword.
 */
public class IndexsearchBean {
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
         * goodList is the shop list; each shop carries its own goodlist. The two names differ only
         * in letter case.
         */
        private List<GoodListBean> goodList;
        private List<AquacultureListBean> aquacultureList;
        private List<NearbyListBean> nearbyList;
        private List<AnglingListBean> anglingList;
        /**
         * The five lists are independent; one being empty says nothing about the others.
         */
        private List<ProbeListBean> probeList;

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public List<AquacultureListBean> getAquacultureList() {
            return aquacultureList;
        }

        public List<NearbyListBean> getNearbyList() {
            return nearbyList;
        }

        public List<AnglingListBean> getAnglingList() {
            return anglingList;
        }

        public List<ProbeListBean> getProbeList() {
            return probeList;
        }

        public static class GoodListBean {
            private String id;
            /**
             * is_o2o is a string flag kept as sent.
             */
            private String is_o2o;
            private String logo;
            private String shangjianame;
            /**
             * shangjia_fen is a string here, while EatFishBean holds the score as a double, so it
             * must be parsed before it is used as a number.
             */
            private String shangjia_fen;
            /**
             * The goods found for this shop; can be empty when only the shop itself matched.
             */
            private List<GoodlistBean> goodlist;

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

            public List<GoodlistBean> getGoodlist() {
                return goodlist;
            }

            /**
             * A goods entry with text price; it is nested per shop rather than listed on its own.
             */
            public static class GoodlistBean {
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

        /**
         * Aquaculture bases with an address and a server-given distance, both text.
         */
        public static class AquacultureListBean {
            private String id;
            private String logo;
            private String shangjianame;
            private String shangjia_fen;
            private String address;
            /**
             * Like every distance in this reply, this comes from the server as text; nothing here
             * computes it.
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

            public String getShangjia_fen() {
                return shangjia_fen;
            }

            public String getAddress() {
                return address;
            }

            public String getDistance() {
                return distance;
            }
        }

        /**
         * Nearby listings: the price comes with a separate unit, and the poster's nickname and
         * avatar (user_url) sit beside the item's own logo.
         */
        public static class NearbyListBean {
            private String id;
            private String name;
            /**
             * price and unit are separate strings and must be joined for display.
             */
            private String price;
            private String unit;
            private String nickname;
            private String distance;
            private String user_url;
            private String logo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDistance() {
                return distance;
            }

            public String getUser_url() {
                return user_url;
            }

            public String getLogo() {
                return logo;
            }
        }

        /**
         * Fishing posts: url is a list of pictures, unlike the single url in ProbeListBean.
         */
        public static class AnglingListBean {
            private String id;
            private String headimgurl;
            private String nickname;
            private String create_time;
            private String title;
            private List<String> url;
            /**
             * The like, view and comment counts are strings.
             */
            private String zan_num;
            private String view_num;
            private String pinglun_num;
            /**
             * is_guanzhu is an int here but a string in FishingPoleInfoBean.
             */
            private int is_guanzhu;

            public String getId() {
                return id;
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

            public List<String> getUrl() {
                return url;
            }

            public String getZan_num() {
                return zan_num;
            }

            public String getView_num() {
                return view_num;
            }

            public String getPinglun_num() {
                return pinglun_num;
            }

            public int getIs_guanzhu() {
                return is_guanzhu;
            }
        }

        /**
         * Tech posts: one content text, an answer count and a single url.
         */
        public static class ProbeListBean {
            private String id;
            private String content;
            /**
             * is_guanzhu is an int, as in AnglingListBean.
             */
            private int is_guanzhu;
            private String nickname;
            /**
             * answer_num is text and must be parsed before any arithmetic.
             */
            private String answer_num;
            private String add_time;
            /**
             * A single string; a post with no picture may leave it null.
             */
            private String url;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getIs_guanzhu() {
                return is_guanzhu;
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

            public String getUrl() {
                return url;
            }
        }
    }
}
