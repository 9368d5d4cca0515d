/*
 * Serializable record of string fields and a list of image strings, passed around as one object.
 */
package com.example.administrator.zgscsc.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Fb_FxjyData implements Serializable{

    /**
     * Starts as an empty ArrayList, so it is never null unless reassigned, and it serializes with
     * the record.
     */
    public List<String> LisImg = new ArrayList<String>();

    public String id ="";
    public String title ="";
    public String create_time ="";
    public String user_id ="";
    public String nickname ="";
    public String headimgurl ="";

    public String iew_num ="";
    public String view_num ="";
    public String is_guanzhu ="";
    public String zan_num ="";
    public String pinglun_num ="";

}
