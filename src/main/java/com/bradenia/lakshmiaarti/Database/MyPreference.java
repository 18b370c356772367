/*
 * Wraps the app's private preference file named LakshmiAarti: reads go straight to the stored
 * values, while saves wait in one shared editor until commitPreference writes them.
 */
package com.bradenia.lakshmiaarti.Database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values. Saves collect in one editor until commitPreference writes them.
 */
public class MyPreference {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public MyPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("LakshmiAarti", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public String getStringFromPreference(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void saveStringInPreference(String key, String value) {
        // Not readable through getStringFromPreference until commitPreference runs.
        editor.putString(key, value);
    }

    public void commitPreference() {
        // commit writes on the calling thread before returning.
        editor.commit();
    }
}
