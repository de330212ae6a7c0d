/*
 * Adapts a NetResponse to Volley's two listener types. suc forwards each parsed result to
 * parseSuccess. err reports each failure first to error and then to exactly one category callback.
 */
package com.drarivia.android.library.backwork.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivia.android.library.common.log.GLogger;

class ApiResponse<T> {

    NetResponse<T> netResponse;

    public ApiResponse(NetResponse<T> netResponse) {
        this.netResponse = netResponse;
    }

    Response.Listener<T> suc = new Response.Listener<T>() {
        @Override
        public void onResponse(T response) {
            // With a null NetResponse, both listeners silently drop the result.
            if (netResponse != null) {
                netResponse.parseSuccess(response);
            }
        }
    };

    Response.ErrorListener err = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (netResponse != null) {
                GLogger.d("cxy", volleyError.toString());
                netResponse.error(volleyError);
                // Categories are checked in the order data, network, server. An error matching
                // several goes to the first match, and one matching none goes to otherError.
                if (VolleyErrorUtil.isDataProblem(volleyError)) {
                    GLogger.d("cxy", "VolleyErrorUtil.isDataProblem(volleyError)=true");
                    netResponse.dataError();
                } else if (VolleyErrorUtil.isNetworkProblem(volleyError)) {
                    GLogger.d("cxy", "VolleyErrorUtil.isNetworkProblem(volleyError)=true");
                    netResponse.networkError();
                } else if (VolleyErrorUtil.isServerProblem(volleyError)) {
                    GLogger.d("cxy", "VolleyErrorUtil.isServerProblem(volleyError)=true");
                    netResponse.serverError();
                } else {
                    GLogger.d("cxy", "VolleyErrorUtil.otherError");
                    netResponse.otherError();
                }
            }
        }
    };
}
