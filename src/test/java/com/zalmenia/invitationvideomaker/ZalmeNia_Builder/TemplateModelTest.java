/*
 * Parses a template reply with Gson into Invitation_Datas and takes the first Invitation_Co. It
 * then puts the template, its texts and its stickers into an Intent as parcelable lists, writes
 * the extras through a Parcel, reads them back and checks that the fields survived.
 */
package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TemplateModelTest {

    // The template reply is parsed with Gson and its lists go to the editor as parcelable extras.
    @Test
    public void templateReplyReachesTheEditorWhole() {
        // post_id and cat_id arrive as quoted strings, yet the check below expects the number 101
        // after parsing and parcelling.
        String reply = "{\"message\":\"1 templates\",\"error\":\"\",\"data\":[{\"post_id\":\"101\",\"cat_id\":\"1\",\"ratio\":\"1:1:360:360\","
                + "\"path\":\"http://api.example/poster/templates/101.png\","
                + "\"texts\":[{\"text\":\"Anna & Ben\",\"fontName\":\"font/cabin.ttf\",\"textColor\":-1,\"textAlpha\":255,\"textSize\":32,"
                + "\"bgDrawableName\":\"0\",\"bgColor\":-16777216,\"bgAlpha\":0,\"posX\":40,\"posY\":60,\"width\":280,\"height\":60,\"rotation\":0,\"order\":1}],"
                + "\"stickers\":[{\"path\":\"stickers/love/1.png\",\"posX\":60,\"posY\":230,\"width\":96,\"height\":96,\"rotation\":15,\"order\":3}]}]}";
        Invitation_Co co = new Gson().fromJson(reply, Invitation_Datas.class).getData().get(0);
        // The remote path is replaced with a local file path, and the check further down shows the
        // replaced value is the one that survives the trip.
        co.setPath("/sdcard/DCIM/.PosterResorces/101.png");

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("template", new ArrayList<>(java.util.Collections.singletonList(co)));
        intent.putParcelableArrayListExtra("text", co.getTexts());
        intent.putParcelableArrayListExtra("sticker", co.getStickers());
        // Writing the Bundle to a Parcel and reading it back forces real serialization; without it
        // the Bundle would still hold the same objects and nothing would be tested.
        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // setDataPosition(0) rewinds before the read, and the test's class loader lets the Bundle
        // rebuild the app's Parcelable classes.
        Bundle extras = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        Invitation_Co template = extras.<Invitation_Co>getParcelableArrayList("template").get(0);
        assertEquals(101, template.post_id);
        assertEquals("1:1:360:360", template.getRatio());
        assertEquals("/sdcard/DCIM/.PosterResorces/101.png", template.getPath());
        // The stickers travel inside the template as well as in their own "sticker" list.
        assertEquals("stickers/love/1.png", template.getStickers().get(0).getPath());
        ZalmeNia_TextInfo text = extras.<ZalmeNia_TextInfo>getParcelableArrayList("text").get(0);
        assertEquals("Anna & Ben", text.text);
        assertEquals("font/cabin.ttf", text.fontName);
        assertEquals(-1, text.textColor);
        assertEquals("0", text.bgDrawableName);
        assertEquals(280, text.width);
        assertEquals(1, text.order);
        Invitation_StickerInfo sticker = extras.<Invitation_StickerInfo>getParcelableArrayList("sticker").get(0);
        // rotation is a float field, so JSON 15 comes back as 15f.
        assertEquals(15f, sticker.rotation, 0f);
        assertEquals(3, sticker.order);
        assertEquals(96, sticker.height);
    }
}
