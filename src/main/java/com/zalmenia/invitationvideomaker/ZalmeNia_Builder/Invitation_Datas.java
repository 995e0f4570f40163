/*
 * Response holder made of a message, an error string and a list of Invitation_Co items.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class Invitation_Datas {
    public String message ;
    public String error ;
    public ArrayList<Invitation_Co> data ;

    public ArrayList<Invitation_Co> getData() {
        return data;
    }

    @Override
    public String toString()
    {
        // Adds data through ArrayList's own toString, which prints each element's toString, or
        // "null" if data is unset.
        return "ClassPojo [message = "+message+", error = "+error+", data = "+ data +"]";
    }
}
