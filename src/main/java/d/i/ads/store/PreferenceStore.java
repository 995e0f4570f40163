/*
 * Wraps the app's default SharedPreferences in a static field that each constructor call sets. The
 * static methods therefore need an instance to have been created first. Reads return the given
 * default when a key is missing, or -1 for the timestamp. Writes use apply, which saves
 * asynchronously.
 */
package d.i.ads.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.invitation.maker.util.ActivityHelper;

public class PreferenceStore {
    public static SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Long getTimestamp() {
        return preferences.getLong(ActivityHelper.TIMESTAMP_KEY, -1L);
    }

    public int getInt(String key, int defaultInt) {
        return preferences.getInt(key, defaultInt);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return preferences.getBoolean(key, defaultBoolean);
    }


    public static SharedPreferences getPreferences() {
        // Returns null until a PreferenceStore has been constructed.
        if (preferences == null) {
            return null;
        }
        return preferences;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
