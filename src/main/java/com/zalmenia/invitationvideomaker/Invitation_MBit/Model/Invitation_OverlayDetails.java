package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

/**
 * One overlay of the video preview: its name, the thumbnail shown in the list and the image laid
 * over the video.
 */
public class Invitation_OverlayDetails {
    public String name;
    public int thumb;
    public int image;

    public Invitation_OverlayDetails(String name, int thumb, int image) {
        this.name = name;
        this.thumb = thumb;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getThumb() {
        return thumb;
    }

    public int getImage() {
        return image;
    }
}
