/*
 * Keeps app settings in one private SharedPreferences file: a list of file paths stored as one
 * JSON string, and a language name. The constructor and init fill the same static context,
 * preferences and editor fields, so every instance shares one editor, and the static getFileName
 * works only after one of them has run. Writes use apply, which saves in the background, while
 * clearSession uses commit, which writes before returning.
 */
package com.sollevex.Livguard3D;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPref {
    public static Context mContext;
    private static final String SAVE_FILE_NAME = "file_name";
    private static final String SAVE_LANGUAGE_NAME = "language";
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    private static final String PREF_NAME = "Hyundai";

    public SharedPref(Context ctx) {
        mContext = ctx;
        sharedPreferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();

    }

    public static void init(Context ctx) {
        mContext = ctx;
        sharedPreferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();

    }

    public void clearSession() {
        editor.clear(); //clear all stored data
        editor.commit();
    }

    public void saveFilePath(List<String> filename)
    {
        // The whole list is kept as a single JSON string under one key; getFileName turns it back
        // into a list with Gson.
        String userJson = JsonUtils.jsonify(filename);
        editor.putString(SAVE_FILE_NAME, userJson);
        editor.apply();
    }

    public static List<String> getFileName()
    {
        // A missing key gives null here, and Gson returns null for null input, so callers see null
        // until a list has been saved.
        String userJson =  sharedPreferences.getString(SAVE_FILE_NAME,null);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<String>, which a plain
        // class literal would lose.
        Type collectionType = new TypeToken<List<String>>(){}.getType();
        return gson.fromJson(userJson, collectionType);
    }

    public void saveLanguageName(String name)
    {
        editor.putString(SAVE_LANGUAGE_NAME, name);
        editor.apply();
    }
    public String getLanguageName()
    {
        return sharedPreferences.getString(SAVE_LANGUAGE_NAME,null);
    }
}
