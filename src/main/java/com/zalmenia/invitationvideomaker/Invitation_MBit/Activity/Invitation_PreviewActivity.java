/*
 * Hosts a Unity player view and surrounds it with editing controls for building an invitation
 * video; every edit reaches Unity as a string sent through UnityPlayer.UnitySendMessage to the
 * "TalkToUnity" object. onCreate wires the views, fills the effect-category, theme and overlay
 * lists, and hands Unity the starting image from the launching intent. Taps in onClick either
 * switch which bottom panel is showing or start another activity for a result. onActivityResult
 * turns each returned path into a Unity message. Adding a photo takes two round trips: the system
 * picker result starts a crop, and the crop result is what reaches Unity.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.ZalmeNia_OverlayAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.ZalmeNia_ThemeAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_EffectAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_EffectCategory;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_EffectCategory;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_EffectDetails;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_ThemeDetails;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_OverlayDetails;
import com.zalmenia.invitationvideomaker.R;
import com.unity3d.player.UnityPlayer;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.base.helpers.util.AngleUtil;
import app.billing.BillingManager;
import app.ui.listeners.DialogCancelListener;
import app.ui.listeners.DialogFinishListener;
import app.ui.listeners.EffectCategoryClickListener;
import app.ui.listeners.EffectSelectListener;
import app.ui.listeners.LayoutHeightRunnable;
import app.ui.listeners.PreviewBackListener;
import app.ui.listeners.PreviewCloseListener;
import app.ui.listeners.ThemeSelectListener;

import d.i.ads.store.PreferenceStore;

import java.io.File;
import java.util.ArrayList;

public class Invitation_PreviewActivity extends ZalmeNia_UnityPlayerActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, before any view lookup, and passed as the Context to
     * adapters, layout managers, intents and the toolbar setup.
     */
    public Activity activity;
    public TextView tvSave;

    public FrameLayout frameLayout;
    public RelativeLayout rlMain;
    public BillingManager mBillingManager;

    public LinearLayout llEffect;
    public RelativeLayout rlEffect, rlTheme, rlOverlay, rlGuide;

    /**
     * Toolbar buttons; onCreate registers each one with this activity's onClick, which tells them
     * apart by view id.
     */
    public ImageView imgBackEffect, imgAddPhoto, imgEffect, imgAddMusic,
            imgTheme, imgFrame, imgSticker, imgText, imgOverlay;

    public Invitation_EffectCategory effectCategoryAdapter;
    public Invitation_EffectAdapter effectAdapter;
    public ZalmeNia_OverlayAdapter overlayAdapter;
    public ZalmeNia_ThemeAdapter themeAdapter;

    /**
     * Each builder gives its RecyclerView a fresh layout manager and stores it in
     * linearLayoutManager, so that field ends up holding whichever manager was built last; each
     * RecyclerView keeps its own.
     */
    public RecyclerView rvEffectCategory, rvEffect, rvTheme, rvOverlay;
    public LinearLayoutManager linearLayoutManager;

    public Intent intent;

    /**
     * The lists are appended to by their builders, which onCreate calls once each; listEffect
     * alone is cleared and refilled on every effectData call.
     */
    public ArrayList<ZalmeNia_EffectCategory> listEffectCategory = new ArrayList<>();
    public ArrayList<ZalmeNia_EffectDetails> listEffect = new ArrayList<>();
    public ArrayList<ZalmeNia_ThemeDetails> listTheme = new ArrayList<>();
    public ArrayList<Invitation_OverlayDetails> listOverlay = new ArrayList<>();

    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to choose which
     * Unity method receives the returned path.
     */
    public int ADD_IMAGE = 1;
    public int ADD_MUSIC = 2;
    public int ADD_FRAME = 3;
    public int ADD_STICKER = 4;
    public boolean isActive;

    /**
     * Name of the crop output file in the app cache directory; every crop writes to this same
     * file, so each new crop replaces the last.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before toolbarVideoPreview and the findViewById calls below,
        // which search it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_activity_video_preview);

        activity = Invitation_PreviewActivity.this;
        toolbarVideoPreview(activity, "Create Video");

        tvSave = (TextView) findViewById(R.id.tvSave);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        rlMain = (RelativeLayout) findViewById(R.id.rlMain);
        rvEffectCategory = (RecyclerView) findViewById(R.id.rvEffectCategory);
        rlEffect = (RelativeLayout) findViewById(R.id.rlEffect);
        llEffect = (LinearLayout) findViewById(R.id.llEffect);
        imgBackEffect = (ImageView) findViewById(R.id.imgBackEffect);
        rvEffect = (RecyclerView) findViewById(R.id.rvEffect);
        rlTheme = (RelativeLayout) findViewById(R.id.rlTheme);
        rvTheme = (RecyclerView) findViewById(R.id.rvTheme);
        rlOverlay = (RelativeLayout) findViewById(R.id.rlOverlay);
        rvOverlay = (RecyclerView) findViewById(R.id.rvOverlay);

        imgAddPhoto = (ImageView) findViewById(R.id.imgAddPhoto);
        imgAddMusic = (ImageView) findViewById(R.id.imgAddMusic);
        imgEffect = (ImageView) findViewById(R.id.imgEffect);
        imgTheme = (ImageView) findViewById(R.id.imgTheme);
        imgFrame = (ImageView) findViewById(R.id.imgFrame);
        imgSticker = (ImageView) findViewById(R.id.imgSticker);
        imgText = (ImageView) findViewById(R.id.imgText);
        imgOverlay = (ImageView) findViewById(R.id.imgOverlay);
        rlGuide = (RelativeLayout) findViewById(R.id.rlGuide);

        // Called before the Unity view is attached below.
        Invitation_Methods.freeMemory();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Index 0 puts the Unity view first among frameLayout's children, so it is drawn beneath
        // any overlays declared in the layout, filling the frame through MATCH_PARENT in both
        // directions.
        frameLayout.addView(mUnityPlayer.getView(), 0, lp);

        tvSave.setOnClickListener(this);
        imgBackEffect.setOnClickListener(this);
        imgAddPhoto.setOnClickListener(this);
        imgAddMusic.setOnClickListener(this);
        imgEffect.setOnClickListener(this);
        imgTheme.setOnClickListener(this);
        imgFrame.setOnClickListener(this);
        imgSticker.setOnClickListener(this);
        imgText.setOnClickListener(this);
        imgOverlay.setOnClickListener(this);
        rlGuide.setOnClickListener(this);

        // The three lists and their adapters are built before Unity gets the first image.
        effectCategoryData();
        themeData();
        overlayData();

        // Passes the "image" string extra from the launching intent to Unity's SetImage as the
        // starting picture.
        UnityPlayer.UnitySendMessage("TalkToUnity", "SetImage", getIntent().getStringExtra("image"));

        // Only the key's presence is checked, not its stored "true", so the guide overlay shows on
        // the first launch only and stays hidden on every later launch.
        if (!PreferenceStore.getPreferences().contains("isGuided")) {
            rlGuide.setVisibility(View.VISIBLE);
            PreferenceStore.putString("isGuided", "true");
        } else {
            rlGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the six effect categories shown in a horizontal list. Their labels are the exact
     * names effectData compares against, so renaming one here without changing effectData leaves
     * that category's effect list empty.
     */
    public void effectCategoryData() {

        listEffectCategory.add(new ZalmeNia_EffectCategory(R.drawable.zalmenia_ic_general_effect, "General"));
        listEffectCategory.add(new ZalmeNia_EffectCategory(R.drawable.invitation_love_effect, "Love"));
        listEffectCategory.add(new ZalmeNia_EffectCategory(R.drawable.invitation_birthday_effect, "Birthday"));
        listEffectCategory.add(new ZalmeNia_EffectCategory(R.drawable.zalmenia_festival_effect, "Festival"));
        listEffectCategory.add(new ZalmeNia_EffectCategory(R.drawable.invitation_neon_effect, "Neon"));
        listEffectCategory.add(new ZalmeNia_EffectCategory(R.drawable.invitation_smoke_effect, "Smoke"));

        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvEffectCategory.setLayoutManager(linearLayoutManager);
        effectCategoryAdapter = new Invitation_EffectCategory(activity, listEffectCategory, new EffectCategoryClickListener(Invitation_PreviewActivity.this));
        rvEffectCategory.setAdapter(effectCategoryAdapter);

        // Runs LayoutHeightRunnable on the UI thread no sooner than 1000 ms from now, when the
        // views have had time to be laid out.
        rlMain.postDelayed(new LayoutHeightRunnable(this), 1000);

    }

    /**
     * Refills listEffect for one category and gives rvEffect a new adapter. The name is matched
     * exactly and case-sensitively; for example "Love" yields six entries, five passed through
     * AngleUtil.addEffect and the last built directly. A name matching no branch leaves the list
     * empty and still installs an adapter, so the panel shows no items. The name is also handed to
     * EffectSelectListener.
     */
    public void effectData(final String name) {

        // Clearing first stops effects from an earlier category piling up when the user switches
        // categories.
        listEffect.clear();

        if (name.equals("General")) {
            AngleUtil.addEffect(R.drawable.zalmenia_disk_rock_general, "Disc Rock", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_bit_king_general, "Beat King", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_lotus_general, "Lotus", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_tiger_roar_general, "Tiger Roar", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_cassette_general, "Cassette", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_fb_emoji_general, "Facebook Emoji", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_dots_everywhare_general, "Dots Everywhere", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_popcorn_general, "Popcorn", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_ghost_general, "Ghost", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_maple_leaves_general, "Maple Leaves", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_music_unbeatable_general, "Music Unbeatable", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_monsoon_general, "Monsoon", listEffect);
            // In every category the final entry is constructed directly with
            // ZalmeNia_EffectDetails instead of going through AngleUtil.addEffect.
            listEffect.add(new ZalmeNia_EffectDetails(R.drawable.invitation_flyling_airplane_general, "Flying Airplane"));

        } else if (name.equals("Love")) {
            AngleUtil.addEffect(R.drawable.invitation_love_is_in_air_, "Love Is In Air", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_lost_in_love, "Lost In Love", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_love_monsoon, "Love Monsoon", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_rose_theme, "Rose Theme", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_emoji_love, "Emoji Love", listEffect);
            listEffect.add(new ZalmeNia_EffectDetails(R.drawable.invitation_dance_with_beat, "Dance With Beats"));

        } else if (name.equals("Birthday")) {
            AngleUtil.addEffect(R.drawable.invitation_lucky_birthday, "Lucky Birthday", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_ic_golden_time, "Golden Time", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_birthday_vibes, "Birthday Vibes", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_falling_star, "Falling Stars", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_birthday_bash, "Birthday Bash", listEffect);
            listEffect.add(new ZalmeNia_EffectDetails(R.drawable.zalmenia_ic_favourits, "Favourite"));

        } else if (name.equals("Festival")) {
            AngleUtil.addEffect(R.drawable.invitation_fire_work, "Fire Works", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_star_fall, "Stars Fall", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_ic_new_year, "New Year", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_play_on_beat, "Play On Beat", listEffect);
            listEffect.add(new ZalmeNia_EffectDetails(R.drawable.invitation_celebration, "Celebration"));

        } else if (name.equals("Neon")) {
            AngleUtil.addEffect(R.drawable.invitation_neon_glow, "Neon Glow", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_music_of_yellow, "Music Of Yellow", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_star_beat, "Star Beat", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_grediant_block, "Gradient Block", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_flower_dance, "Flowery Dance", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_rhydham_neon, "Rhytham Neon", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_flar_spectrum, "Flare Spectrum", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_light_neon, "Light In Neon", listEffect);
            listEffect.add(new ZalmeNia_EffectDetails(R.drawable.invitation_motion_spectrum, "Motion Spectrum"));
        } else if (name.equals("Smoke")) {
            AngleUtil.addEffect(R.drawable.zalmenia_ic_smoke, "Smoke", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_ic_color_smoke, "Color Smoke", listEffect);
            AngleUtil.addEffect(R.drawable.zalmenia_burning_frame, "Burning Frame", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_air_smoke, "Air Smoke", listEffect);
            AngleUtil.addEffect(R.drawable.invitation_feel_the_fire, "Feel The Fire", listEffect);
            listEffect.add(new ZalmeNia_EffectDetails(R.drawable.invitation_logo_fog, "Fog"));
        }

        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvEffect.setLayoutManager(linearLayoutManager);
        // A new adapter and listener are made on each call, so the listener always carries the
        // category name just used.
        effectAdapter = new Invitation_EffectAdapter(activity, listEffect, new EffectSelectListener(Invitation_PreviewActivity.this, name));
        rvEffect.setAdapter(effectAdapter);

    }

    /**
     * Four overlay entries, each with a label and two drawables; "None" reuses the second drawable
     * of "Overlay 1". The adapter gets no listener from here.
     */
    public void overlayData() {

        listOverlay.add(new Invitation_OverlayDetails("None", R.drawable.invitation_overlay_non, R.drawable.invitation_overlay_img_1));
        listOverlay.add(new Invitation_OverlayDetails("Overlay 1", R.drawable.invitation_overlay_1, R.drawable.invitation_overlay_img_1));
        listOverlay.add(new Invitation_OverlayDetails("Overlay 2", R.drawable.invitation_overlay_2, R.drawable.invitation_overlay_img_2));
        listOverlay.add(new Invitation_OverlayDetails("Overlay 3", R.drawable.invitation_overlay_3, R.drawable.invitation_overlay_img3));

        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvOverlay.setLayoutManager(linearLayoutManager);
        overlayAdapter = new ZalmeNia_OverlayAdapter(activity, listOverlay);
        rvOverlay.setAdapter(overlayAdapter);

    }

    /**
     * Six themes shown horizontally; ThemeSelectListener receives this activity so that selections
     * can act on it.
     */
    public void themeData() {

        listTheme.add(new ZalmeNia_ThemeDetails(R.drawable.invitation_blinker_zoom_theme, "Blinker Zoom"));
        listTheme.add(new ZalmeNia_ThemeDetails(R.drawable.invitation_blinker_theme, "Blinker"));
        listTheme.add(new ZalmeNia_ThemeDetails(R.drawable.invitation_bw_zoom_theme, "BW Zoom"));
        listTheme.add(new ZalmeNia_ThemeDetails(R.drawable.invitation_ic_black_white_theme, "Black & White"));
        listTheme.add(new ZalmeNia_ThemeDetails(R.drawable.invitation_solo_zoom_theme, "Solo Zoom"));
        listTheme.add(new ZalmeNia_ThemeDetails(R.drawable.invitation_solo_theme, "Solo"));

        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvTheme.setLayoutManager(linearLayoutManager);
        themeAdapter = new ZalmeNia_ThemeAdapter(activity, listTheme, new ThemeSelectListener(Invitation_PreviewActivity.this));
        rvTheme.setAdapter(themeAdapter);

    }

    @Override
    public void onDestroy() {
        // The billing manager is only released when one has been set; it is freed before the
        // superclass tears down the activity.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * The checks below are separate ifs, not an else-if chain, so each one tests the request and
     * result codes independently. Request code 29 is compared as a literal and sends the
     * "imagePath" extra to SetImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 29 && resultCode == Activity.RESULT_OK) {
            UnityPlayer.UnitySendMessage("TalkToUnity", "SetImage", intent.getStringExtra("imagePath"));
        }

        if (requestCode == ADD_MUSIC && resultCode == Activity.RESULT_OK) {
            String path = intent.getStringExtra("musicPath");
            try {
                // A failure while sending the song path is printed and swallowed, so the activity
                // stays open and the track is left as it was.
                UnityPlayer.UnitySendMessage("TalkToUnity", "SetSong", path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == ADD_FRAME && resultCode == Activity.RESULT_OK) {
            UnityPlayer.UnitySendMessage("TalkToUnity", "ShowFrame", intent.getStringExtra("framePath"));
        }

        if (requestCode == ADD_STICKER && resultCode == Activity.RESULT_OK) {
            UnityPlayer.UnitySendMessage("TalkToUnity", "ShowSticker", intent.getStringExtra("stickerPath"));
        }

        // The second half of the photo flow: uCrop's output URI is turned into a file path for
        // Unity's SetImage.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(intent);
            String path = resultUri.getPath();
            UnityPlayer.UnitySendMessage("TalkToUnity", "SetImage", path);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(intent);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // The first half of the photo flow: the URI chosen in the system picker becomes the crop
        // input, and the output goes to a fixed file in the cache directory. UCrop.REQUEST_CROP
        // then comes back to the check above.
        if (resultCode == RESULT_OK && requestCode == Invitation_MainActivity.REQUEST_GET_SINGLE_FILE) {
            final Uri selectedUri = intent.getData();
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME));

            startCropActivity(destinationUri, selectedUri);
        }
    }

    /**
     * Starts UCropActivity directly instead of using the UCrop builder, so the input and output
     * URIs and the free-style crop flag are set by hand in one extras bundle. The activity's own
     * startActivityForResult is used, so the result returns to onActivityResult here.
     */
    private void startCropActivity(Uri destinationUri, Uri uri) {

        Intent intent = new Intent();

        Bundle args = new Bundle();
        args.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        args.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);

        Bundle optionsBundle = new Bundle();
        optionsBundle.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, true);

        // The option flag is merged into the same bundle, so uCrop reads the URIs and the flag
        // from one set of extras.
        args.putAll(optionsBundle);

        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(args);

        activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    /**
     * Shows one of the three bottom panels and hides the other two, then plays the bottom-to-top
     * animation on the requested view. For example, animation(rlTheme) makes rlTheme visible if it
     * was GONE and sets rlEffect and rlOverlay to GONE. A panel that is not GONE keeps its
     * visibility. A view outside the array hides all three and is still animated.
     */
    public void animation(View view) {

        View views[] = {rlEffect, rlTheme, rlOverlay};
        for (int i = 0; i < views.length; i++) {
            if (views[i] == view) {
                if (views[i].getVisibility() == View.GONE) {
                    views[i].setVisibility(View.VISIBLE);
                }
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
        Invitation_Methods.bottomToTop(view);
    }

    /**
     * Looks up the toolbar in the given activity's layout, so it must run after setContentView. It
     * sets the title and gives the back text and the navigation icon their own listeners, each
     * holding this activity and the given one.
     */
    public void toolbarVideoPreview(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView tvBack = (TextView) toolbar.findViewById(R.id.tvBack);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);

        tvTitle.setText(title);

        tvBack.setOnClickListener(new PreviewBackListener(Invitation_PreviewActivity.this, activity));
        toolbar.setNavigationOnClickListener(new PreviewCloseListener(Invitation_PreviewActivity.this, activity));
    }

    @Override
    public void onClick(View v) {
        // The local intent is used for the result-driven launches; the save case stores its intent
        // in the field instead.
        Intent intent;

        switch (v.getId()) {
            case R.id.tvSave:
                // The file name is the directory returned by getDirectory followed by "Spectrum_",
                // the current time in milliseconds and ".mp4", so saves made at different
                // milliseconds get different names.
                String path = Invitation_Methods.getDirectory("Video", activity) + "Spectrum_" + System.currentTimeMillis() + ".mp4";
                this.intent = new Intent(activity, ZalmeNia_SaveVideoActivity.class);
                // The watermark flag is sent as the string "false", not a boolean, so the
                // receiving activity has to read it as a string extra.
                this.intent.putExtra("showWatermark", "false");
                this.intent.putExtra("videoPath", path);
                startActivity(this.intent);
                // Finishing after the launch removes this preview from the back stack, so going
                // back from the save screen does not return here.
                finish();
                break;

            // Leaves the effect list and shows the category list again, sliding it in from the
            // left.
            case R.id.imgBackEffect:
                rvEffectCategory.setVisibility(View.VISIBLE);
                llEffect.setVisibility(View.GONE);
                Invitation_Methods.leftToRight(rvEffectCategory);
                break;

            case R.id.imgAddPhoto:
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for an image that can be opened
                // as a stream; the chooser lets the user pick which app provides it.
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                intent1.setType("image/*");

                intent = Intent.createChooser(intent1, "Select Picture");
                startActivityForResult(intent, Invitation_MainActivity.REQUEST_GET_SINGLE_FILE);

                break;

            case R.id.imgAddMusic:
                intent = new Intent(activity, ZalmeNia_AddMusicActivity.class);
                startActivityForResult(intent, ADD_MUSIC);
                break;

            case R.id.imgEffect:
                animation(rlEffect);
                break;

            case R.id.imgTheme:
                animation(rlTheme);
                break;

            case R.id.imgFrame:
                intent = new Intent(activity, Invitation_FrameActivity.class);
                startActivityForResult(intent, ADD_FRAME);
                break;

            case R.id.imgSticker:
                intent = new Intent(activity, Invitation_StickerActivity.class);
                startActivityForResult(intent, ADD_STICKER);
                break;

            // The text screen is launched with the ADD_STICKER request code, so its result goes
            // through the sticker branch of onActivityResult and is read from the "stickerPath"
            // extra.
            case R.id.imgText:
                intent = new Intent(activity, Invitation_AddTextActivity.class);
                startActivityForResult(intent, ADD_STICKER);
                break;

            case R.id.imgOverlay:
                animation(rlOverlay);
                break;

            // A tap anywhere on the guide overlay dismisses it for this session; onCreate decides
            // whether it shows again.
            case R.id.rlGuide:
                rlGuide.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Replaces the default back behaviour with a confirmation dialog. Because setCancelable(false)
     * is set, only the Yes or No button closes it, and both listeners receive this activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogFinishListener(Invitation_PreviewActivity.this))
                .setNegativeButton("No", new DialogCancelListener(Invitation_PreviewActivity.this)).show();
    }

}
