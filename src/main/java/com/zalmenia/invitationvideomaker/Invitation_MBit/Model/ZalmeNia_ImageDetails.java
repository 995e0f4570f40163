/*
 * Holds one image's path and its date taken, both kept as text.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

public class ZalmeNia_ImageDetails {

    public String imagePath;
    /**
     * Stored as a string, so sorting by it compares characters rather than times.
     */
    public String dateTaken;

    public ZalmeNia_ImageDetails() {

    }

    public ZalmeNia_ImageDetails(String imagePath, String dateTaken) {
        this.imagePath = imagePath;
        this.dateTaken = dateTaken;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
