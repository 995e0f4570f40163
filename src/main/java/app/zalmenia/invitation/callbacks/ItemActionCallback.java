package app.zalmenia.invitation.callbacks;

/**
 * An action on one item of a list: (view, position, value, context).
 */
public interface ItemActionCallback {
    /**
     * Arguments are untyped; each implementation casts them to what its caller passes.
     */
    void onItemAction(Object view, Object position, Object value, Object context);
}
