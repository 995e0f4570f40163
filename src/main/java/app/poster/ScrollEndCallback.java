/*
 * Forwards the list's end-of-scroll event to the fragment, which shows a loading row and schedules
 * a delayed follow-up.
 */
package app.poster;

import app.invitation.maker.listener.ScrollEndListener;

public class ScrollEndCallback implements ScrollEndListener {
    public final InvitationArtFragment fragment;

    public ScrollEndCallback(InvitationArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd() {
        InvitationArtFragment.scheduleReload(fragment);
    }
}
