/*
 * Volley request built on FastJsonRequest that hands a caller-given map to Volley through
 * getParams as its form parameters. RequestHelper uses it for POST.
 */
package com.elrivia.windflower_doctor.network.request;

import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import volley.toolbox.FastJsonRequest;

final class ParamsJsonRequest extends FastJsonRequest<Object> {
	/**
	 * Held by reference and returned unchanged from getParams, so the caller's map is what Volley
	 * reads.
	 */
	final Map<String,Object> params;
	ParamsJsonRequest(int method, String url,
			Class<Object> clazz, Listener<Object> listner,
			ErrorListener errorListener,Map<String,Object> params) {

		super(method, url, clazz, listner, errorListener);
		this.params = params;
	}

	@Override
	protected Map getParams() {
		return params;
	}
	
}
