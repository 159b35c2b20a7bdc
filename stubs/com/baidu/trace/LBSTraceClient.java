/* Stand-in for Baidu's tracking SDK (the phone's location, reported to Baidu's server, cannot be had here). */
package com.baidu.trace;

import android.content.Context;

public class LBSTraceClient {
    public LBSTraceClient(Context context) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void startTrace(Trace trace, OnStartTraceListener listener) {
        trace.started = true;
        listener.onTraceCallback(0, "start trace success: " + trace.entityName);
    }

    public void stopTrace(Trace trace, OnStopTraceListener listener) {
        if (!trace.started) {
            listener.onStopTraceFailed(1, "trace not started: " + trace.entityName);
            return;
        }
        trace.started = false;
        listener.onStopTraceSuccess();
    }
}
