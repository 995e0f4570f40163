/*
 * Lists the id, thumbnail image and name of one category, all kept as strings.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

public class ZalmeNia_Info {

    public String cat_id ;

    public String thumb_img ;

    public String cat_name ;

    @Override
    public String toString()
    {
        return "ClassPojo [cat_id = "+cat_id+", thumb_img = "+thumb_img+", cat_name = "+cat_name+"]";
    }
}
