/*
 * Serializes any object to a JSON string with a new Gson for each call.
 */
package com.sollevex.Livguard3D;

import com.google.gson.Gson;

/**
 * Writes objects as JSON, in the form SharedPref reads back with Gson.
 */
public class JsonUtils {

    public static String jsonify(Object object) {
        return new Gson().toJson(object);
    }
}
