/*
 * Wraps one private SharedPreferences file. Each call to with makes a new wrapper over that same
 * file.
 */
package com.rs.jxfactor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's stored settings: strings as they are, other objects (users, tokens, dates) as JSON.
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "jxfactor_prefs";
    private static final Gson gson = new Gson();

    private final SharedPreferences prefs;

    private PrefsUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsUtil with(Context context) {
        return new PrefsUtil(context);
    }

    /**
     * Returns the editor without saving; the caller must apply or commit it.
     */
    public SharedPreferences.Editor add(String key, String value) {
        return prefs.edit().putString(key, value);
    }

    /**
     * This overload is chosen only when the static type is not String. A String passed as Object
     * is stored as JSON, with quotes.
     */
    public SharedPreferences.Editor add(String key, Object value) {
        return add(key, gson.toJson(value));
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public <T> T get(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // A missing key returns null without calling Gson.
        return json == null ? null : gson.fromJson(json, type);
    }

    /**
     * This change is not saved either until the returned editor is applied.
     */
    public SharedPreferences.Editor remove(String key) {
        return prefs.edit().remove(key);
    }
}
