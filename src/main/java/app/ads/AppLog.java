package app.ads;

import android.util.Log;

import java.util.HashMap;

/**
 * Static helpers that forward to android.util.Log, using the key as the tag.
 */
public class AppLog {
    static {
        new HashMap<>();
    }

    public static void debug(String key, String message){
        Log.d(key, message);
    }

    public static void info(String key, String message){
        Log.i(key, message);
    }

    public static void error(String key, String message, Exception ex){
        Log.e(key, message, ex);
    }
}
