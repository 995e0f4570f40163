package app.zalmenia.util;

/**
 * Names the editor shares with other screens.
 */
public class Constants {
    /** Broadcast action sent after the editor stored a design, so lists of designs can reload. */
    public static final String ACTION_DESIGNS_CHANGED = "com.zalmenia.invitationvideomaker.DESIGNS_CHANGED";
}
