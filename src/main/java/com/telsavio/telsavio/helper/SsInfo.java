/*
 * Holds one process-wide snapshot of connection details in static fields; they are empty strings
 * and false until setSsInfo overwrites every field at once.
 */
package com.telsavio.telsavio.helper;

public class SsInfo {
    public static boolean connected=false;
    public static String  ip="";
    public static String  port="";
    public static String  region="";
    public static String  weight="";
    public static String  city="";
    public static String  isp="";
    public static String  connType="";

    /**
     * Parameters arrive in ip, region, port order, not field order, and all are Strings, so
     * swapped arguments compile without complaint.
     */
    public static void  setSsInfo(String connIp,String connRegion,String connPort,
                                  String connWeight,String connCity,String connIsp,String conn_type,boolean conn){
        ip=connIp;
        port=connPort;
        region=connRegion;
        weight=connWeight;
        city=connCity;
        isp=connIsp;
        connType=conn_type;
        connected=conn;

    }
}
