/*
 * Response holder made of a message, an error string and a list of ZalmeNia_ThumbList entries.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class ZalmeNia_Thumbnail {
    public String message ;
    public String error ;
    public ArrayList<ZalmeNia_ThumbList> data ;

    @Override
    public String toString()
    {
        return "ClassPojo [message = "+message+", error = "+error+", data = "+ data +"]";
    }
}
