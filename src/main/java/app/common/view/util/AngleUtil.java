/*
 * Inflates an adapter row layout with the parent's context, attaching it to root only when attach
 * is true.
 */
package app.common.view.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapters' row inflater.
 */
public class AngleUtil {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
