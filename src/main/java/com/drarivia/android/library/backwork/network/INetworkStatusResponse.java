/*
 * Callback an application implements to check the network status of a request's result.
 */
package com.drarivia.android.library.backwork.network;

public interface INetworkStatusResponse {
	/**
	 * 网络检查返回函数，当本次请求是网络相关请求时，根据具体应用返回的response不同，
	 * 应用自己进行操作，例如检查状态是否是ok.
	 */
	void onNetworkStatus();
}
