/*
 * AsyncTask that sends one multipart/form-data POST through Spring's RestTemplate on a background
 * thread and hands the string response to a SpringResponseCallback. queryParams become text parts.
 * formParams become UrlResource parts, so each of their values must parse as a URL whose content
 * is then sent. One RestTemplate is shared by every task: its timeouts are set once in a static
 * block, and its converters are replaced on each run. The callback's handleResponse or notifyError
 * runs on the background thread.
 */
package com.elrivia.windflower_doctor.network.request;

import android.os.AsyncTask;

import com.elrivia.windflower_doctor.network.callback.SpringResponseCallback;
import com.lidroid.xutils.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.HttpEntity;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class RestTask<T> extends AsyncTask<Void, Void, Object> {
	/**
	 * Shared by every RestTask, so setMessageConverters on each run alters this one instance for
	 * all tasks.
	 */
	private static RestTemplate restTemplate = new RestTemplate();
	private String url = null;
	static {
		// 30 s timeouts on whichever request factory the template uses
		ClientHttpRequestFactory requestFactory = restTemplate.getRequestFactory();
		// Only these two factory types get the timeouts; any other factory keeps its own defaults,
		// and 30*1000 is 30000 ms.
		if (requestFactory instanceof SimpleClientHttpRequestFactory) {
			((SimpleClientHttpRequestFactory) requestFactory).setConnectTimeout(30*1000);
			((SimpleClientHttpRequestFactory) requestFactory).setReadTimeout(30*1000);
		} else if (requestFactory instanceof HttpComponentsClientHttpRequestFactory) {
			((HttpComponentsClientHttpRequestFactory) requestFactory).setConnectTimeout(30*1000);
			((HttpComponentsClientHttpRequestFactory) requestFactory).setReadTimeout(30*1000);
		}
	}

	private Map<String, String> queryParams;
	private SpringResponseCallback<T> callback;
	private Map<String, String> formParams;

	public RestTask(String url, Map<String, String> queryParams,
			Map<String, String> formParams, SpringResponseCallback<T> callback) {
		super();
		this.url = url;
		this.queryParams = queryParams;
		this.formParams = formParams;
		this.callback = callback;

	}

	/**
	 * Builds and sends the request. It returns the ResponseEntity, or null after reporting a
	 * caught error to the callback.
	 */
	protected Object requestInBackground(Void... params) {
		try {
			// LinkedMultiValueMap keeps insertion order, so parts go out in the order keys come
			// from each map's keySet.
			MultiValueMap bodyFormParams = new LinkedMultiValueMap<String, Object>();
			if(queryParams!=null){
				for (String key : queryParams.keySet()) {
					// default-charset bytes carried as ISO-8859-1 characters
					bodyFormParams.add(key, new String(queryParams.get(
							key).getBytes(), "iso-8859-1"));
				}	
			}	
			if (formParams != null) {
				for (String key : formParams.keySet()) {
					// A value that is not a valid URL makes the UrlResource constructor throw
					// MalformedURLException, reported as the address error below.
					Object object = new org.springframework.core.io.UrlResource(formParams.get(key));
					bodyFormParams.add(key, object);
				}
			}

			org.springframework.http.HttpHeaders headers = new org.springframework.http.HttpHeaders();
			// Forces multipart encoding, so FormHttpMessageConverter writes each map entry,
			// including the resource parts, as its own part.
			headers.setContentType(MediaType.MULTIPART_FORM_DATA);

			HttpEntity<MultiValueMap> requestEntity = new HttpEntity<MultiValueMap>(
					bodyFormParams, headers);
			// The form converter writes the request body; the String converter reads the reply as
			// text for ResponseEntity<String>.
			List converters = new ArrayList();
			converters.add(new FormHttpMessageConverter());
			converters.add(new StringHttpMessageConverter());

			// Replaces the shared template's converters on every call.
			restTemplate.setMessageConverters(converters);

			ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST,
					requestEntity, String.class);

			// Runs on the background thread before doInBackground returns.
			callback.handleResponse(responseEntity);

			return responseEntity;
		} catch (RestClientException e) {
			// Each caught failure is reported once through notifyError with a user-facing message,
			// after which the method returns null.
			callback.notifyError(new HttpException(e), "网络不给力！");
			e.printStackTrace();
		} catch (MalformedURLException e) {
			callback.notifyError(new HttpException(e), "网络地址异常！");
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			callback.notifyError(new HttpException(e), "网络编码异常！");
			e.printStackTrace();
		}
		// Reached only after one of the caught exceptions.
		return null;

	}

	@Override
	protected Object doInBackground(Void... params) {
		// AsyncTask calls this off the main thread, and its return value becomes the task's
		// result.
		return requestInBackground(params);
	}

	
}
