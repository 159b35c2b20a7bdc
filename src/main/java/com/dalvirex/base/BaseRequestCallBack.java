package com.dalvirex.base;

import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.Tools;
import com.google.gson.JsonObject;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * The server answers {"success": true|false, "message": ..., "result": ...}; only a success reaches
 * successEnd, a failure or a network error is shown with WinToast.
 */
public abstract class BaseRequestCallBack implements Callback.CommonCallback<String> {
    public abstract void successEnd(String result);

    @Override
    public void onSuccess(String result) {
        JsonObject answer = Tools.getInstance().getGson().fromJson(result, JsonObject.class);
        if (answer.has("success") && answer.get("success").getAsBoolean()) successEnd(result);
        else WinToast.toast(x.app(), answer.has("message") ? answer.get("message").getAsString() : "请求失败");
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        WinToast.toast(x.app(), "网络错误：" + ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
