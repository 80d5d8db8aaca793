// Stand-in for xUtils' HttpHandler: a small working replacement, not the real library.
package com.lidroid.xutils.http;

/** Handle of a running HttpUtils request; cancel() stops it at its next read. */
public class HttpHandler<T> {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
