/*
 * Describes one thumbnail entry, with every field kept as a string.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

public class ZalmeNia_ThumbList {

    public String cat_id ;

    public String ratio ;

    public String back_image ;

    public String post_id ;

    public String post_thumb ;

    @Override
    public String toString()
    {
        return "ClassPojo [cat_id = "+cat_id+", ratio = "+ratio+", back_image = "+back_image+", post_id = "+post_id+", post_thumb = "+post_thumb+"]";
    }
}
