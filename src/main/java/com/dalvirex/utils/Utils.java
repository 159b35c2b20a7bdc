package com.dalvirex.utils;

import java.util.List;

public class Utils {
    /** The order server; the stand-in in stubs/ listens here on this machine. */
    public static String BaseUrl = "http://localhost:8090/";

    public static boolean isListCanUse(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
