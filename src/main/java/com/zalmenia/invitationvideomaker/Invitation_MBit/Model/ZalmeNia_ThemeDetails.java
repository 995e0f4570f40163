package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

/**
 * One Unity theme of the video preview: its icon and the name sent to the scene.
 */
public class ZalmeNia_ThemeDetails {
    public int icon;
    public String name;

    public ZalmeNia_ThemeDetails(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
