/*
 * Response holder made of a message, an error string and a list of ZalmeNia_Info categories.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class ZalmeNia_CategoryList {

    public String message ;

    public String error ;

    /**
     * Has no getter, so callers read the public field directly.
     */
    public ArrayList<ZalmeNia_Info> data ;

    @Override
    public String toString()
    {
        return "ClassPojo [message = "+message+", error = "+error+", data = "+ data +"]";
    }
}
