/*
 * Static wrappers over android.util.Log that pass the tag and message through at debug, info or
 * error level.
 */
package app.ads;

import android.util.Log;

public class AppLog {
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
