/*
 * Builds API requests whose path is a query string on index.php. The raw action name is kept as
 * requestTag, and a no-op network-status handler is installed by default.
 */
package com.drarivia.android.railfi.base;

import com.drarivia.android.library.backwork.network.APIRequest;
import com.drarivia.android.library.backwork.network.INetworkStatusResponse;
import com.drarivia.android.library.backwork.network.NetWorkHosts;

public class APIRequestRWS extends APIRequest {

	public String requestTag;


	public String protocol=NetWorkHosts.protocol;
	public String version = "v1";
	public String hosts;

	public APIRequestRWS(String path) {
		super(path);
		requestTag=path;
		// version is read here, after the field initializers have run, so the path uses "v1"; for
		// example, "login" becomes "/index.php?g=v1&m=Services&a=login". Changing version later
		// does not rebuild path.
		this.path = "/index.php?g="+version+"&m=Services&a="+path;
		mNetworkStatusResponse = new APIRequestRWS.DefaultNetworkStatusResponse();
	}


	public void setNetworkStatusResponse(INetworkStatusResponse networkStatusResponse
			) {
		// Null is ignored, so the default no-op handler stays in place.
		if (networkStatusResponse != null) {
			mNetworkStatusResponse = networkStatusResponse;
		}
	}

	public class DefaultNetworkStatusResponse implements INetworkStatusResponse {

		public DefaultNetworkStatusResponse() {
		}

		@Override
		public void onNetworkStatus() {
		}
	}


}
