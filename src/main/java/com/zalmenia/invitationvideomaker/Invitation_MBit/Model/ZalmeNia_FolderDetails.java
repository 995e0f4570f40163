/*
 * Groups a folder name with the list of image details it holds.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

import java.util.ArrayList;

public class ZalmeNia_FolderDetails {

    public String folderName;

    /**
     * Starts as an empty list, so a no-arg instance can be filled at once without a null check.
     */
    public ArrayList<ZalmeNia_ImageDetails> listImage = new ArrayList<>();


    public ZalmeNia_FolderDetails() {

    }

    public ZalmeNia_FolderDetails(String folderName, ArrayList<ZalmeNia_ImageDetails> listImage) {
        this.folderName = folderName;
        // Stores the caller's list itself, so later changes on either side show up in both.
        this.listImage = listImage;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<ZalmeNia_ImageDetails> getListImage() {
        return listImage;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setListImage(ArrayList<ZalmeNia_ImageDetails> listImage) {
        this.listImage = listImage;
    }

    /**
     * String conversion shows only the folder name, or null when it is unset.
     */
    @Override
    public String toString() {

        return folderName;
    }
}
