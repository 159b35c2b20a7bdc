/*
 * Runs a single process-wide Baidu trace session for the signed-in worker. getInstance lazily
 * creates the shared instance and the static client, trace and start/stop listeners, so it must
 * run before startTrace or stopTrace. initPeisongTrack asks the server for the worker's orders in
 * state "4" and starts tracing if any come back, otherwise stops it. The listeners only log
 * callbacks and update the static isTraceStart flag.
 */
package com.dalvirex.paotuiworker.order;

import android.content.Context;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.LocationMode;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.Trace;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.base.XHttpUtils;
import com.dalvirex.paotuiworker.bean.OrderListBean;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.SharePreferenceUtil;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 轨迹服务的开启与停止
 */
public class TrackWorkTask {
    /**
     * Set from the context of the first getInstance call only. initPeisongTrack uses it to read
     * access_id and build its request.
     */
    private Context mcontext;
    public TrackWorkTask(Context context) {
        this.mcontext = context;
    }

    // 轨迹服务客户端
    private static LBSTraceClient client = null;

    // 开启轨迹服务监听器
    protected static OnStartTraceListener startTraceListener = null;
    // 停止轨迹服务监听器
    protected static OnStopTraceListener stopTraceListener = null;

    /**
     * Changed only inside the listener callbacks, not when startTrace or stopTrace is called, so
     * it reflects the last callback received.
     */
    protected static boolean isTraceStart = false;
    // 轨迹服务ID
    protected static long serviceId = 111716;

    private static int traceType = 2;
    protected static Trace trace = null;

    // 监控的设备名称, "d_" + the signed-in worker's access_id, set when the trace is built
    protected static String entityName = "d_1";
    protected static TrackWorkTask mtrackworkTask = null;


    /**
     * Each static piece is created only while null. The entity name and Trace are therefore fixed
     * by the access_id present at their first creation, and later calls return the same objects.
     */
    public static TrackWorkTask getInstance(Context context) {
        if (mtrackworkTask==null)mtrackworkTask=new TrackWorkTask(context);
        if (client == null) {
            client = new LBSTraceClient(context.getApplicationContext());
            client.setLocationMode(LocationMode.High_Accuracy);
        }
        if (trace == null) {
            entityName = "d_" + SharePreferenceUtil.getSharedStringData(context, "access_id");
            trace = new Trace(context.getApplicationContext(), serviceId, entityName, traceType);
        }
        if (startTraceListener == null) initOnStartTraceListener();
        if (stopTraceListener == null) initOnStopTraceListener();
        return mtrackworkTask;
    }
    /**
     * Relies on getInstance having set client, trace and startTraceListener; a TrackWorkTask built
     * with the public constructor alone has none of them.
     */
    protected void startTrace() {
        client.startTrace(trace, startTraceListener);
    }

    protected void stopTrace() {
        client.stopTrace(trace, stopTraceListener);
    }

    private void initListener() {
        initOnStartTraceListener();
        initOnStopTraceListener();

    }

    // 初始化轨迹服务监听器
    private static  void initOnStartTraceListener() {
        // 初始化startTraceListener
        startTraceListener = new OnStartTraceListener() {
            @Override
            public void onTraceCallback(int i, String s) {
                LLog.v("onTraceCallback----" + "轨迹服务推送接口消息 [消息类型 : " + i + "，消息内容 : " + s + "]");
                // Set on any start callback, whatever message code i carries.
                isTraceStart = true;
            }

            @Override
            public void onTracePushCallback(byte b, String s) {
                LLog.v( "onTracePushCallback---" + "轨迹服务推送接口消息 [消息类型 : " + b + "，消息内容 : " + s + "]");
            }
        };
    }

    // 初始化停止轨迹服务监听器
    private static void initOnStopTraceListener() {
        // 初始化stopTraceListener
        stopTraceListener = new OnStopTraceListener() {
            // 轨迹服务停止成功
            @Override
            public void onStopTraceSuccess() {
                LLog.v( "onStopTraceSuccess--------" + "停止轨迹服务接口消息 [错误编码 : " + "，消息内容 : " + "]");
                // Cleared only on a successful stop; a failed stop leaves the flag as it was.
                isTraceStart = false;
            }

            // 轨迹服务停止失败（i : 错误编码，s : 消息内容）
            @Override
            public void onStopTraceFailed(int i, String s) {
                LLog.v( "停止轨迹服务接口消息 [错误编码 : " + i + "，消息内容 : " + s + "]");
            }
        };
    }


    /**
     * Only the first page of up to 10 orders is requested. Any non-empty result starts the trace,
     * and an empty one stops it, so repeated calls reissue start or stop each time.
     */
    public void initPeisongTrack(){
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("access_id", SharePreferenceUtil.getSharedStringData(mcontext, "access_id"));
        paramsMap.put("pageNumber", "1");
        paramsMap.put("pageSize", "10");
        paramsMap.put("orderState","4");
        BaseRequestParams params = new BaseRequestParams(Utils.BaseUrl + "api/delivery/order/getMyOrderList", mcontext, paramsMap);

        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                OrderListBean bean = Tools.getInstance().getGson().fromJson(result, OrderListBean.class);
                if (Utils.isListCanUse(bean.getResult().getOrderList())) {//有数据
                    startTrace();
                }else{
                    stopTrace();
                }
            }
        });
    }

}
