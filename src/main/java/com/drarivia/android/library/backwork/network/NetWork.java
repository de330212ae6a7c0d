/*
 * Turns an APIRequest into a Volley request and queues it, either asynchronously with results
 * delivered to a NetResponse, or synchronously by blocking on a RequestFuture. Each public verb
 * method only picks the HTTP method. request and syncRequest then build the URL with readyUrl and
 * the parameters with readyParam: a query string for GET, a JSON body for the other verbs.
 * processRequest or processStringRequest then applies the retry policy, tag, headers and cache
 * flag. Requests flagged useLocalMock never reach the network and are handed to a configured mock
 * processor instead. Queued requests can be cancelled by tag or by filter.
 */
package com.drarivia.android.library.backwork.network;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.drarivia.android.library.backwork.LibraryBackworkConfig;
import com.drarivia.android.library.backwork.utils.GsonUtil;
import com.drarivia.android.library.backwork.volley.VolleyManager;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.login.LoginManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NetWork {
    /**
     * Parameter name under which readyParam adds the login access token; the server receives this
     * exact string as the key.
     */
    private static final String TOKEN_ACCESS = "acessToken";

    /**
     * 查询记录
     *
     * @param request
     * @param netResponse
     * @param <T>
     */
    public static <T> void queryRecord(APIRequest request, NetResponse<T> netResponse, Type type) {
        request(Request.Method.GET, request, netResponse, type);
    }

    /**
     * 更新 记录
     *
     * @param request
     * @param netResponse
     * @param <T>
     */
    public static <T> void updateRecord(APIRequest request, NetResponse<T> netResponse, Type type) {
        request(Request.Method.PUT, request, netResponse, type);
    }

    /**
     * 创建一条记录
     *
     * @param request
     * @param netResponse
     * @param <T>
     */
    public static <T> void addRecord(APIRequest request, NetResponse<T> netResponse, Type type) {
        request(Request.Method.POST, request, netResponse, type);
    }

    /**
     * As with the other asynchronous verbs, DELETE sends its parameters as a JSON body, because
     * only GET puts them into the query string.
     */
    public static <T> void deleteRecord(APIRequest request, NetResponse<T> netResponse, Type type) {
        request(Request.Method.DELETE, request, netResponse, type);
    }

    /**
     * 同步获取记录，阻塞
     *
     * @param request
     * @param <T>
     * @return
     */
    public static <T> T syncQueryRecord(APIRequest request, Type type) {
        return syncRequest(Request.Method.GET, request, type);
    }

    /**
     * 同步更新记录，阻塞
     *
     * @param request
     * @param <T>
     * @return
     */
    public static <T> T syncUpdateRecord(APIRequest request, Type type) {
        return syncRequest(Request.Method.PUT, request, type);
    }

    /**
     * 同步创建记录，阻塞
     *
     * @param request
     * @param <T>
     * @return
     */
    public static <T> T syncAddRecord(APIRequest request, Type type) {
        return syncRequest(Request.Method.POST, request, type);
    }


    /**
     * 同步删除记录，阻塞
     *
     * @param request
     * @param <T>
     * @return
     */
    public static <T> T syncDeleteRecord(APIRequest request, Type type) {
        return syncRequest(Request.Method.DELETE, request, type);
    }


    /**
     * 取消指定TAG的 请求
     *
     * @param tag
     */
    public static void cancelAll(Object tag) {
        // Matches the tags that processRequest and processStringRequest copy from
        // request.requestTag; requests with an empty tag were never tagged and cannot be cancelled
        // this way.
        VolleyManager.cancelAll(tag);
    }


    /**
     * 取消请求
     *
     * @param filter
     */
    public static void cancelAll(RequestQueue.RequestFilter filter) {
        VolleyManager.cancelAll(filter);
    }

    /**
     * 通用加载数据
     *
     * @param requestMethod
     * @param request
     * @param netResponse
     * @param type
     * @param <T>
     */
    private static <T> void request(int requestMethod,
                                    APIRequest request,
                                    NetResponse<T> netResponse, Type type) {
        // A null request is dropped silently, so netResponse never gets a callback.
        if (request == null) {
            return;
        }
        // In mock mode nothing is queued; if no factory or no processor is configured, the call
        // also ends without any callback.
        if (request.useLocalMock) {
            IMockDataProcesserFactory mockDataProcesserFactory = LibraryBackworkConfig.getMockDataProcesserFactory();
            if (mockDataProcesserFactory != null) {
                IMockDataProcesser mockDataProcesser = mockDataProcesserFactory.getMockDataProcesser();
                if (mockDataProcesser != null) {
                    mockDataProcesser.processMockData(requestMethod, request, type, netResponse);
                }
            }
        } else {
            //添加网络状态提示
            if (request.mNetworkStatusResponse != null) {
                // The status hook runs once per real network request, before the URL is built.
                request.mNetworkStatusResponse.onNetworkStatus();
            }
            String url = readyUrl(request);
            String strParam = "";
            // Example with the default endpoint: params {a=1} and path "/list" give protocol +
            // host + "/list?a=1", while a PUT with the same params sends {"a":"1"} as the body.
            if (requestMethod == Request.Method.GET) {
                String getParam = readyParam(request, false);
                if (StringUtils.isNotEmpty(getParam)) {
                    url = url + "?" + getParam;
                }
            } else {
                strParam = readyParam(request, true);
            }
            // ApiResponse wraps netResponse and exposes its success and error listeners as suc and
            // err, which both request types below take.
            ApiResponse<T> volleyResponse = new ApiResponse<T>(netResponse);
            // String requests receive only the method and URL; the JSON branch also gets the body,
            // the result type and the encryption and bitmap flags.
            if (request.isStringRequest) {
                StringRequestFT customJsonRequest = LibraryBackworkConfig.getCustomRequest()
                        .getStringRequest(requestMethod, url, volleyResponse.suc, volleyResponse.err);
                processStringRequest(request, customJsonRequest);
                VolleyManager.add(customJsonRequest);
            } else {
                JsonRequestFT customJsonRequest = LibraryBackworkConfig.getCustomRequest()
                        .getCustomRequest(requestMethod, url, strParam, volleyResponse.suc, volleyResponse.err, type);

                customJsonRequest.setEncryption(request.encryption);
                customJsonRequest.setBitmap(request.isBitmap);
                processRequest(request, customJsonRequest);
                VolleyManager.add(customJsonRequest);
            }
        }

    }

    /**
     * Returns null for a null request, an interruption, a failed request or a timeout; the
     * exceptions are only printed. Unlike request, it ignores useLocalMock, the network status
     * hook and isStringRequest.
     */
    private static <T> T syncRequest(int requestMethod, APIRequest request, Type type) {
        T data = null;
        if (request == null) {
            return data;
        }
        processHeader(request);
        String url = readyUrl(request);
        String strParam = "";
        if (requestMethod == Request.Method.GET) {
            String getParam = readyParam(request, false);
            if (StringUtils.isNotEmpty(getParam)) {
                url = url + "?" + getParam;
            }
        } else {
            strParam = readyParam(request, true);
        }
        // The future serves as both the success and the error listener, so a Volley error comes
        // back out of get as an ExecutionException.
        RequestFuture<T> future = RequestFuture.<T>newFuture();
        JsonRequestFT customJsonRequest = LibraryBackworkConfig.getCustomRequest()
                .getCustomRequest(requestMethod, url, strParam, future, future, type);
        customJsonRequest.setEncryption(request.encryption);
        customJsonRequest.setBitmap(request.isBitmap);
        processRequest(request, customJsonRequest);
        VolleyManager.add(customJsonRequest);
        try {
            // The wait bound is read after processRequest has installed the policy, so it comes
            // from request.retryPolicy or from the default policy.
            data = future.get(customJsonRequest.getRetryPolicy().getCurrentTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so the caller can still see the interruption after
            // getting null back.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Has no effect as written; only syncRequest calls it, before the URL is built.
     */
    private static void processHeader(APIRequest request) {
    }

    /**
     * 本方法主要进行 请求相关命令进行 处理，header 或者 url 参数（优先）
     *
     * @param request
     * @param customJsonRequest
     * @param <T>
     */
    private static <T> void processRequest(APIRequest request, JsonRequestFT customJsonRequest) {
        // A missing retry policy gets a fresh default instance for each request. An empty tag or
        // an empty header map leaves the request's own defaults in place, while shouldCache is
        // always overwritten.
        String requestTag = request.requestTag;
        DefaultRetryPolicy retryPolicy = request.retryPolicy;
        if (retryPolicy == null) {
            customJsonRequest.setRetryPolicy(APIRequest.newDefaultRetryPolicy());
        } else {
            customJsonRequest.setRetryPolicy(retryPolicy);
        }
        if (requestTag != null && !requestTag.isEmpty()) {
            customJsonRequest.setTag(requestTag);
        }
        if (request.headers != null && !request.headers.isEmpty()) {
            customJsonRequest.setHeaders(request.headers);
        }
        customJsonRequest.setShouldCache(request.shouldCache);
    }

    /**
     * Applies the same retry, tag, header and cache rules as processRequest, but to a plain-text
     * request.
     */
    private static void processStringRequest(APIRequest request, StringRequestFT customJsonRequest) {
        String requestTag = request.requestTag;
        DefaultRetryPolicy retryPolicy = request.retryPolicy;
        if (retryPolicy == null) {
            customJsonRequest.setRetryPolicy(APIRequest.newDefaultRetryPolicy());
        } else {
            customJsonRequest.setRetryPolicy(retryPolicy);
        }
        if (requestTag != null && !requestTag.isEmpty()) {
            customJsonRequest.setTag(requestTag);
        }

        if (request.headers != null && !request.headers.isEmpty()) {
            customJsonRequest.setHeaders(request.headers);
        }

        customJsonRequest.setShouldCache(request.shouldCache);
    }


    /**
     * 参数处理
     *
     * @param request
     * @param needJson
     * @return
     */
    private static String readyParam(APIRequest request, boolean needJson) {
        String paramContent = "";
        // A non-empty paramContent wins outright: it is returned verbatim for GET and body alike,
        // and params and the login token are ignored.
        if (StringUtils.isNotEmpty(request.paramContent)) {  //优先使用
            paramContent = request.paramContent;
        } else {
            // When present this is the caller's own map, so the token put below stays in
            // request.params after the call.
            HashMap<String, String> params = request.params;
            if (params == null) {
                params = new HashMap<>();
            }

            // The token is added only when the request needs login and a user is logged in. A
            // valid token is used directly; otherwise refreshToken runs first and the token is
            // added only if it reports success.
            if (request.needLogin) {  //需要登录
                if (LoginManager.isLogin()) {  //登录成功

                    if (LoginManager.validAccessToken()) { //如果有效
                        params.put(TOKEN_ACCESS, LoginManager.getAccessToken());
                    } else {
                        boolean succ = refreshToken();
                        if (succ) {
                            params.put(TOKEN_ACCESS, LoginManager.getAccessToken());
                        }
                    }
                }
            }


            if (params != null) {
                if (needJson) {
                    paramContent = GsonUtil.toGson(params);
                } else {
                    // Keys and values are percent-encoded, so {q=a b, n=1} becomes "q=a%20b&n=1",
                    // in HashMap iteration order; an empty map yields "".
                    StringBuilder stringBuilder = new StringBuilder();
                    Set<Map.Entry<String, String>> set = params.entrySet();
                    for (Map.Entry<String, String> item : set) {
                        stringBuilder.append(Uri.encode(item.getKey())).append('=').append(Uri.encode(item.getValue())).append("&");
                    }
                    // Removes the trailing '&' added after the last pair.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    paramContent = stringBuilder.toString();
                }
            }
        }
        return paramContent;
    }


    /**
     * 处理URL
     *
     * @param request
     * @return
     */
    private static String readyUrl(APIRequest request) {
        StringBuilder urlBuilder = new StringBuilder();
        if (StringUtils.isEmpty(request.protocol)) {
            urlBuilder.append(NetWorkHosts.protocol);
        } else {
            urlBuilder.append(request.protocol);
        }
        if (StringUtils.isEmpty(request.hosts)) {
            urlBuilder.append(NetWorkHosts.host);
        } else {
            urlBuilder.append(request.hosts);
        }
        if (StringUtils.isNotEmpty(request.path)) {
            urlBuilder.append(request.path);
        }
        return urlBuilder.toString();
    }


    /**
     * 刷新 token，目前始终视为成功
     *
     * @return 是否刷新成功
     */
    private static boolean refreshToken() {
        return true;
    }

}
