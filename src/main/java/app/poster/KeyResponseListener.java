package app.poster;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Key;

/**
 * Receives the key response and hands the parsed key to the activity.
 */
public class KeyResponseListener
        implements d.b.c.t.b_2 {
    public final PosterCatActivity activity;

    public KeyResponseListener(PosterCatActivity posterCatActivity) {
        this.activity = posterCatActivity;
    }

    @Override
    public void a(Object o) {
        String response = (String) o;
        try {
            // Stores the key in the static field before notifying the activity; a parse failure
            // skips the callback entirely.
            String keyJson = PosterCatActivity.keyJson = new d.l.d.p().a(response, Invitation_Key.class).getKey();
            this.activity.onKeyReceived(keyJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
