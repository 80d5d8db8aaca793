/*
 * Pairs an xUtils ResponseInfo<String> with a parsed value of type T. Header lookups and getResult
 * delegate to the wrapped response, whose result is its string body. data is public and can be
 * replaced.
 */
package com.elrivia.windflower_doctor.response;

import com.lidroid.xutils.http.ResponseInfo;

import org.apache.http.Header;

public class ResponseWrapper<T> {
    private final ResponseInfo<String> response;
    public T data;

    public ResponseWrapper(ResponseInfo<String> response,T data) {
        // A null response makes every getter here throw NullPointerException.
        this.response = response;
        this.data = data;
    }

    public Header[] getAllHeaders() {
        return response.getAllHeaders();
    }

    public Header[] getHeaders(String name) {
        return response.getHeaders(name);
    }

    public String getResult() {
        return response.result;
    }

    public Header getFirstHeader(String s) {
        return response.getFirstHeader(s);
    }

    public Header getLastHeader(String s) {
        return response.getLastHeader(s);
    }
}
