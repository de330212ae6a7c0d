package com.drarivia.android.library.backwork.network;

public interface NetResponse<T> {
    /**
     * 解析成功
     *
     * @param t 解析对象
     */
    void parseSuccess(T t);

    /**
     * ApiResponse calls this on every failure, before the matching category callback.
     */
    void error(Exception error);

    /**
     * 数据错误回调
     */
    void dataError();

    /**
     * 服务器错误回调
     */
    void serverError();

    /**
     * 网络错误回调
     */
    void networkError();

    /**
     * 其他错误
     */
    void otherError();
}
