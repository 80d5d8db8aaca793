/*
 * Collects an HTTP method, URL, callback, flags and request parameters for one request. Most
 * setters delegate to an xUtils RequestParams and return this for chaining. Only putQueryParam and
 * putBodyParam also copy their name and value into extraParams. RequestHelper builds its Volley
 * requests from the URL, callback and extraParams alone. Values added through the other add and
 * set methods therefore reach only the RequestParams object.
 */
package com.elrivia.windflower_doctor.network.request;

import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.RequestParams.HeaderItem;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public class RequestBuilder {

	private final HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final int flags;
	private final ParsedResponseCallback<?> callback;
	/**
	 * Filled only by putQueryParam and putBodyParam. Query and body entries share this one map, so
	 * a name used in both keeps whichever value was put last.
	 */
	private Map<String, Object> extraParams = new HashMap<String, Object>();

	/**
	 * Delegates with a null charset and flags of 0.
	 */
	public RequestBuilder(HttpMethod method, String url,
			ParsedResponseCallback<?> callback) {
		this(method, url, callback, null, 0);
	}

	public RequestBuilder(HttpMethod method, String url,
			ParsedResponseCallback<?> callback, String charset) {
		this(method, url, callback, charset, 0);
	}

	/**
	 * Every constructor ends here. params is created once and is final, so every builder method
	 * mutates this same RequestParams.
	 */
	public RequestBuilder(HttpMethod method, String url,
			ParsedResponseCallback<?> callback, String charset, int requestFlags) {

		super();
		this.method = method;
		this.url = url;
		this.callback = callback;
		this.params = new RequestParams(charset);
		this.flags = requestFlags;
	}

	/**
	 * Like the other add and set methods except the put ones, this stores into params only, not
	 * extraParams.
	 */
	public RequestBuilder withContentType(String contentType) {
		params.setContentType(contentType);
		return this;
	}

	public RequestBuilder addBodyFile(String key, File file) {
		params.addBodyParameter(key, file);
		return this;
	}

	public RequestBuilder addBodyFileNamed(String key, File file,
			String fileName) {
		params.addBodyParameter(key, file, fileName);
		return this;
	}

	public RequestBuilder addBodyFileWithMeta(String key, File file,
			String fileName, String contentType) {
		params.addBodyParameter(key, file, fileName, contentType);
		return this;
	}

	public RequestBuilder addBodyStream(String key, InputStream stream,
			long length, String fileName) {
		params.addBodyParameter(key, stream, length, fileName);
		return this;
	}

	public RequestBuilder addBodyStreamWithMeta(String key,
			InputStream stream, long length, String fileName, String contentType) {
		params.addBodyParameter(key, stream, length, fileName, contentType);
		return this;
	}

	public RequestBuilder addHeader(String name, String value) {
		params.addHeader(name, value);
		return this;
	}

	public RequestBuilder addHeaders(List<Header> headers) {
		params.addHeaders(headers);
		return this;
	}

	public RequestBuilder addHeaderItem(Header header) {
		params.addHeader(header);
		return this;
	}

	public RequestBuilder setBodyEntity(HttpEntity bodyEntity) {
		params.setBodyEntity(bodyEntity);
		return this;
	}

	public RequestBuilder addQueryParam(NameValuePair queryParam) {
		params.addQueryStringParameter(queryParam);
		return this;
	}

	/**
	 * Returns the live RequestParams rather than a copy; changes made through it bypass
	 * extraParams.
	 */
	public RequestParams getParams() {
		return params;
	}

	public RequestBuilder setHeader(String name, String value) {
		params.setHeader(name, value);
		return this;
	}

	public RequestBuilder setHeaders(List<Header> headers) {
		params.setHeaders(headers);
		return this;
	}

	public RequestBuilder replaceHeader(Header header) {
		params.setHeader(header);
		return this;
	}

	public RequestBuilder addBodyParam(NameValuePair bodyParam) {
		params.addBodyParameter(bodyParam);
		return this;
	}

	public HttpMethod getMethod() {
		return method;
	}

	/**
	 * Writes the value both to extraParams and to the query string of params. A repeated name
	 * replaces the earlier value in extraParams.
	 */
	public RequestBuilder putQueryParam(String name, String value) {
		extraParams.put(name, value);
		params.addQueryStringParameter(name, value);
		return this;
	}

	/**
	 * Unlike putQueryParam, these pairs go only into params, not extraParams.
	 */
	public RequestBuilder addQueryParams(List<NameValuePair> queryParams) {
		params.addQueryStringParameter(queryParams);
		return this;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Set only through the five-argument constructor; the other two constructors pass 0.
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * Writes to both extraParams and the body of params. Since extraParams is shared with
	 * putQueryParam, a body value can replace a query value of the same name there.
	 */
	public RequestBuilder putBodyParam(String name, String value) {
		extraParams.put(name, value);
		params.addBodyParameter(name, value);
		return this;
	}

	/**
	 * Unlike putBodyParam, these pairs go only into params, not extraParams.
	 */
	public RequestBuilder addBodyParams(List<NameValuePair> bodyParams) {
		params.addBodyParameter(bodyParams);
		return this;
	}

	public ParsedResponseCallback<?> getCallback() {
		return callback;
	}

	/**
	 * Read back from params, which received the constructor's charset argument.
	 */
	public String getCharset() {
		return params.getCharset();
	}

	public HttpEntity getEntity() {
		return params.getEntity();
	}

	public List<NameValuePair> getQueryParams() {
		return params.getQueryStringParams();
	}

	public List<HeaderItem> getHeaders() {
		return params.getHeaders();
	}

	/**
	 * Returns the live map. RequestHelper sends it as POST form fields or merges it into the GET
	 * URL.
	 */
	public Map<String, Object> getExtraParams() {
		return extraParams;
	}
}
