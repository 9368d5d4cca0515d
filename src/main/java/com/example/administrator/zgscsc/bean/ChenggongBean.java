package com.example.administrator.zgscsc.bean;

/**
 * Plain result of an action: {"code":1,"msg":""}, code > 0 means success.
 */
public class ChenggongBean {

    private int code;
    private String msg;

    /**
     * Greater than 0 means success; 0 or below means the action failed.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
