/*
 * Serializable record of string fields and a list of string maps, each starting empty rather than
 * null.
 */
package com.example.administrator.zgscsc.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class LjzxData implements Serializable{
    public ArrayList<HashMap<String, String>> goods = new ArrayList<HashMap<String, String>>();

    public String id = "";
    public String shangjia_id = "";
    public String shangjia_name = "";
    public String youhui = "";
    public String name = "";
    public String state = "";
}
