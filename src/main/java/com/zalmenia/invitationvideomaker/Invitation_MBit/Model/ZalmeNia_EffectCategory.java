package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

/**
 * One effect category of the video preview: its icon and name.
 */
public class ZalmeNia_EffectCategory {
    /**
     * A drawable resource id. Invitation_EffectCategory loads it through Glide as an Integer.
     */
    public int icon;
    public String name;

    public ZalmeNia_EffectCategory(int icon, String name) {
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
