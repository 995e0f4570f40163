/*
 * Wraps an icon resource and a name in a ZalmeNia_EffectDetails and appends it to the given list.
 */
package app.base.helpers.util;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_EffectDetails;

import java.util.ArrayList;

/**
 * Builds the preview screen's effect list.
 */
public class AngleUtil {

    public static void addEffect(int icon, String name, ArrayList<ZalmeNia_EffectDetails> list) {
        list.add(new ZalmeNia_EffectDetails(icon, name));
    }
}
