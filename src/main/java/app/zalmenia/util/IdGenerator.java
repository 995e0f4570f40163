package app.zalmenia.util;

import android.view.View;

/**
 * View ids for the editor's layers; callers use nextId() - 1, which is a fresh generated view id.
 */
public class IdGenerator {
    public static int nextId() {
        // The + 1 only cancels the caller's - 1; every call uses up one generated id.
        return View.generateViewId() + 1;
    }
}
