/*
 * Serializable pair of a name string and a list of string maps, both starting empty.
 */
package com.example.administrator.zgscsc.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SpflGridData implements Serializable{
    public ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

    public String sName = "";

}
