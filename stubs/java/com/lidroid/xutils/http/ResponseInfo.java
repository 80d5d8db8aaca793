// Stand-in for xUtils' ResponseInfo: a small working replacement, not the real library.
package com.lidroid.xutils.http;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/** The result of a finished request with its status line and response headers. */
public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;
    public final String reasonPhrase;
    public final long contentLength;
    private final Header[] headers;

    public ResponseInfo(T result, int statusCode, String reasonPhrase, long contentLength, Header[] headers) {
        this.result = result;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.contentLength = contentLength;
        this.headers = headers;
    }

    public Header[] getAllHeaders() {
        return headers.clone();
    }

    public Header[] getHeaders(String name) {
        List<Header> found = new ArrayList<Header>();
        for (Header h : headers) {
            if (h.getName().equalsIgnoreCase(name)) {
                found.add(h);
            }
        }
        return found.toArray(new Header[found.size()]);
    }

    public Header getFirstHeader(String name) {
        Header[] found = getHeaders(name);
        return found.length == 0 ? null : found[0];
    }

    public Header getLastHeader(String name) {
        Header[] found = getHeaders(name);
        return found.length == 0 ? null : found[found.length - 1];
    }
}
