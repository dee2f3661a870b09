/*
 * Stand-in for okhttputils (com.lzy.okhttputils.OkHttpUtils), the OkHttp wrapper: the entry point
 * that builds a request. Here only GET, carried out by BaseRequest with OkHttp.
 */
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.BaseRequest;

public class OkHttpUtils {

    public static BaseRequest get(String url) {
        return new BaseRequest(url);
    }
}
