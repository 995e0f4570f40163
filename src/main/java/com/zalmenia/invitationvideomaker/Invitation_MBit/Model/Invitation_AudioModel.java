/*
 * Mutable holder for one audio item's text fields plus a display flag; each field is public and
 * also has a matching getter and setter, so both forms reach the same value.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

public class Invitation_AudioModel {

    public String ARTIST;
    /**
     * Kept as text, so callers must parse it before doing arithmetic.
     */
    public String DURATION;
    public String ID;
    public String TITLE;
    public String DATA;
    public String DISPLAY_NAME;
    /**
     * Starts false until setAUDIOSHOW is called.
     */
    public boolean AUDIOSHOW;

    public String getARTIST() {
        return ARTIST;
    }

    public void setARTIST(String ARTIST) {
        this.ARTIST = ARTIST;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public String getDISPLAY_NAME() {
        return DISPLAY_NAME;
    }

    public void setDISPLAY_NAME(String DISPLAY_NAME) {
        this.DISPLAY_NAME = DISPLAY_NAME;
    }

    public boolean getAUDIOSHOW() {
        return AUDIOSHOW;
    }

    public void setAUDIOSHOW(boolean AUDIOSHOW) {
        this.AUDIOSHOW = AUDIOSHOW;
    }

}
