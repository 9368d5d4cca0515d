/*
 * Maps a reply into a code and a list of entries, each holding one unit_name string. Absent keys
 * leave null, or 0 for code.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * Unit list: {"code":1,"data":[{"unit_name":""}]}.
 */
public class UnitListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String unit_name;

        public String getUnit_name() {
            return unit_name;
        }
    }
}
