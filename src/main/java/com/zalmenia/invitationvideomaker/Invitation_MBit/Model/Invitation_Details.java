/*
 * Holds the name and three URLs of one item, with public fields plus getters and setters over the
 * same values. It is Serializable, so instances can go through Java serialization as a unit.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Model;

import java.io.Serializable;

public class Invitation_Details implements Serializable {


    public String name;
    public String thumbUrl;
    public String videoUrl;
    public String themeUrl;

    /**
     * Arguments run name, thumb, theme, video, which differs from the field order, so pass the
     * theme URL third.
     */
    public Invitation_Details(String name, String thumbUrl, String themeUrl, String videoUrl) {
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.themeUrl = themeUrl;
        this.videoUrl = videoUrl;
    }

    public Invitation_Details() {
    }

    public String getName() {
        return name;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThemeUrl(String themeUrl) {
        this.themeUrl = themeUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
