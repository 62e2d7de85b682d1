package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavex.frame.mylibrary.base.BaseApplication;

/**
 * SharedPreferences access by file name. A value keeps its type: get returns the stored value in
 * the type of the default it is given (a double is stored as its text, as preferences have no
 * double). The file is looked up on each call, so no stale instance outlives the application.
 */
public class SPUtils {
    private static final String DEFAULT_NAME = "sp_utils";
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = BaseApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /**
     * The stored value converted to the default's type, or the default when the key is missing
     * or its value can't be read as that type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = sp.getAll().get(key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        try {
            String text = value.toString();
            if (defaultValue instanceof String) {
                return (T) text;
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text));
            } else if (defaultValue instanceof Double) {
                return (T) Double.valueOf(value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text));
            } else if (defaultValue instanceof Boolean) {
                return (T) (value instanceof Boolean ? (Boolean) value : Boolean.valueOf(text));
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return (T) value;
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
