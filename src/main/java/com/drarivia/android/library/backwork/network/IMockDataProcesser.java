package com.drarivia.android.library.backwork.network;

import java.lang.reflect.Type;

/**
 * Handles a request from mock data and reports the result through the given NetResponse.
 */
public interface IMockDataProcesser {
    /**
     * 处理mock的数据。
     * @param method 请求类型。
     * @param request 请求数据。
     * @param type 请求的type。
     * @param response response。
     * @param <T> 请求的类型，用于解析json数据。
     */
    <T> void processMockData(int method, APIRequest request, Type type, NetResponse<T> response);
}
