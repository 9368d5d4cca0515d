package com.example.administrator.zgscsc.sc_fenlei;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One entry of the category screen's right grid: a section header (a group's name) or a
 * sub-category item of that group.
 */
public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {

    /**
     * In a header entry only header is set, and t stays null.
     */
    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * In an item entry isHeader is false and header is null.
     */
    public ScrollBean(ScrollItemBean t) {
        super(t);
    }

    public static class ScrollItemBean {
        private String id;
        private String text;
        private String logo;
        private String groupName;

        public ScrollItemBean(String id, String text, String logo, String groupName) {
            this.id = id;
            this.text = text;
            this.logo = logo;
            this.groupName = groupName;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getLogo() {
            return logo;
        }
    }
}
