/*
 * Offers two ways to send. post starts a RestTask AsyncTask at once and returns it. send turns a
 * RequestBuilder into a Volley request and adds it to the application's queue, calling the
 * callback's onStart first. The builder's callback acts as both success and error listener, and
 * its response class sets the type Volley parses into.
 */
package com.elrivia.windflower_doctor.network.request;

import android.util.Log;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.callback.SpringResponseCallback;
import com.elrivia.windflower_doctor.util.AppUtils;

import java.util.Map;

import volley.toolbox.FastJsonRequest;

public class RequestHelper {
	
	public static<T> RestTask<T> post(String url,
			Map<String, String> queryParams,
			Map<String, String> formParams,
			SpringResponseCallback<T> callback){
		RestTask<T> task = new RestTask<T>(url, queryParams,formParams, callback);
		task.execute();
		return task;
	}

	public static void send(RequestBuilder builder) {
		// Compares the method's text form, so any method other than POST goes out as a GET.
		if (builder.getMethod().toString().equals("POST")) {
			sendJsonPost(builder);
		} else {
			sendGet(builder);
		}
	}

	private static void sendJsonPost(RequestBuilder builder) {
		ParsedResponseCallback callback = builder.getCallback();
		@SuppressWarnings("unchecked")
		Class<Object> clazz = (Class<Object>) callback.getResponseClass();
		// Only extraParams are sent; headers, files and query pairs stored in the builder's
		// RequestParams are not used here.
		Map<String, Object> params = builder.getExtraParams();
		// method 1 is POST
		ParamsJsonRequest request = new ParamsJsonRequest(
				1, builder.getUrl(),
				clazz, callback, callback, params);
		// onStart runs on the calling thread before the request is queued.
		callback.onStart();
		SystemApplication.getInstance().addToRequestQueue(request);
	}

	private static void sendGet(RequestBuilder builder) {
		ParsedResponseCallback callback = builder.getCallback();
		@SuppressWarnings("unchecked")
		Class<Object> clazz = (Class<Object>) callback.getResponseClass();
		String url = builder.getUrl();
		// Query values come only from extraParams, combined with the URL by AppUtils.buildUrl.
		String paramsUrl = AppUtils.buildUrl(builder.getExtraParams(), url);
		Log.e("tag", "url---->" + paramsUrl);
		// method 0 is GET
		FastJsonRequest<Object> gsonRequest = new FastJsonRequest<Object>(
				0, paramsUrl, clazz, callback, callback);
		// onStart runs on the calling thread before the request is queued.
		callback.onStart();
		SystemApplication.getInstance().addToRequestQueue(gsonRequest);

	}

}
