/*
 * Turns a Spring ResponseEntity with a string body into a typed result for subclasses through
 * handleSuccess, or reports problems through handleError. notifyError lets outside code route its
 * own failures to the same handler.
 */
package com.elrivia.windflower_doctor.network.callback;

import com.elrivia.windflower_doctor.network.contract.JsonParser;

import org.springframework.http.ResponseEntity;

public abstract class SpringResponseCallback<T> {
    private Class<T> responseClass;
    private JsonParser parser;

    public SpringResponseCallback(JsonParser parser, Class<T> rClass) {
        this.parser = parser;
        this.responseClass = rClass;
    }

    public void notifyError(Exception e, String msg) {
        handleError(e, msg);
    }


    /**
     * 根据请求结果处理一定的回调接口
     *
     * @param response 请求结果，其内容经Json解析得到数据<T>
     */
    public void handleResponse(ResponseEntity<String> response) {
        if (response != null) {
            T resultT = null;
            // The try also covers handleSuccess, so an exception thrown by the subclass is
            // reported through handleError with the fixed retry message, just as a parse failure
            // is; a null response calls neither hook.
            try {

                if (parser != null) {
                    resultT = parser.parse(response.getBody(), responseClass);
                }
                handleSuccess(response, resultT);
            } catch (Exception e) {
                handleError(e, "操作失败，请重试");
                e.printStackTrace();

            }
        }
    }

    protected abstract void handleSuccess(ResponseEntity<String> response, T t);

    protected abstract void handleError(Exception e, String msg);
}
