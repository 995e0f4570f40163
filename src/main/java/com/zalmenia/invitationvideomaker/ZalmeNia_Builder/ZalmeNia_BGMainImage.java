/*
 * Background category with an int id, a name and the list of Invitation_BGImage entries that
 * belong to it.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class ZalmeNia_BGMainImage {

    public int category_id ;
    public String category_name ;
    /**
     * Stays null until something assigns it, so callers of getCategoryList must handle null.
     */
    public ArrayList<Invitation_BGImage> category_list;

    public ArrayList<Invitation_BGImage> getCategoryList() {
        return category_list;
    }

    public String getCategoryName() {
        return category_name;
    }
}
