/*
 * Describes one category: its id, thumbnail image and name as strings, plus the list of
 * ZalmeNia_FullThumbInfo posters that belong to it.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class Invitation_DataList {

    public String cat_id;

    public String thumb_img;

    public String cat_name;

    public ArrayList<ZalmeNia_FullThumbInfo> poster_list;

    public String getCatId() {
        return cat_id;
    }

    public String getCatName() {
        return cat_name;
    }

    public ArrayList<ZalmeNia_FullThumbInfo> getPosterList() {
        return poster_list;
    }

    @Override
    public String toString()
    {
        // Leaves out poster_list, so logged output does not include the posters.
        return "ClassPojo [cat_id = "+cat_id+", thumb_img = "+thumb_img+", cat_name = "+cat_name+"]";
    }
}
