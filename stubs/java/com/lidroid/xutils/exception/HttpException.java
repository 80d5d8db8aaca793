// Stand-in for xUtils' HttpException: a small working replacement, not the real library.
package com.lidroid.xutils.exception;

/** A failed HTTP request; the code is the HTTP status, or 0 when no response came. */
public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;

    private int exceptionCode;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
