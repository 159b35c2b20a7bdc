/*
 * Process-wide singleton that holds one Gson instance for callers to share through getGson.
 */
package com.dalvirex.utils;

import com.google.gson.Gson;

public class Tools {
    private static final Tools instance = new Tools();
    private final Gson gson = new Gson();

    public static Tools getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
