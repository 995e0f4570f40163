/*
 * Saves a bitmap as a background and a scaled copy as a thumbnail through ActivityHelper. It then
 * decodes only the files' bounds, to check that both are readable images of the expected size at
 * different paths.
 */
package app.invitation.maker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import b.y.Q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

    // A saved design keeps its background and a thumbnail a third of the screen (SaveDismissListener).
    @Test
    public void savedDesignFilesAreRealImages() {
        Bitmap background = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.RED);
        String bgPath = ActivityHelper.saveBitmap(background);
        // In integer division the bounds are 360 by 320. Fitting 90x160 keeps its shape, and the
        // height limits it: 320/160 = 2, giving 180x320, which is within 360 wide.
        String thumbPath = ActivityHelper.saveThumbnail(Invitation_AppController.context, Q.scaleToFit(background, 1080 / 3, 1920 / 3 / 2));

        assertTrue(new File(bgPath).isFile());
        assertNotEquals(bgPath, thumbPath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without loading any pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bgPath, bounds);
        assertEquals(90, bounds.outWidth);
        assertEquals(160, bounds.outHeight);
        // fitted into 360x320 with its shape kept
        BitmapFactory.decodeFile(thumbPath, bounds);
        assertEquals(180, bounds.outWidth);
        assertEquals(320, bounds.outHeight);
    }
}
