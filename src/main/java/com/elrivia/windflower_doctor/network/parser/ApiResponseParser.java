/*
 * Static helpers that read server JSON with org.json and build app beans from it. The
 * bean-building methods check the top-level success field first and read the data object only when
 * it is true. On a JSON error they print the stack trace and return null, while parseSuccessFlag
 * instead hands back its input.
 */
package com.elrivia.windflower_doctor.network.parser;

import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.entity.RecordBeen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseParser {

    /**
     * @param data json数据
     * @return 一个java类实体
     */
    public static UserControlBeen parseUserControl(String data) {
        UserControlBeen user = new UserControlBeen();
        List<UserControlBeen> userControlBeens = new ArrayList<UserControlBeen>();
        try {
            JSONObject jsonObject = new JSONObject(data); //创建json对象解析
            //解析json对象 将key对应的取出成字符串 传递给user对象
            user.success = jsonObject.optBoolean("success");

            if (jsonObject.getBoolean("success")) {
                JSONObject jo = jsonObject.getJSONObject("data");
                // optString leaves the total as an empty string when the key is absent.
                user.setTotalNumberOfUser(jo.optString("totalNumberOfUser"));
                //创建json对象的数组解析
                JSONArray jsonArray = jo.getJSONArray("groups");
                // Every group needs groupName, _id and numberOfUser; a single missing key throws
                // and the whole call returns null, not a partial list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    UserControlBeen controlBeens = new UserControlBeen();
                    controlBeens.setGroupName(jsonobject.getString("groupName"));
                    controlBeens.setId(jsonobject.getString("_id"));
                    controlBeens.setNumberOfUser(jsonobject.getString("numberOfUser"));
                    userControlBeens.add(controlBeens);
                }
                //把分组列表赋值给user实体类
                user.setGroups(userControlBeens);
                return user;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when success is false or parsing failed.
        return null;
    }


    public static UserControlBeen parseUserControlSingle(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data); //创建json对象解析
            // success is read as a string and must equal "true" for the single group in data to be
            // returned; otherwise the result is null.
            String json = jsonObject.getString("success");
            if (json.equals("true")) {
                JSONObject json1 = jsonObject.getJSONObject("data");
                UserControlBeen sellerbeen = new UserControlBeen();
                sellerbeen.setId(json1.getString("_id"));
                sellerbeen.setGroupName(json1.getString("groupName"));
                sellerbeen.setNumberOfUser(json1.getString("numberOfUser"));
                return sellerbeen;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String parseSuccessFlag(String data) {
        // Starts as the input, so a body that is not JSON, or one lacking success, is returned
        // unchanged; for example "abc" comes back as "abc".
        String json = data;
        try {
            JSONObject jsonObject = new JSONObject(data); //创建json对象解析
            json = jsonObject.getString("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 解析体征日志
     */
    public static List<RecordBeen> parseRecords(String body) {
        // null means failure (success false or any JSON error), while an empty lists array gives
        // an empty list.
        List<RecordBeen> list = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                list = new ArrayList<RecordBeen>();
                JSONObject json1 = jsonObject.getJSONObject("data");
                JSONArray jsonArray = json1.getJSONArray("lists");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject ja = jsonArray.getJSONObject(i);
                    RecordBeen record = new RecordBeen();
                    // _id, createdAt and weight are required and throw if missing; the other
                    // fields fall back to an empty string. SleepTime is read with that exact
                    // capitalisation.
                    record.set_id(ja.getString("_id"));
                    record.setCreatedAt(ja.getString("createdAt"));
                    record.setWeight(ja.getString("weight"));
                    record.setTemperature(ja.optString("temperature"));
                    record.setBellyLength(ja.optString("bellyLength"));
                    record.setExerciseTime(ja.optString("exerciseTime"));
                    record.setFetalMovement(ja.optString("fetalMovement"));
                    record.setSleepTime(ja.optString("SleepTime"));
                    list.add(record);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Discards any records collected before the error, so callers never see a partial
            // list.
            list = null;
        }
        return list;
    }

}
