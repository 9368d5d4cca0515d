/*
 * Holds the live-video reply. The list sits one level down, at data.video, rather than directly
 * under data.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Live videos (Broadcast/Api/index): {"code":1,"msg":"","data":{"video":[{"id":"","title":"","video_img":"",
 * "play_cont":"","comment_num":"","share_num":""}]}}.
 */
public class BroadcastBean {
    private int code;
    private String msg;
    /**
     * An object, not a list; the videos are reached through getData().getVideo().
     */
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
        private List<VideoBean> video;

        public List<VideoBean> getVideo() {
            return video;
        }

        public static class VideoBean {
            private String id;
            private String title;
            private String video_img;
            /**
             * The play, comment and share counts are strings and must be parsed before they are
             * compared or added.
             */
            private String play_cont;
            private String comment_num;
            private String share_num;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_img() {
                return video_img;
            }

            public String getPlay_cont() {
                return play_cont;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getShare_num() {
                return share_num;
            }
        }
    }
}
