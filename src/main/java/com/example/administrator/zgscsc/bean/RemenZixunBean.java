/*
 * Maps one page of articles. data holds a count and the zixun list, and each entry has url, img,
 * title and time, plus zan, view and pinglun_num counts, all as strings. Fields are filled only by
 * reflection from keys of the same name.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Hot articles, one page (Api/Index/zixun): {"code":1,"msg":"","data":{"count":"","zixun":[{"url":"","img":"",
 * "title":"","time":"","zan":"0","view":"","pinglun_num":""}]}}.
 */
public class RemenZixunBean {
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
        /**
         * count arrives as text; parse it before using it as a number, and note that a missing key
         * leaves it null.
         */
        private String count;
        private List<ZixunBean> zixun;

        public String getCount() {
            return count;
        }

        public List<ZixunBean> getZixun() {
            return zixun;
        }

        public static class ZixunBean {
            private String url;
            private String img;
            private String title;
            private String time;
            /**
             * zan, view and pinglun_num are counts stored as strings: Integer.parseInt on "0"
             * gives 0, but a null value throws, so check first.
             */
            private String zan;
            private String view;
            private String pinglun_num;

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getZan() {
                return zan;
            }

            public String getView() {
                return view;
            }

            public String getPinglun_num() {
                return pinglun_num;
            }
        }
    }
}
