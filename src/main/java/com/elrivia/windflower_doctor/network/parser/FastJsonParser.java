/*
 * Parses JSON into the requested class with fastjson, first checking with org.json that the text
 * is a JSON object.
 */
package com.elrivia.windflower_doctor.network.parser;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.network.contract.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FastJson的实现
 */
public class FastJsonParser implements JsonParser {

    private String emptyJson = "{\"code\":301,\"success\":false,\"message\":\"网络请求失败\"}";

    @Override
    public <T> T parse(String jsonStr, Class<T> rClass) {
        JSONObject body = null;
        try {
            body = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        T result = null;
        // Text that is not a JSON object, such as an array or an HTML error page, is replaced by
        // the fixed failure body (code 301, success false), so callers get an object describing
        // the failure instead.
        if (body != null) {
            result = JSON.parseObject(jsonStr, rClass);
        } else {
            result = JSON.parseObject(emptyJson, rClass);
        }
        return result;
    }
}
