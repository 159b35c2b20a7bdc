/*
 * Builds an xUtils request for url whose body parameters are the entries of paramsMap, added in
 * the map's iteration order.
 */
package com.dalvirex.base;

import android.content.Context;

import org.xutils.http.RequestParams;

import java.util.Map;

public class BaseRequestParams extends RequestParams {
    public BaseRequestParams(String url, Context context, Map<String, Object> paramsMap) {
        super(url);
        setContext(context);
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            addBodyParameter(entry.getKey(), entry.getValue());
        }
    }
}
