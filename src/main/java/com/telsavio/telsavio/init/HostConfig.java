/*
 * Stores host, path and port in static fields. setHostPath leaves the port unchanged, so it keeps
 * the last value given to setHostPortPath, or 0 if none was. Host and path stay null until either
 * setter runs.
 */
package com.telsavio.telsavio.init;

public class HostConfig {
    private static int portNumber;
    private static String path;
    private static String host;

    public static void setHostPortPath(String hostDefault,int port,String pathDefault){
        host=hostDefault;
        path=pathDefault;
        portNumber=port;
    }

    public static void setHostPath(String hostDefault,String pathDefault){
        host=hostDefault;
        path=pathDefault;
    }

    public static String getPath(){
        return path;
    }

    public static String getHost(){
        return host;
    }


    public static int getPort(){
        return portNumber;
    }
}
