/*
 * Writes verbose log lines under the single tag paotuiworker.
 */
package com.dalvirex.utils;

import android.util.Log;

public class LLog {
    public static void v(String msg) {
        Log.v("paotuiworker", msg);
    }
}
