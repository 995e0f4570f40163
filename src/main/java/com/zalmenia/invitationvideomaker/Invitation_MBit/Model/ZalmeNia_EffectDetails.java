package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

/**
 * One Unity effect of the video preview: its icon and the name sent to the scene.
 */
public class ZalmeNia_EffectDetails {
    public int icon;
    public String name;

    public ZalmeNia_EffectDetails(int icon, String name) {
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
