/*
 * Adapts Volley's HttpStack to OkHttp. performRequest copies the Volley request headers and any
 * additional headers into an OkHttp request, maps the Volley method and body, and runs the call
 * synchronously on the given client. It then turns the OkHttp response into an Apache HttpResponse
 * with a status line, a streaming entity and the response headers. Set-Cookie headers get a
 * running number appended to their names. Requests whose URL contains the configured port followed
 * by a slash differ only in extra log lines.
 */
package com.drarivia.android.library.backwork.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyConfig;
import com.android.volley.toolbox.HttpStack;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An HttpStack that performs request over an {@link OkHttpClient}.
 */
public class OkHttp3Stack implements HttpStack {

	/**
	 * Supplied by the caller; its timeouts and other settings apply to every request sent through
	 * this stack.
	 */
	private final OkHttpClient mClient;

	public OkHttp3Stack(OkHttpClient client) {
		mClient = client;
	}

	private static HttpEntity entityFromOkHttpResponse(Response response) throws IOException {
		BasicHttpEntity entity = new BasicHttpEntity();
		ResponseBody body = response.body();

		// The entity wraps the live response stream, so the body is not read here; reading the
		// entity consumes the network data.
		entity.setContent(body.byteStream());
		// OkHttp reports -1 when the length is unknown, which BasicHttpEntity also treats as
		// unknown.
		entity.setContentLength(body.contentLength());
		entity.setContentEncoding(response.header("Content-Encoding"));

		if (body.contentType() != null) {
			// Only the top-level type is kept, for example "application" from "application/json;
			// charset=utf-8"; the subtype and charset are dropped.
			entity.setContentType(body.contentType().type());
		}
		return entity;
	}

	@SuppressWarnings("deprecation")
	private static void setConnectionParametersForRequest(Request.Builder builder,
			com.android.volley.Request<?> request) throws IOException, AuthFailureError {
		switch (request.getMethod()) {
		// With a body the request becomes a POST. Without one the builder keeps OkHttp's default
		// GET.
		case com.android.volley.Request.Method.DEPRECATED_GET_OR_POST:
			// Ensure backwards compatibility.
			// Volley assumes a request with a null body is a GET.
			byte[] postBody = request.getPostBody();
			if (postBody != null) {
				builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
			}
			break;
		case com.android.volley.Request.Method.GET:
			builder.get();
			break;
		case com.android.volley.Request.Method.DELETE:
			builder.delete();
			break;
		case com.android.volley.Request.Method.POST:
			builder.post(createRequestBody(request));
			break;
		case com.android.volley.Request.Method.PUT:
			builder.put(createRequestBody(request));
			break;
		case com.android.volley.Request.Method.HEAD:
			builder.head();
			break;
		case com.android.volley.Request.Method.OPTIONS:
			// OPTIONS and TRACE are sent without a body.
			builder.method("OPTIONS", null);
			break;
		case com.android.volley.Request.Method.TRACE:
			builder.method("TRACE", null);
			break;
		case com.android.volley.Request.Method.PATCH:
			builder.patch(createRequestBody(request));
			break;

		default:
			throw new IllegalStateException("Unknown method type.");
		}
	}

	/**
	 * Returns an empty body when the Volley request has none, since OkHttp requires one for POST,
	 * PUT and PATCH.
	 */
	private static RequestBody createRequestBody(com.android.volley.Request<?> r) throws AuthFailureError {
		final byte[] body = r.getBody();
		if (body == null) {
			return RequestBody.create(null, new byte[0]);
		} else {
			return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
		}
	}

	private static ProtocolVersion parseProtocol(final Protocol p) {

		// Maps OkHttp's protocol enum to an Apache ProtocolVersion; SPDY_3 is reported as SPDY
		// 3.1. Any other protocol reaches the throw below.
		switch (p) {
		case HTTP_1_0:
			return new ProtocolVersion("HTTP", 1, 0);
		case HTTP_1_1:
			return new ProtocolVersion("HTTP", 1, 1);
		case SPDY_3:
			return new ProtocolVersion("SPDY", 3, 1);
		case HTTP_2:
			return new ProtocolVersion("HTTP", 2, 0);
		}

		throw new IllegalAccessError("Unkwown protocol");
	}

	@Override
	public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		
		
		String url = request.getUrl();
		boolean isDockerService =false;
		// Matches a URL only when the configured port is immediately followed by "/". The flag
		// affects nothing but the logging below.
		if  (StringUtils.isNotEmpty(url)&& url.contains(VolleyConfig.dockerServicePort+"/") ) {
			isDockerService = true;
		}
		
		
		Log.e("cxy", "cxytestvolley:client.readTimeoutMillis():"+mClient.readTimeoutMillis()+":client.connectTimeoutMillis():"+mClient.connectTimeoutMillis()+":client.writeTimeoutMillis():"+mClient.writeTimeoutMillis()+":url:"+url);
		Request.Builder okHttpRequestBuilder = new Request.Builder();

		Map<String, String> headers = request.getHeaders();
		// Volley's own headers are added first and the additional headers second. addHeader
		// appends rather than replaces, so a name present in both maps is sent twice.
		for (final String name : headers.keySet()) {
			okHttpRequestBuilder.addHeader(name, headers.get(name));
		}
		for (final String name : additionalHeaders.keySet()) {
			okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
		}

		// The method and body must be set before build(). An unknown Volley method throws
		// IllegalStateException here, before any network call.
		setConnectionParametersForRequest(okHttpRequestBuilder, request);

		if (isDockerService) {
			Log.e("cxy", "cxytestvolley:1111url:"+url);
		}
		
		Request okhttp3Request = okHttpRequestBuilder.url(request.getUrl()).build();
		// execute() blocks the calling thread until the response headers arrive or the client's
		// timeouts fail the call with an IOException.
		Response okHttpResponse = mClient.newCall(okhttp3Request).execute();
		
		
		if (isDockerService) {
			Log.e("cxy", "cxytestvolley:22222222url:"+url);
		}
		
		StatusLine responseStatus = new BasicStatusLine(parseProtocol(okHttpResponse.protocol()),
				okHttpResponse.code(), okHttpResponse.message());
		
		
		if (isDockerService) {
			Log.e("cxy", "cxytestvolley:33333333333url:"+url);
		}
		
		BasicHttpResponse response = new BasicHttpResponse(responseStatus);
		response.setEntity(entityFromOkHttpResponse(okHttpResponse));
		
		if (isDockerService) {
			Log.e("cxy", "cxytestvolley:444444444444url:"+url);
		}

		int cookiesNum=0;
		Headers responseHeaders = okHttpResponse.headers();
		// Headers are walked by index, so repeated header names each produce their own entry.
		for (int i = 0, len = responseHeaders.size(); i < len; i++) {
			final String name = responseHeaders.name(i);
			final String value = responseHeaders.value(i);
			GLogger.e("cxy", "testvolleycookies:name:"+name);
			if (name != null) {
				String tempName=name;
				// numbered so that several Set-Cookie headers keep distinct names
				if (tempName.toLowerCase().startsWith("set-cookie")) {
					// Example: two "Set-Cookie" headers become "Set-Cookie0" and "Set-Cookie1".
					// The match ignores case, and the header's original spelling is kept in front
					// of the number.
					tempName = name+cookiesNum;
					cookiesNum++;
				}
				BasicHeader h = new BasicHeader(tempName, value);
				response.addHeader(h);
			}
		}
		
		if (isDockerService) {
			Log.e("cxy", "cxytestvolley:55555555555555url:"+url);
		}

		return response;
	}
}
