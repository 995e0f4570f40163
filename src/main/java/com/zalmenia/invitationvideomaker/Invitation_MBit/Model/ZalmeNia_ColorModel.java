/*
 * Pairs a color string with a flag telling whether it is selected.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

public class ZalmeNia_ColorModel {
    public String color;
    public boolean isSelected;

    public ZalmeNia_ColorModel(String color, boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }
}
