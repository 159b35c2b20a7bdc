/*
 * Initialises xUtils first, because the tracking setup that follows posts an order-list request.
 */
package com.dalvirex.paotuiworker;

import android.app.Application;

import com.dalvirex.paotuiworker.order.TrackWorkTask;

import org.xutils.x;

public class PaotuiApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        TrackWorkTask.getInstance(this).initPeisongTrack();
    }
}
