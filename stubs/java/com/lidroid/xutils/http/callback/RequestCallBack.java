// Stand-in for xUtils' RequestCallBack: a small working replacement, not the real library.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Receives the progress and outcome of an HttpUtils request, always on the main thread. */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
