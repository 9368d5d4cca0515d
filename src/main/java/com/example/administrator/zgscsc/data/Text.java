/*
 * Holds two static arrays of fixed Chinese labels, readable from anywhere without an instance.
 */
package com.example.administrator.zgscsc.data;

public class Text {
    /**
     * Ten labels, read by index; the trailing comma after the last one adds no element.
     */
    public static String[] s_qgsc_fl={
            "水产种苗" ,
            "成品交易" ,
            "水产设备" ,
            "水产基地" ,
            "水产运输" ,
            "赶海捕捞" ,
            "观赏鱼类" ,
            "鱼药饵料" ,
            "整车批发" ,
            "运输保险" ,
    };


    /**
     * This holds eight labels.
     */
    public static String[] s_fjsc_fl={
            "我要吃鱼" ,
            "点杀配送" ,
            "技术探讨" ,
            "附近买卖" ,
            "海鲜餐厅" ,
            "垂钓场" ,
            "异地代办",
            "渔具专卖",
    };

}
