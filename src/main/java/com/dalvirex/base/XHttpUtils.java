/*
 * Shared singleton that passes a request and its callback to xUtils' asynchronous HTTP post.
 */
package com.dalvirex.base;

import org.xutils.x;

public class XHttpUtils {
    private static final XHttpUtils instance = new XHttpUtils();

    public static XHttpUtils getInstance() {
        return instance;
    }

    public void doHttpPost(BaseRequestParams params, BaseRequestCallBack callBack) {
        x.http().post(params, callBack);
    }
}
