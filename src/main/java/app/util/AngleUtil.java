package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's small helpers: inflating a row layout, starting a StringBuilder and the angle distance
 * used by the sticker rotation snap.
 */
public class AngleUtil {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Distance of the angle's size from the target, e.g. -178 is 2 away from 180.
     */
    public static float angleDifference(float angle, float target) {
        // Only sizes are compared: with a target of 0 the result is the angle's absolute value,
        // e.g. -5 gives 5.
        return Math.abs(Math.abs(angle) - target);
    }
}
