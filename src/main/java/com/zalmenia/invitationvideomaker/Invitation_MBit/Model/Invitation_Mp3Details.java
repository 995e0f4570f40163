/*
 * Pairs a display name with an mp3 URL; public fields and accessors reach the same values.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

public class Invitation_Mp3Details {
    public String name;
    public String mp3Url;

    public Invitation_Mp3Details(String name, String mp3Url) {
        this.name = name;
        this.mp3Url = mp3Url;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public Invitation_Mp3Details() {
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public String getName() {
        return name;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
