/*
 * Keeps a single process-wide string, empty until setCloudInfo replaces it; getCloudInfo returns
 * the latest value.
 */
package com.telsavio.telsavio.init;

public class CloudInfo {
    private static String currentCloudInfo="";

    public static void setCloudInfo(String cloudInfoDefault){
        currentCloudInfo=cloudInfoDefault;
    }

    public static String getCloudInfo(){
        return currentCloudInfo;
    }
}
