/*
 * Serializable record of string fields plus a raw JSONObject and a list of string maps.
 */
package com.example.administrator.zgscsc.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Fjsc_TuijianData implements Serializable {
    /**
     * Unlike the other fields, it starts null, so readers must check it before use.
     */
    public JSONObject guige;
    public ArrayList<HashMap<String, String>> newgoodguige = new ArrayList<HashMap<String, String>>();
    public String id = "";
    public String shangjia_id = "";
    public String logo = "";
    public String name = "";
    public String buy_count = "";
    public String price = "";
}
