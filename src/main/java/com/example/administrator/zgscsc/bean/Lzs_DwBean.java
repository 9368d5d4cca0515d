/*
 * Carries a reply of a code, a message and a list of named entries, each holding a list of
 * strings. There are only getters, so a missing key leaves its field null, or 0 for code.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

public class Lzs_DwBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<String> array;

        public String getName() {
            return name;
        }

        public List<String> getArray() {
            return array;
        }
    }
}
