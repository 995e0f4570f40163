package app.zalmenia.ads.adapters;

/**
 * Four-argument item callback of the editor's lists (items, position, name, activity).
 */
public interface QuadCallback {
    /**
     * Arguments are untyped; each implementation casts them to what its caller passes.
     */
    void onResult(Object items, Object position, Object name, Object activity);
}
