/*
 * Adapts both xUtils and Volley request callbacks to two abstract hooks, handleResult and
 * handleFailure, that subclasses implement. On xUtils success a raw string arrives and is parsed
 * into responseClass by the supplied JsonParser, while on Volley success an object already of type
 * T arrives; both are wrapped in a ResponseWrapper. Failures from either library end in
 * handleFailure.
 */
package com.elrivia.windflower_doctor.network.callback;

import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

public abstract class ParsedResponseCallback<T> extends RequestCallBack<String> implements ErrorListener, Listener<T> {

    private JsonParser parser;
    private Class<T> responseClass;

    public ParsedResponseCallback(JsonParser parser, Class<T> rClass) {
        this.parser = parser;
        this.responseClass = rClass;
    }

    public Class<T> getResponseClass() {
        return this.responseClass;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("tag", error.toString());
        // Volley errors are logged, and the subclass gets no exception and an empty message.
        handleFailure(null, "");
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.print("=========HttpRequestCallBack============" + msg);
        // Any message naming a TimeoutException is replaced by a fixed timeout notice; other
        // messages pass through unchanged.
        if (msg.contains("TimeoutException")) {
            handleFailure(error, "网络连接超时");
        } else {
            handleFailure(error, msg);
        }
    }

    @Override
    public void onResponse(T response) {
        // There is no ResponseInfo on the Volley path, so the wrapper carries null for it.
        ResponseWrapper<T> wrapper = new ResponseWrapper<T>(null, response);
        handleResult(wrapper);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A null responseInfo calls neither hook.
        if (responseInfo != null) {
            Logger.print("=====info.result====" + responseInfo.result);
            T resultT = null;
            // Without a parser the wrapper still reaches handleResult, holding null as its result.
            if (parser != null) {
                resultT = parser.parse(responseInfo.result, responseClass);
            }
            ResponseWrapper<T> wrapper = new ResponseWrapper<T>(responseInfo, resultT);
            handleResult(wrapper);
        }
    }

    /**
     * 根据请求结果处理一定的回调接口
     *
     * @param result ResponseWrapper<T>
     */
    protected abstract void handleResult(ResponseWrapper<T> result);

    /**
     * 根据请求结果处理错误信息
     *
     * @param e   错误信息
     * @param msg 错误提示
     */
    protected abstract void handleFailure(HttpException e, String msg);

}
