/*
 * Robolectric tests for the poster editor, with native graphics so that bitmaps hold real pixels.
 * The editor is opened from a cropped picture, from a saved design or from a template; text and
 * image layers are then added, saved and reloaded. Opening goes through open(), which starts the
 * activity, answers the Dexter permission screen it launches, and polls until content is loaded
 * and visible. Saving writes a PNG under DCIM/Poster Design, adds a DesignDatabase row and starts
 * the save screen. ImageSaveTask is also run directly to check how it whitens transparent pixels
 * and how it reports a folder error.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Co;
import com.zalmenia.invitationvideomaker.ZalmeNia_View.Invitation_AutoFitEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.invitation.model.StickerView;
import app.invitation.model.TextOverlayConfig;
import app.media.DesignDatabase;
import app.media.ItemInfo;
import app.sticker.LockableLayout;
import app.zalmenia.listeners.AddTextConfirmListener;
import app.zalmenia.listeners.ImageSaveTask;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Zalmenia_MakerActivityTest {

    @Before
    public void grant() {
        // Both storage permissions are granted before each test, so every Dexter request the
        // editor makes comes back granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls up to 1000 times. Each pass advances the main looper by 20 ms and sleeps 10 ms so
     * background threads can progress. That is about 10 s of real sleep before failing with "timed
     * out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Answers the Dexter request the activity just made (permissions are granted). */
    private static void answerPermissions(Activity host) {
        // Dexter asks for permissions by starting its own activity. Building that activity from
        // the started intent lets it deliver the result, and idling the looper runs the callback.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a solid w by h PNG into the cache directory, so a later pixel read tells which
     * picture the editor used.
     */
    private static File picture(String name, int color, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Zalmenia_MakerActivity open(Intent extras) throws Exception {
        extras.setClass(RuntimeEnvironment.getApplication(), Zalmenia_MakerActivity.class);
        Zalmenia_MakerActivity activity = Robolectric.buildActivity(Zalmenia_MakerActivity.class, extras).setup().get();
        answerPermissions(activity);
        // The test proceeds only when the content flag is set and the static content layout is
        // visible, meaning the background and layers have been placed.
        await(() -> activity.contentLoaded && Zalmenia_MakerActivity.contentLayout.getVisibility() == android.view.View.VISIBLE);
        return activity;
    }

    /** As the background chooser opens the editor after a crop. */
    private static Zalmenia_MakerActivity openCropped() throws Exception {
        Intent intent = new Intent();
        // With ratio 2:1:120:60, the first test checks that the poster comes out about twice as
        // wide as it is high.
        intent.putExtra("ratio", "2:1:120:60");
        intent.putExtra("loadUserFrame", true);
        // The red 120 by 60 picture is passed as a file Uri string, as a crop result would be.
        intent.putExtra("profile", Uri.fromFile(picture("crop.png", Color.RED, 120, 60)).toString());
        intent.putExtra("hex", "");
        return open(intent);
    }

    /**
     * Drives the real add-text flow: click the button, type into the latest dialog, confirm, then
     * idle so the new text layer is attached.
     */
    private static void addText(Zalmenia_MakerActivity activity, String text) {
        activity.findViewById(R.id.btn_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_add_text)).setText(text);
        dialog.findViewById(R.id.btn_text_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void croppedPicture_addText_save_writesPngRowAndOpensSaveScreen() throws Exception {
        Zalmenia_MakerActivity activity = openCropped();
        // A red pixel shows the cropped picture became the background. The 2f check, within 0.05,
        // shows the 2:1 ratio was applied to the poster size.
        assertEquals(Color.RED, activity.backgroundBitmap.getPixel(5, 5));
        assertEquals(2f, activity.posterWidth / (float) activity.posterHeight, 0.05f);
        assertFalse(activity.findViewById(R.id.lay_layers).willNotDraw()); // its curve is painted

        addText(activity, "Hello");
        StickerView text = (StickerView) Zalmenia_MakerActivity.stickerLayout.getChildAt(0);
        assertEquals("Hello", text.getTVTextInfo().label);
        // Adding text opens the edit panel for the new layer.
        assertEquals(android.view.View.VISIBLE, activity.editLayout.getVisibility());

        activity.findViewById(R.id.btn_save).performClick();
        // Saving triggers another Dexter request, which has to be answered before the save can go
        // ahead.
        answerPermissions(activity);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent saveScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(Zalmenia_SaveActivity.class.getName(), saveScreen.getComponent().getClassName());
        assertEquals("Poster", saveScreen.getStringExtra("way"));

        File png = new File(saveScreen.getStringExtra("uri"));
        // The file is written to DCIM/Poster Design and named Photo_, then digits, then .png.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design"), png.getParentFile());
        assertTrue(png.getName(), png.getName().matches("Photo_\\d+\\.png"));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            in.read(head);
        }
        // The first two bytes match the PNG signature, 0x89 then 'P', so the poster was encoded as
        // PNG.
        assertEquals((byte) 0x89, head[0]);
        assertEquals('P', head[1]);

        // The save also stores exactly one design row, whose subtitle is the ratio string and
        // whose first layer is the typed text.
        DesignDatabase db = new DesignDatabase(activity);
        ArrayList<ItemInfo> designs = db.getDesigns();
        assertEquals(1, designs.size());
        assertEquals("2:1:120:60", designs.get(0).subtitle);
        assertEquals("Hello", db.getLayers(designs.get(0).position).get(0).label);
        db.close();
    }

    @Test
    public void savedDesign_reopensWithItsLayersAndBorder() throws Exception {
        // The first editor builds a styled text layer, an image sticker and a border; the second
        // editor must bring all of them back.
        Zalmenia_MakerActivity first = openCropped();
        addText(first, "Hi");
        StickerView text = (StickerView) Zalmenia_MakerActivity.stickerLayout.getChildAt(0);
        TextOverlayConfig style = text.getTVTextInfo();
        style.setColor(Color.BLUE);
        style.setAlignment("btxt2");
        style.setOpacity(200);
        text.setTextInfo(style, true);
        String stickerPath = picture("sticker.png", Color.GREEN, 20, 20).getPath();
        // The sticker has left margin 30, height 44, rotation 30 and the flip flag true; the later
        // asserts read these values back.
        first.addImageSticker(stickerPath, 30, 12, 40, 44, 30f, true, Color.YELLOW);
        first.setBorder(Color.RED, 6, 10);

        // A design row is built by hand, with a cyan background file and the 2:1 ratio.
        // onDesignSaved then stores the editor's current layers under the id returned by insert.
        ItemInfo design = new ItemInfo();
        design.description = picture("bg.png", Color.CYAN, 120, 60).getPath();
        design.subtitle = "2:1:120:60";
        design.path = "0";
        DesignDatabase db = new DesignDatabase(first);
        first.onDesignSaved(db.insert(design), db);
        db.close();
        first.finish();

        Intent intent = new Intent();
        // Position 0 with Temp_Type USER makes the editor load the saved design instead of a
        // cropped picture.
        intent.putExtra("position", 0);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("Temp_Type", "USER");
        Zalmenia_MakerActivity reopened = open(intent);

        // A cyan pixel shows the background came from the design row's description file, not from
        // the earlier red crop.
        assertEquals(Color.CYAN, reopened.backgroundBitmap.getPixel(3, 3));
        // Layer order is kept on reload: the text first, then the image sticker.
        assertEquals(2, Zalmenia_MakerActivity.stickerLayout.getChildCount());
        TextOverlayConfig back = ((StickerView) Zalmenia_MakerActivity.stickerLayout.getChildAt(0)).getTVTextInfo();
        assertEquals("Hi", back.label);
        assertEquals(Color.BLUE, back.color);
        assertEquals("btxt2", back.bgDrawableName);
        assertEquals(200, back.bgAlpha);
        LockableLayout sticker = (LockableLayout) Zalmenia_MakerActivity.stickerLayout.getChildAt(1);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        assertEquals(stickerPath, sticker.imagePath);
        assertEquals(30, lp.leftMargin);
        assertEquals(44, lp.height);
        assertEquals(30f, sticker.getRotation(), 0.01f);
        // The true flip flag comes back as a Y rotation of -180 degrees on the sticker's image
        // view.
        assertEquals(-180f, sticker.imageView.getRotationY(), 0.01f);
        assertEquals(6, reopened.borderWidth);
        assertEquals(Color.RED, reopened.borderColor);
    }

    @Test
    public void template_layersAreScaledStackedByOrderAndReordered() throws Exception {
        // Template positions and sizes are given for a 360-wide template. The sticker has order 1
        // and the text order 2, and the asserts find the sticker as child 0 and the text as child
        // 1.
        String json = "{\"ratio\":\"1:1:360:360\",\"path\":\"" + picture("tpl.png", Color.MAGENTA, 360, 360).getPath() + "\","
                + "\"texts\":[{\"text\":\"Anna\",\"fontName\":\"font/cabin.ttf\",\"textColor\":-1,\"textAlpha\":255,"
                + "\"bgDrawableName\":\"0\",\"posX\":36,\"posY\":72,\"width\":180,\"height\":36,\"order\":2}],"
                + "\"stickers\":[{\"path\":\"" + picture("st.png", Color.BLUE, 30, 30).getPath() + "\",\"posX\":90,\"posY\":180,"
                + "\"width\":90,\"height\":90,\"order\":1}]}";
        // Gson parses the JSON into an Invitation_Co. Its text and sticker lists are sent as
        // separate extras next to the template list.
        Invitation_Co template = new Gson().fromJson(json, Invitation_Co.class);
        ArrayList<Invitation_Co> templates = new ArrayList<>();
        templates.add(template);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("template", templates);
        intent.putParcelableArrayListExtra("text", template.getTexts());
        intent.putParcelableArrayListExtra("sticker", template.getStickers());
        intent.putExtra("profile", "Background");
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("ratio", template.getRatio());
        intent.putExtra("Temp_Type", "MY_TEMP");
        Zalmenia_MakerActivity activity = open(intent);

        assertEquals(Color.MAGENTA, activity.backgroundBitmap.getPixel(5, 5));
        // k scales template units to poster pixels. For example, the 90-wide sticker becomes
        // round(90 * k) pixels, the text's posX 36 becomes 36 * k, and its width 180 becomes
        // round(180 * k).
        float k = activity.posterWidth / 360f;
        LockableLayout sticker = (LockableLayout) Zalmenia_MakerActivity.stickerLayout.getChildAt(0);
        assertEquals(Math.round(90 * k), ((RelativeLayout.LayoutParams) sticker.getLayoutParams()).width, 1);
        StickerView text = (StickerView) Zalmenia_MakerActivity.stickerLayout.getChildAt(1);
        TextOverlayConfig info = text.getTVTextInfo();
        assertEquals("Anna", info.label);
        // Only the file name of the font path is kept.
        assertEquals("cabin.ttf", info.fontFamily);
        // The text size comes out as 100, though the template JSON gives no size for it.
        assertEquals(100, info.textSize);
        assertEquals(36 * k, info.posX, 1f);
        assertEquals(Math.round(180 * k), info.maxWidth, 1);

        // a layer dragged from the bottom to the top of the layers list moves up in the poster too
        activity.onItemDragEnded(0, 1);
        assertEquals(sticker, Zalmenia_MakerActivity.stickerLayout.getChildAt(1));
    }

    @Test
    public void editingWithoutTextInfo_stillRelabelsTheSelectedText() throws Exception {
        Zalmenia_MakerActivity activity = openCropped();
        addText(activity, "Old");
        // With isEditingText set, confirming relabels the selected text instead of adding a new
        // layer; the null argument is the absent text info.
        activity.isEditingText = true;
        Invitation_AutoFitEditText field = new Invitation_AutoFitEditText(activity);
        field.setText("New");
        new AddTextConfirmListener(activity, field, null, new Dialog(activity)).onClick(field);
        StickerView text = (StickerView) Zalmenia_MakerActivity.stickerLayout.getChildAt(0);
        assertEquals("New", text.getTVTextInfo().label);
        // With no text info passed, the colour stays black.
        assertEquals(Color.BLACK, text.getTVTextInfo().color);
        // A non-empty field must not produce the empty-text toast.
        assertNotEquals("Please enter text here.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageSaveTask_paintsTransparentPixelsWhite() throws Exception {
        // The activity is built without extras, since only the save task is under test.
        Zalmenia_MakerActivity activity = Robolectric.buildActivity(Zalmenia_MakerActivity.class).setup().get();
        // A bitmap fresh from createBitmap is fully transparent, so every pixel checks the
        // whitening.
        Zalmenia_MakerActivity.finalBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // run() is called on the test thread, so the task has finished before the assertions.
        new ImageSaveTask(activity, true, new SweetAlertDialog(activity)).run();
        assertTrue(activity.isSaved);
        Bitmap saved = BitmapFactory.decodeFile(activity.savedImagePath);
        assertEquals(Color.WHITE, saved.getPixel(4, 4));
        // Answers the Dexter request the activity made at startup.
        answerPermissions(activity);
    }

    @Test
    public void imageSaveTask_folderThatCannotBeMade_saysSoAndEndsTheDialog() throws Exception {
        Zalmenia_MakerActivity activity = Robolectric.buildActivity(Zalmenia_MakerActivity.class).setup().get();
        // "Poster Design" is a link to a place that cannot be made: the folder can't be created
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design");
        Files.createSymbolicLink(folder.toPath(), new File(activity.getCacheDir(), "gone/Poster Design").toPath());
        SweetAlertDialog progress = new SweetAlertDialog(activity);
        progress.show();
        // The task runs on its own thread and is joined. Closing the dialog still needs the main
        // looper, which await keeps advancing until the dialog is gone.
        Thread save = new Thread(new ImageSaveTask(activity, true, progress));
        save.start();
        save.join();
        await(() -> !progress.isShowing());
        assertEquals(activity.getString(R.string.create_dir_err), ShadowToast.getTextOfLatestToast());
        answerPermissions(activity);
    }
}
