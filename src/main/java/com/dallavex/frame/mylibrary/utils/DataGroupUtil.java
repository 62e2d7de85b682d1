package com.dallavex.frame.mylibrary.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups beans by the value of one of their fields.
 */
public class DataGroupUtil {

    /**
     * One JSONObject per distinct value of the field, in first-seen order: the value as a string
     * under the field's name, and the group's beans as a java.util.List under "data". The field is
     * read through its getter (get + field name with the first letter upper-cased).
     */
    public static <T> List<JSONObject> list2GroupList(List<T> list, String fieldName) {
        Map<String, List<T>> groups = new LinkedHashMap<>();
        String getter = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        for (T item : list) {
            String key;
            try {
                Method method = item.getClass().getMethod(getter);
                key = String.valueOf(method.invoke(item));
            } catch (Exception e) {
                throw new IllegalArgumentException("no readable field " + fieldName + " on " + item.getClass(), e);
            }
            List<T> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        List<JSONObject> result = new ArrayList<>();
        for (Map.Entry<String, List<T>> entry : groups.entrySet()) {
            JSONObject object = new JSONObject();
            try {
                object.put(fieldName, entry.getKey());
                object.put("data", entry.getValue());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            result.add(object);
        }
        return result;
    }
}
