/*
 * Three static helpers: one starts a StringBuilder with a string, one appends two strings and
 * returns the result, and one inflates a layout that takes only its Context from parent, passing
 * root and attach to the inflater.
 */
package d.b.b.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's small helpers used by the downloader and the subscription list.
 */
public class AngleUtil {

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    public static String concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
