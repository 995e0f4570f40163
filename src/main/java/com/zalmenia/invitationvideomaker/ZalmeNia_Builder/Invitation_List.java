/*
 * Response holder made of a message, an error string and the list of Invitation_DataList
 * categories.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class Invitation_List {

    public String message ;

    public String error ;

    public ArrayList<Invitation_DataList> data ;

    public ArrayList<Invitation_DataList> getData() {
        return data;
    }

    @Override
    public String toString()
    {
        // Prints every category through Invitation_DataList.toString.
        return "ClassPojo [message = "+message+", error = "+error+", data = "+ data +"]";
    }
}
