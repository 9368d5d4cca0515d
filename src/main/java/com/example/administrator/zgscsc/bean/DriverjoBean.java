/*
 * Holds the driver-job list reply, pairing each id with its job name.
 */
package com.example.administrator.zgscsc.bean;

import java.util.List;

/**
 * The driver's job list: {"code":1,"msg":"","data":[{"id":"1","driver_job":"货车司机"}]}.
 */
public class DriverjoBean {

    private int code;
    /**
     * This reply has no msg field, unlike most other beans here.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String driver_job;

        public String getId() {
            return id;
        }

        public String getDriver_job() {
            return driver_job;
        }
    }
}
