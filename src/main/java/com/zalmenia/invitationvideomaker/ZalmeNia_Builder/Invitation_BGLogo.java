/*
 * Wraps a single list of ZalmeNia_BGMainImage background categories.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;

public class Invitation_BGLogo {

    public ArrayList<ZalmeNia_BGMainImage> thumbnail_bg;

}
