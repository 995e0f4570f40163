/*
 * Drives the add-text screen that the preview opens: the text is typed through its dialog, then a
 * font, a colour and a shadow are picked, and the finished sticker must come back to the preview
 * as a real PNG file whose path is sent to Unity. The other two tests build the screen on its own.
 * One checks how colour picks fill the single and second colour slots. The other checks that each
 * row of the style list matches the Typeface style constant with the same value.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ListView;

import com.zalmenia.invitationvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

/** styled text comes back to the preview as a PNG sticker. */
@RunWith(RobolectricTestRunner.class)
public class Invitation_AddTextActivityTest {

    @Test
    public void happyDayInAFontColourAndShadow_comesBackAsPng_andGoesToUnity() throws Exception {
        Invitation_PreviewActivity preview = VideoExtrasSupport.preview();
        Invitation_AddTextActivity text = VideoExtrasSupport.open(preview, preview.imgText, Invitation_AddTextActivity.class).get();

        text.inputKet.performClick();
        VideoExtrasSupport.editText(text.materialDialog.getWindow().getDecorView()).setText("Happy Day");
        text.materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button does not update the text view at once, so the main looper
        // is idled before the text is read at the asserts below.
        shadowOf(Looper.getMainLooper()).idle();
        // performItemClick runs the gallery's item click listener with the given position and id,
        // so no child view is needed.
        text.fontGallery.performItemClick(null, 3, 3);
        text.btn_textColor.performClick();
        text.colorGallery.performItemClick(null, 2, 2);
        text.btn_textStyle.performClick();
        // The assertion below expects a progress of 50 to become a shadow radius of 10.
        text.shadowRadiosSeekBar.setProgress(50);
        text.shadowcolorGallery.performItemClick(null, 1, 1);

        assertEquals("Happy Day", text.textView.getText().toString());
        assertEquals("font/Oswald Regular.ttf", text.fontAdapter.getItem(3).font);
        assertEquals(Color.parseColor("#FF5252"), text.textView.getShadowColor());
        assertEquals(10f, text.textView.getShadowRadius(), 0f);

        text.findViewById(R.id.tvDone).performClick();
        String msg = VideoExtrasSupport.deliver(preview, text);
        // The message has the form TalkToUnity.ShowSticker(<path>), so removing the prefix and the
        // closing parenthesis leaves the file path.
        String path = msg.substring("TalkToUnity.ShowSticker(".length(), msg.length() - 1);
        File png = new File(path);
        assertTrue(path, path.matches(".*/Sticker/\\d+\\.png"));
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(8, in.read(head));
        }
        // These are the eight signature bytes every PNG file starts with, so the file really is
        // PNG data and not just named .png.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);
        // decodeFile returns null for data it cannot read, so a broken file fails here with an
        // exception rather than a false assertion.
        assertTrue(BitmapFactory.decodeFile(path).getWidth() > 0);
    }

    private static void assertTextColors(Invitation_AddTextActivity text, String start, String end) {
        // Reads the shader's private colour array by reflection, expecting the gradient's start
        // colour at index 0 and its end colour at index 1. Color.toArgb turns those long colours
        // back into ints that can be compared with parseColor.
        long[] colors = ReflectionHelpers.getField(text.textView.getPaint().getShader(), "mColorLongs");
        assertEquals(Arrays.asList(Color.parseColor(start), Color.parseColor(end)),
                Arrays.asList(Color.toArgb(colors[0]), Color.toArgb(colors[1])));
    }

    @Test
    public void colourPicksFillTheChosenSlot_andTheCheckBoxSwitchesFlatAndTwoColours() {
        Invitation_AddTextActivity text = Robolectric.setupActivity(Invitation_AddTextActivity.class);
        // Gallery position 4 is the colour #2196F3; one colour shows as a gradient with equal
        // ends.
        text.colorGallery.performItemClick(null, 4, 4);
        assertEquals("#2196F3", text.singleColor);
        assertTextColors(text, "#2196F3", "#2196F3");

        // With multi-colour on, a pick fills multiColor and leaves singleColor alone, but the text
        // stays flat until the check box is ticked.
        text.btn_multiColor.performClick();
        text.colorGallery.performItemClick(null, 2, 2);
        assertEquals("#2196F3", text.singleColor);
        assertEquals("#FFEB3B", text.multiColor);
        assertTextColors(text, "#2196F3", "#2196F3");

        // Ticking the box gives a gradient from singleColor to multiColor, and ticking it again
        // goes back to flat.
        text.colorCheckBox.performClick();
        assertTextColors(text, "#2196F3", "#FFEB3B");
        text.colorCheckBox.performClick();
        assertTextColors(text, "#2196F3", "#2196F3");
    }

    /**
     * Opens the style dialog and clicks row `which`, then expects both the stored style and the
     * text's typeface style to equal that same index.
     */
    private static void chooseStyle(Invitation_AddTextActivity text, int which) {
        text.btn_normal_bold_font.performClick();
        ListView list = text.materialDialog.getListView();
        list.performItemClick(null, which, which);
        assertEquals(which, text.currentStyle);
        assertEquals(which, text.textView.getTypeface().getStyle());
    }

    @Test
    public void styleListOrderIsTypefaceStyle_andNormalUndoesBold() {
        Invitation_AddTextActivity text = Robolectric.setupActivity(Invitation_AddTextActivity.class);
        // BOLD comes before NORMAL so that choosing normal must clear the bold set just before.
        chooseStyle(text, Typeface.BOLD);
        chooseStyle(text, Typeface.NORMAL);
        chooseStyle(text, Typeface.ITALIC);
        chooseStyle(text, Typeface.BOLD_ITALIC);
    }
}
