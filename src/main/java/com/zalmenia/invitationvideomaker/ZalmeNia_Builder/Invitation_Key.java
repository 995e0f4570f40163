/*
 * Holds a single key string and returns it through getKey.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

public class Invitation_Key {
    public String key;

    public String getKey() {
        return key;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [key = "+key+"]";
    }
}
