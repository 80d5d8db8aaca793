// Stand-in for xUtils' HttpRequest: a small working replacement, not the real library (only its method enum is used).
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    /** The HTTP verb; toString() gives the name sent on the request line. */
    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }
}
