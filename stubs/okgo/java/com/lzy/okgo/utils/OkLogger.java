// Stand-in for OkGo 3.x (not served here): logger
package com.lzy.okgo.utils;

public class OkLogger {

    public static void printStackTrace(Throwable t) {
        if (t != null) t.printStackTrace();
    }
}
