/*
 * Classifies a Volley error by its type into data, network or server problems; null yields false
 * for every check. The checks are independent. Because Volley's NoConnectionError extends
 * NetworkError, a lost connection counts as both a network problem and a server problem.
 */
package com.drarivia.android.library.backwork.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

class VolleyErrorUtil {

    public static boolean isDataProblem(Object err) {
        if (err == null) return false;
        return (err instanceof ParseError);
    }

    public static boolean isNetworkProblem(Object err) {
        if (err == null) return false;
        return ((err instanceof TimeoutError)
                || (err instanceof NoConnectionError));
    }


    public static boolean isServerProblem(Object err) {
        if (err == null) return false;
        return (err instanceof NetworkError)
                || (err instanceof ServerError)
                || (err instanceof AuthFailureError);
    }
}
