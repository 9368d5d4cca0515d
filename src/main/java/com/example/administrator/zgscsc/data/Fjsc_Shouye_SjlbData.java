/*
 * Serializable record with string fields, a list of ids and a list of string maps, each
 * initialised empty so no field starts null.
 */
package com.example.administrator.zgscsc.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fjsc_Shouye_SjlbData implements Serializable {
    /**
     * Each HashMap holds one nested entry; HashMap and ArrayList keep the record serializable.
     */
    public ArrayList<HashMap<String, String>> commodity = new ArrayList<HashMap<String, String>>();
    public List<String> service_id = new ArrayList<String>();

    public String distance = "";
    public String id = "";
    public String shangjianame = "";
    public String logo = "";
    public String xiao_num = "";
    public String shangjia_fen = "";
    public String freight = "";
    public String name = "";
    public String uptosend = "";
    public String duration = "";
    public String price = "";
    public String address = "";
}
