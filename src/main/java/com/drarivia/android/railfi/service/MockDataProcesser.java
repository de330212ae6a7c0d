/*
 * Serves canned replies from assets in place of network calls. processMockData derives an asset
 * file name from the request path and the HTTP method, then parses the file as a ResponseResult
 * using the caller's type. It posts either the data or an error to a main-looper Handler with a
 * one-second delay. The handler then calls parseSuccess or error on the caller's NetResponse.
 */
package com.drarivia.android.railfi.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.drarivia.android.library.backwork.assetsmanager.AssetsManager;
import com.drarivia.android.library.backwork.network.APIRequest;
import com.drarivia.android.library.backwork.network.IMockDataProcesser;
import com.drarivia.android.library.backwork.network.NetResponse;
import com.drarivia.android.library.backwork.utils.GsonUtil;
import com.drarivia.android.library.common.ExceptionUtils;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.common.Constants;

import java.lang.reflect.Type;

/**
 * 模拟数据处理：从assets读取mockdata并延时回调
 */
public class MockDataProcesser implements IMockDataProcesser {

    private static final int WHAT_SUCC = 1;
    private static final int WHAT_FAIL = 2;
    /**
     * Multiplied by TIME_SECOND, so every reply is delayed 1 * 1000 = 1000 ms.
     */
    private static final int TIME_DELAY = 1;

    static boolean sIsOpen = false;

    private static final int TIME_SECOND = 1000;

    /**
     * Bound to the main looper, so NetResponse callbacks run on the UI thread whatever thread
     * called processMockData.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HandleObject handleObject = (HandleObject) msg.obj;
            switch (msg.what) {
                case WHAT_SUCC:
                    handleObject.mNetResponse.parseSuccess(handleObject.mData);
                    break;
                case WHAT_FAIL:
                    // The error carries only the code taken from msg.arg1, for example "error
                    // code:500".
                    handleObject.mNetResponse.error(new VolleyError("error code:" + msg.arg1));
                    break;
            }
        }
    };

    /**
     * Pairs a callback with its payload so both travel in a single Message.obj.
     */
    private static class HandleObject<T> {

        public NetResponse<T> mNetResponse;
        public T mData;

        HandleObject(NetResponse<T> netResponse, T data) {
            this.mNetResponse = netResponse;
            this.mData = data;
        }

    }

    @Override
    public <T> void processMockData(int method, APIRequest request,
                                    Type type, NetResponse<T> netResponse) {

        //以接口地址作为mockdata路径来读取
        String path = request.path;
        // Only the text after the last "=" is kept: "banner_home" has no "=" and stays whole,
        // while "detail_movie&id=7" becomes "7".
        int index = path.lastIndexOf("=");
        path = path.substring(index + 1, path.length());
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        // A GET request for "banner_home" reads mockdata/banner_home_get; methods other than the
        // four below get no suffix.
        path = "mockdata" + path;
        switch (method) {
            case Method.GET:
                path = path + "_get";
                break;
            case Method.POST:
                path = path + "_post";
                break;
            case Method.PUT:
                path = path + "_put";
                break;
            case Method.DELETE:
                path = path + "_delete";
                break;
            default:
                break;
        }

        // If the content is empty, only a stack trace is logged and neither callback is sent.
        String content = AssetsManager.getTextContent(path);

        if (StringUtils.isEmpty(content)) {
            GLogger.e("mock", "processMockData::exception:" + ExceptionUtils.getStack(new Exception()));
        } else {
            // The cast holds only if type describes a ResponseResult, as the TypeToken in
            // CheckUpdateService does.
            ResponseResult<T> responseResult = (ResponseResult<T>) GsonUtil.toObject(content, type);
            // A null parse result or a missing result object also posts nothing.
            if (responseResult != null && responseResult.result != null) {
                // Any code other than Constants.CODE_SUCCESS becomes a delayed error with a null
                // payload.
                if (responseResult.result.code != Constants.CODE_SUCCESS) {
                    //此处我们模拟后台操作失败的情况
                    Message message = mHandler.obtainMessage(WHAT_FAIL);
                    message.obj = new HandleObject<T>(netResponse, null);
                    //模拟错误码
                    message.arg1 = responseResult.result.code;
                    mHandler.sendMessageDelayed(message,
                            TIME_DELAY * TIME_SECOND);
                } else {
                    //此处我们模拟后台操作成功的情况
                    T data = (T) responseResult.data;
                    Message message = mHandler.obtainMessage(WHAT_SUCC);
                    message.obj = new HandleObject<T>(netResponse, data);
                    mHandler.sendMessageDelayed(message,
                            TIME_DELAY * TIME_SECOND);
                    GLogger.e("mock", "processMockData:content:" + content);
                }
            }
        }

    }

}
