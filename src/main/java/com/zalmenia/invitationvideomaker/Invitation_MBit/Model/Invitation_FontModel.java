/*
 * Pairs a font string with a flag telling whether it is selected.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

public class Invitation_FontModel {
    public String font;
    public boolean isSelected;

    public Invitation_FontModel(String font, boolean isSelected) {
        this.font = font;
        this.isSelected = isSelected;
    }
}
