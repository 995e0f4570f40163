package app.invitation.maker.listener;

/**
 * Told when a paged list has been scrolled to its end.
 */
public interface ScrollEndListener {
    /**
     * From EndlessScrollListener this comes once until its loading flag is cleared again.
     */
    void onScrollEnd();
}
