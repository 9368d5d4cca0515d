/*
 * Serializable pair of an id string and a list of string maps, both initialised empty rather than
 * null.
 */
package com.example.administrator.zgscsc.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Txdd_Yhj_GridData implements Serializable{
    public ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

    public String sName_id = "";

}
