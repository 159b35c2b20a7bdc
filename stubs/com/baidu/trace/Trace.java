/* Stand-in for Baidu's tracking SDK (the phone's location, reported to Baidu's server, cannot be had here). */
package com.baidu.trace;

import android.content.Context;

public class Trace {
    final String entityName;
    boolean started;

    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.entityName = entityName;
    }
}
