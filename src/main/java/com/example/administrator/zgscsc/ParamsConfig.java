package com.example.administrator.zgscsc;

/**
 * The city chosen in XzdwActivity and its coordinates from the geocoder, read by the lists that
 * show distances.
 */
public class ParamsConfig {
    /**
     * Empty until a city is chosen; the main screen shows 选择城市 then.
     */
    public static String mCity = "";
    public static String slongitude = "";
    public static String slatitude = "";
}
