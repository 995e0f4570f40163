/*
 * A cropped picture (loadUserFrame extra), a downloaded template (template, text and sticker
 * extras) or a design position is read by onMediaPermissionsGranted once read access is granted.
 * Each path sizes posterLayout from ratio, loads the background and builds layers as children of
 * the static stickerLayout. Child order there is the draw order, the layers-panel order and the
 * saved index. Flags such as contentLoaded and hasChanges are shared with the many listener
 * classes that receive this activity. Saving draws posterLayout into finalBitmap, hands it to
 * ImageSaveTask on a new thread, and onDesignSaved then stores one row per layer plus an optional
 * border row.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.woxthebox.draglistview.DragListView;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Co;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_StickerInfo;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_TextInfo;
import com.zalmenia.invitationvideomaker.ZalmeNia_View.Invitation_AutoFitEditText;

import java.util.ArrayList;

import app.ads.AdHelper;
import app.invitation.maker.listener.ArtHostCallback;
import app.invitation.maker.util.ActivityHelper;
import app.invitation.model.StickerView;
import app.invitation.model.TextOverlayConfig;
import app.invitation.ui.CardPagerAdapter;
import app.invitation.ui.FontAdapter;
import app.invitation.ui.ImageStripAdapter;
import app.media.BitmapLoadTask;
import app.media.DesignDatabase;
import app.media.ItemInfo;
import app.media.RepeatTouchListener;
import app.poster.BorderShapeEditor;
import app.poster.BorderShapeView;
import app.poster.InvitationArtFragment;
import app.sticker.LockableLayout;
import app.sticker.TouchCallbackListener;
import app.zalmenia.ads.adapters.RecyclerAdapter;
import app.zalmenia.util.IdGenerator;
import app.zalmenia.listeners.*;
import cn.pedant.SweetAlert.SweetAlertDialog;
import colorpicker.widget.LineColorPicker;
import colorpicker.widget.listener.ColorChangeListener;
import d.i.ads.store.PreferenceStore;
import dialogs.alert.widget.AnimatedDialog;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The poster editor: a background picture with text and image stickers over it, opened from a cropped
 * picture, a downloaded template or a saved design, and saved as a PNG plus a row in the designs database.
 */
public class Zalmenia_MakerActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, TouchCallbackListener, ArtHostCallback, DragListView.DragListListener {

    /**
     * Ten colours shared by the four inline pickers from addColorPicker; the "more" buttons open
     * AmbilWarnaDialog for any other colour.
     */
    public static final int[] PALETTE = {Color.BLACK, Color.WHITE, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF6D4C41, 0xFF9E9E9E};
    /**
     * Request code of the ACTION_PICK gallery intent, matched in onActivityResult.
     */
    public static final int REQUEST_GALLERY = 9072;

    /**
     * Holds every text and image layer. Child 0 is drawn first (bottom), and the layers list and
     * the saved index use the same order.
     */
    public static ViewGroup stickerLayout;
    /**
     * The rendered poster of the last save, set before the save thread starts.
     */
    public static Bitmap finalBitmap;
    public static Context appContext;
    /**
     * Aliases: loadingLayout and progressLayout are one view, and so are editorLayout and
     * contentLayout.
     */
    public static View editorLayout, loadingLayout, contentLayout, progressLayout;
    /**
     * sidePanel and overlayView are one view, and so are sideOverlay and mainView.
     */
    public static View overlayView, mainView, sidePanel, sideOverlay;

    /**
     * hasChanges decides whether back asks before leaving; contentLoaded lets the first load run
     * once; isDragging keeps the guides up during a drag; isRunning, cleared in onPause, lets
     * onResume post MakerPostLayoutTask only while it is false.
     */
    public boolean isEditingText, isSaved, isRunning, hasChanges, skipAd, permissionGranted, isDragging, contentLoaded;
    public String selectedFont = "", savedImagePath, imageType = "image";
    public String designName = "", backgroundPath = "", categoryName = "", designSubtitle = "", thumbnailName = "", designTag = "";
    /**
     * layoutMode is compared with 0 and 1: a text selection clicks closeButton while it is 0, an
     * image selection while it is 1, and back clears the selection while it is 1.
     */
    public int templateId, layoutMode, topOffset, savedTopOffset;
    /**
     * Display size in pixels from onCreate; sizePoster fits the poster inside it.
     */
    public float screenWidth, screenHeight, layoutY;
    public SeekBar sizeSeekBar, shadowSeekBar, alphaSeekBar, bgOpacitySeekBar, bgOverlaySeekBar;
    public Animation showAnimation, slideAnimation;
    public Dialog loadingDialog;
    public Bitmap backgroundBitmap;
    public FontAdapter itemAdapter;
    public View contentView, movableLayout, floatingView, selectedView, guidesView, stickerView, lastStickerView;
    public Handler handler = new Handler();
    public Runnable updateRunnable;
    public PanelHelper panelHelper = new PanelHelper();
    public InterstitialAd interstitialAd;
    public PreferenceStore preferences;

    /**
     * Poster shape "w:h", or "w:h:W:H" with the template's pixel size; "1:1" unless an extra or a
     * saved design gives another.
     */
    public String ratio = "1:1";
    public int posterWidth, posterHeight;
    /**
     * Factor that turns template pixel positions and sizes into poster pixels; 1 unless the ratio
     * has four parts.
     */
    public float templateScale = 1f;
    /**
     * Pairs of view id and layer view, rebuilt by refreshLayers in stickerLayout order for the
     * drag list.
     */
    public ArrayList<Pair<Long, View>> layers = new ArrayList<>();
    /**
     * The layer last reported by onDelete; refreshLayers skips it while it is still a child.
     */
    public View removedView;
    public CardPagerAdapter layerAdapter;
    public DragListView layerList;
    public RelativeLayout posterLayout;
    public ImageView mainImage;
    public View bgOverlay, defaultLayout, editLayout, stickerPanel, topPanel, bottomPanel, textMainGroup, textEffectsGroup;
    public Button saveButton, closeButton;
    public BorderShapeView borderView;
    public BorderShapeEditor borderEditor;
    /**
     * The applied border. A dialog's live edits stay in borderEditor until applyChanges copies
     * them here.
     */
    public int borderColor = Color.BLACK, borderWidth, borderRadius;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_maker);
        appContext = getApplicationContext();
        preferences = new PreferenceStore(this);
        skipAd = preferences.getBoolean("isAdsDisabled", false);
        interstitialAd = AdHelper.googleInterstitial;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // Pixels, not dp; the dp sizes below go through Invitation_Methods.dpToPx.
        screenHeight = metrics.heightPixels;

        contentView = findViewById(R.id.maker_root);
        loadingLayout = progressLayout = findViewById(R.id.lay_loading);
        editorLayout = contentLayout = findViewById(R.id.lay_content);
        sidePanel = overlayView = findViewById(R.id.lay_layers);
        sideOverlay = mainView = findViewById(R.id.btn_layers_handle);
        movableLayout = floatingView = findViewById(R.id.lay_poster_area);
        guidesView = findViewById(R.id.lay_guides);
        posterLayout = findViewById(R.id.main_rel);
        mainImage = findViewById(R.id.img_background);
        bgOverlay = findViewById(R.id.view_bg_overlay);
        borderView = findViewById(R.id.border_view);
        stickerLayout = findViewById(R.id.txt_stkr_rel);
        defaultLayout = findViewById(R.id.lay_default);
        editLayout = findViewById(R.id.lay_edit);
        stickerPanel = findViewById(R.id.lay_sticker_edit);
        topPanel = findViewById(R.id.lay_bg_panel);
        bottomPanel = findViewById(R.id.lay_art_panel);
        textMainGroup = findViewById(R.id.lay_text_main);
        textEffectsGroup = findViewById(R.id.lay_text_effects);
        saveButton = findViewById(R.id.btn_save);
        closeButton = findViewById(R.id.btn_edit_done);
        sizeSeekBar = findViewById(R.id.seek_size);
        shadowSeekBar = findViewById(R.id.seek_shadow);
        alphaSeekBar = findViewById(R.id.seek_alpha);
        bgOpacitySeekBar = findViewById(R.id.seek_bg_opacity);
        bgOverlaySeekBar = findViewById(R.id.seek_bg_overlay);
        layerList = findViewById(R.id.list_layers);

        // Y moves from one own height below (1) to its place (0) over 200 ms, so a panel slides up
        // into view.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(200);
        // The reverse: from its place down by one own height.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        slideAnimation.setDuration(200);
        // Starts 220dp to the left of its laid-out position, so it sits off to the side until it
        // slides in.
        sidePanel.setTranslationX(-Invitation_Methods.dpToPx(220));

        // All of these go to onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btn_back, R.id.btn_save, R.id.btn_add_text, R.id.btn_add_sticker, R.id.btn_background,
                R.id.btn_border, R.id.btn_edit_text, R.id.btn_bg_gallery, R.id.btn_bg_color, R.id.btn_bg_filter,
                R.id.btn_text_color_more, R.id.btn_shadow_color_more, R.id.btn_text_bg_color_more}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_layers).setOnClickListener(this);
        sideOverlay.setOnClickListener(this);
        // selectLayer and PanelHelper.hidePanel also call performClick on closeButton, so this
        // listener runs for them too.
        closeButton.setOnClickListener(new LayoutToggleListener(this));
        findViewById(R.id.btn_text_settings).setOnClickListener(new ToggleSettingsClickListener(this));
        findViewById(R.id.btn_loading_close).setOnClickListener(new FinishClickListener(this));
        // Touches on the background image go to MakerTouchListener.
        mainImage.setOnTouchListener(new MakerTouchListener(this));
        for (SeekBar bar : new SeekBar[]{sizeSeekBar, shadowSeekBar, alphaSeekBar, bgOpacitySeekBar, bgOverlaySeekBar}) {
            bar.setOnSeekBarChangeListener(this);
        }
        // Panel backgrounds swallow taps, so a tap between controls never reaches the poster below.
        loadingLayout.setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.lay_toolbar).setOnClickListener(new NoOpClickListener2(this));
        defaultLayout.setOnClickListener(new NoOpClickListener3(this));
        editLayout.setOnClickListener(new NoOpClickListener4(this));
        stickerPanel.setOnClickListener(new NoOpClickListener5(this));
        topPanel.setOnClickListener(new NoOpClickListener6(this));
        bottomPanel.setOnClickListener(new NoOpClickListener7(this));
        sidePanel.setOnClickListener(new NoOpClickListener8(this));
        textMainGroup.setOnClickListener(new NoOpClickListener9(this));
        textEffectsGroup.setOnClickListener(new NoOpClickListener10(this));
        findViewById(R.id.lay_text_nudge).setOnClickListener(new MakerIdleClickListener(this));
        findViewById(R.id.lay_sticker_nudge).setOnClickListener(new MakerPlaceholderClickListener(this));

        ImageView textHint = findViewById(R.id.img_text_nudge);
        findViewById(R.id.btn_text_left).setOnTouchListener(new RepeatTouchListener(400, 100, textHint, new DecXClickListener(this)));
        findViewById(R.id.btn_text_right).setOnTouchListener(new RepeatTouchListener(400, 100, textHint, new IncrXClickListener(this)));
        findViewById(R.id.btn_text_up).setOnTouchListener(new RepeatTouchListener(400, 100, textHint, new DecYClickListener2(this)));
        findViewById(R.id.btn_text_down).setOnTouchListener(new RepeatTouchListener(400, 100, textHint, new IncrYClickListener(this)));
        ImageView stickerHint = findViewById(R.id.img_sticker_nudge);
        findViewById(R.id.btn_sticker_left).setOnTouchListener(new RepeatTouchListener(400, 100, stickerHint, new DecreaseXClickListener(this)));
        findViewById(R.id.btn_sticker_right).setOnTouchListener(new RepeatTouchListener(400, 100, stickerHint, new IncreaseXClickListener(this)));
        findViewById(R.id.btn_sticker_up).setOnTouchListener(new RepeatTouchListener(400, 100, stickerHint, new DecYClickListener(this)));
        findViewById(R.id.btn_sticker_down).setOnTouchListener(new RepeatTouchListener(400, 100, stickerHint, new IncYClickListener(this)));

        // Each strip uses PALETTE and sends its picks to its own listener.
        addColorPicker(R.id.lay_text_color, new MakerIndexListener(this));
        addColorPicker(R.id.lay_shadow_color, new ValueChangeListener(this));
        addColorPicker(R.id.lay_text_bg_color, new MakerIntListener(this));
        addColorPicker(R.id.lay_sticker_color, new MakerProgressListener(this));

        RecyclerView fonts = findViewById(R.id.rv_fonts);
        fonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // ItemSelectCallback receives the font picks.
        itemAdapter = new FontAdapter(this, new ItemSelectCallback(this));
        fonts.setAdapter(itemAdapter);
        // Drawables btxt0 to btxt5 in order; applyTextBackground treats btxt0 as no background.
        int[] textBgs = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5};
        RecyclerView textBgList = findViewById(R.id.rv_text_bg);
        textBgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textBgList.setAdapter(new ImageStripAdapter(this, textBgs));
        textBgList.addOnItemTouchListener(new RecyclerAdapter(this, new TextItemClickListener(this)));
        int[] thumbs = {R.drawable.zalmenia_bg_thumb1, R.drawable.zalmenia_bg_thumb2, R.drawable.zalmenia_bg_thumb3, R.drawable.zalmenia_bg_thumb4};
        // One thumbnail per background URL, cycling the four drawables: with 10 URLs, indexes 0 to
        // 9 use thumbs 1,2,3,4,1,2,3,4,1,2.
        int[] bgThumbs = new int[ActivityHelper.bgUrls.length];
        for (int i = 0; i < bgThumbs.length; i++) {
            bgThumbs[i] = thumbs[i % thumbs.length];
        }
        RecyclerView bgList = findViewById(R.id.rv_backgrounds);
        bgList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgList.setAdapter(new ImageStripAdapter(this, bgThumbs));
        bgList.addOnItemTouchListener(new RecyclerAdapter(this, new ItemClickListener(this)));

        layerList.setLayoutManager(new LinearLayoutManager(this));
        layerList.setCanDragHorizontally(false);
        // Reordering results arrive in onItemDragEnded.
        layerList.setDragListListener(this);

        updateRunnable = new ScrollRunnable(this);
        // Posted, so it runs on a later turn of the main thread, after onCreate has returned.
        handler.post(new MakerPostRunnable(this));
        // Read access is asked first; the result goes to MakerMediaPermissionListener and errors
        // to MakerErrorToastListener.
        Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MakerMediaPermissionListener(this)).withErrorListener(new MakerErrorToastListener(this)).check();
    }

    public final void addColorPicker(int containerId, ColorChangeListener listener) {
        // With null attributes the picker gets its defaults and then fills its FrameLayout.
        LineColorPicker picker = new LineColorPicker(this, null);
        picker.setColors(PALETTE);
        picker.setOnColorChangedListener(listener);
        ((FrameLayout) findViewById(containerId)).addView(picker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // No second MakerPostLayoutTask is posted while isRunning is true; onPause resets the
        // flag, so each resume after a pause posts one.
        if (!isRunning) {
            handler.post(new MakerPostLayoutTask(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending runs of updateRunnable so none fires while the activity is paused.
        handler.removeCallbacks(updateRunnable);
        isRunning = false;
    }

    // ---- opening what the extras say ----

    public void onMediaPermissionsGranted() {
        // Returns once content exists, so a second grant does not build layers on top of the
        // existing ones.
        if (contentLoaded) {
            return;
        }
        Intent intent = getIntent();
        // Read as Object and turned into text with String.valueOf, so any extra type works.
        // getExtras() is null for an intent with no extras; a missing extra or "0" keeps the
        // current ratio.
        Object ratioExtra = intent.getExtras() == null ? null : intent.getExtras().get("ratio");
        if (ratioExtra != null && !String.valueOf(ratioExtra).equals("0")) {
            ratio = String.valueOf(ratioExtra);
        }
        // A missing Temp_Type means "USER"; missing profile and hex become empty strings.
        categoryName = intent.getStringExtra("Temp_Type") == null ? "USER" : intent.getStringExtra("Temp_Type");
        templateId = intent.getIntExtra("catId", 0);
        thumbnailName = intent.getStringExtra("profile") == null ? "" : intent.getStringExtra("profile");
        designTag = intent.getStringExtra("hex") == null ? "" : intent.getStringExtra("hex");
        // Checked in order: a user frame (background from the profile URI), a template (background
        // from the first Invitation_Co's path), or neither, which posts ExecuteTaskRunnable with
        // the position extra, 0 by default.
        if (intent.getBooleanExtra("loadUserFrame", false)) {
            // The poster is sized before the load starts; the saved-design path sizes it later, in
            // TaskLoader.onPostExecute.
            sizePoster();
            loadBackground(Uri.parse(intent.getStringExtra("profile")), new BackgroundLoadListener(this, "Crop", "Background"));
        } else if (intent.hasExtra("template")) {
            sizePoster();
            // hasExtra has just checked the key, but an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            ArrayList<Invitation_Co> templates = intent.getParcelableArrayListExtra("template");
            loadBackground(templates.get(0).getPath(), new BackgroundLoadListener(this, "Template", intent.getStringExtra("profile")));
        } else {
            handler.post(new ExecuteTaskRunnable(this, intent.getIntExtra("position", 0)));
        }
    }

    public final void loadBackground(Object model, com.bumptech.glide.request.RequestListener<Bitmap> listener) {
        // Glide decodes the model (a URI, URL string, path or Bitmap) and sets it into mainImage,
        // unless the listener's onResourceReady returns true; failures go to the listener's
        // onLoadFailed.
        Glide.with(this).asBitmap().load(model).listener(listener).into(mainImage);
    }

    /** Fits the poster to the ratio "w:h[:W:H]" inside the screen's width and 60% of its height. */
    public final void sizePoster() {
        String[] parts = ratio.split(":");
        float w = 1, h = 1;
        try {
            w = Float.parseFloat(parts[0]);
            h = Float.parseFloat(parts[1]);
            // Here templateScale is 1/W for a four-part ratio and 0 otherwise; 0 marks "no
            // template width".
            templateScale = parts.length > 3 ? 1f / Float.parseFloat(parts[2]) : 0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        float maxW = screenWidth - Invitation_Methods.dpToPx(16), maxH = screenHeight * 0.6f;
        // Example: ratio "4:5:1080:1350" with maxW 1038 and maxH 1404 gives scale min(259.5,
        // 280.8) = 259.5, so the poster is 1038 x 1297.
        float scale = Math.min(maxW / w, maxH / h);
        // The int cast truncates, so a side can fall up to one pixel short of the exact ratio.
        posterWidth = (int) (w * scale);
        posterHeight = (int) (h * scale);
        // 0 becomes 1, meaning no scaling; otherwise 1/W times posterWidth turns template pixels
        // into poster pixels, 1038/1080 = 0.961 in the example.
        templateScale = templateScale == 0f ? 1f : templateScale * posterWidth;
        ViewGroup.LayoutParams lp = posterLayout.getLayoutParams();
        lp.width = posterWidth;
        lp.height = posterHeight;
        posterLayout.setLayoutParams(lp);
        // The poster area's Y at this moment; before the first layout pass it is 0.
        layoutY = movableLayout.getY();
    }

    public void onImageLoaded(String folder, String name, Bitmap bitmap, String extension) {
        backgroundBitmap = bitmap;
        imageType = "image";
        mainImage.setImageBitmap(bitmap);
        // dismiss can throw when the dialog's window is already gone; the catch keeps that from
        // stopping the load.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On the first image the layers and views are set up once; any later image only marks the
        // design as changed.
        if (!contentLoaded) {
            contentLoaded = true;
            // Template layers are added only on this first load; a user frame has none.
            if (getIntent().hasExtra("template")) {
                addTemplateLayers();
                handler.post(new VisibilitySwapRunnable(this));
            } else {
                handler.post(new ShowPosterViewRunnable(this));
            }
            // Posted after the view swap, so on the same handler it runs after it.
            handler.post(new MakerLoadTask(this));
        } else {
            hasChanges = true;
        }
    }

    public final void addTemplateLayers() {
        ArrayList<ZalmeNia_TextInfo> texts = getIntent().getParcelableArrayListExtra("text");
        ArrayList<Invitation_StickerInfo> stickers = getIntent().getParcelableArrayListExtra("sticker");
        ArrayList<TextOverlayConfig> all = new ArrayList<>();
        // A missing text or sticker extra is null and adds nothing.
        for (int i = 0; texts != null && i < texts.size(); i++) {
            all.add(toConfig(texts.get(i)));
        }
        for (int i = 0; stickers != null && i < stickers.size(); i++) {
            all.add(toConfig(stickers.get(i)));
        }
        // Sorted with LayerOrderComparator before any view exists, because addLayers stacks layers
        // in list order.
        java.util.Collections.sort(all, new LayerOrderComparator());
        addLayers(all);
        handler.post(new MakerStickerDragTask(this));
    }

    /** A template text in template pixels, as StickerView reads a TextOverlayConfig. */
    public final TextOverlayConfig toConfig(ZalmeNia_TextInfo t) {
        TextOverlayConfig c = new TextOverlayConfig();
        c.setLabel(t.text);
        // A null font name becomes "". Only the part after the last '/' is kept: "fonts/a.ttf"
        // gives "a.ttf", and a name without '/' stays whole.
        String font = t.fontName == null ? "" : t.fontName;
        c.setFontFamily(font.substring(font.lastIndexOf('/') + 1));
        c.setColor(t.textColor);
        // textAlpha 0..255 is rescaled to 0..100 for the text size: 255 gives 100 and 128 gives
        // 50.
        c.setTextSize(Math.round(t.textAlpha * 100f / 255f));
        c.setGravity(t.shadowColor);
        c.setRotation(t.shadowProg);
        c.setStrokeWidth(t.bgColor);
        // A null drawable name becomes "0", the value applyTextBackground uses for no background.
        c.setAlignment(t.bgDrawableName == null ? "0" : t.bgDrawableName);
        c.setOpacity(t.bgAlpha);
        c.setScale(t.rotation);
        // Positions and sizes are multiplied by templateScale, so sizePoster must run first; a
        // width of 300 at scale 0.961 becomes 288.
        c.setPosX(t.posX * templateScale);
        c.setPosY(t.posY * templateScale);
        c.setMaxWidth(Math.round(t.width * templateScale));
        c.setHeight(Math.round(t.height * templateScale));
        c.setIndex(t.order);
        return c;
    }

    public final TextOverlayConfig toConfig(Invitation_StickerInfo s) {
        TextOverlayConfig c = new TextOverlayConfig();
        // layout 1 marks an image sticker for addLayers and for the saved layer row.
        c.setLayout(1);
        c.setBackgroundPath(s.getPath());
        c.setPosX(s.posX * templateScale);
        c.setPosY(s.posY * templateScale);
        c.setMaxWidth(Math.round(s.width * templateScale));
        c.setHeight(Math.round(s.height * templateScale));
        c.setScale(s.rotation);
        // Colour 0 means no tint in addImageSticker.
        c.setColor(0);
        c.setIndex(s.order);
        return c;
    }

    /** Adds text layers (layout 0) and image stickers (layout 1) in list order, the last on top. */
    public final void addLayers(ArrayList<TextOverlayConfig> configs) {
        for (TextOverlayConfig c : configs) {
            // layout 2 is the border row onDesignSaved writes: maxWidth carries its width and
            // height its corner radius.
            if (c.layout == 2) {
                setBorder(c.color, c.maxWidth, c.height);
            } else if (c.layout == 1) {
                // A non-zero blur means mirrored. Each image sticker replaces lastStickerView, so
                // it ends as the last image sticker in the list.
                lastStickerView = addImageSticker(c.backgroundPath, (int) c.posX, (int) c.posY, c.maxWidth, c.height, c.scale, c.blur != 0, c.color);
            } else {
                StickerView text = new StickerView(this);
                stickerLayout.addView(text);
                text.setTextInfo(c, false);
                text.setParentSize(posterWidth, posterHeight);
                // nextId() - 1 is the id View.generateViewId has just returned.
                text.setId(IdGenerator.nextId() - 1);
                text.setOnTV_TouchCallbackListener(this);
                text.setBorderVisibility(false);
            }
        }
        // One refresh after the whole batch, so the layers list is rebuilt once.
        refreshLayers();
    }

    public final LockableLayout addImageSticker(String path, int x, int y, int w, int h, float rotation, boolean flipped, int tint) {
        LockableLayout sticker = new LockableLayout(this);
        // A generated id gives the layer its key in the layers list.
        sticker.setId(View.generateViewId());
        // Size and position in poster pixels, as margins from the layout's top-left corner.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.leftMargin = x;
        lp.topMargin = y;
        stickerLayout.addView(sticker, lp);
        sticker.setImagePath(path);
        sticker.setRotation(rotation);
        // rotationY -180 mirrors the image; onDesignSaved reads it back as the flip flag.
        sticker.imageView.setRotationY(flipped ? -180 : 0);
        // 0 means no tint; any other colour is applied with setColorFilter(int), whose mode is
        // SRC_ATOP.
        if (tint != 0) {
            sticker.imageView.setColorFilter(tint);
        }
        // Kept as a tag so onDesignSaved can store it; 0 is saved for no tint.
        sticker.setTag(R.id.tag_sticker_tint, tint);
        // Touch callbacks of this sticker come back to this activity.
        sticker.listener = this;
        sticker.setBorderVisibility(false);
        return sticker;
    }

    /** Reopens the design at an index of DesignDatabase.getDesigns() with its background and layers. */
    @SuppressLint("StaticFieldLeak")
    public class TaskLoader extends AsyncTask<String, Void, ItemInfo> {
        public ArrayList<TextOverlayConfig> configs = new ArrayList<>();
        public Bitmap background;

        @Override
        public ItemInfo doInBackground(String... index) {
            // Runs off the main thread; the database is closed in finally on every path.
            DesignDatabase db = new DesignDatabase(Zalmenia_MakerActivity.this);
            try {
                ArrayList<ItemInfo> items = db.getDesigns();
                // index[0] is the list position as text; a bad number or position throws, is
                // caught and gives null.
                ItemInfo info = items.get(Integer.parseInt(index[0]));
                configs = db.getLayers(info.position);
                // description holds the background file path; decodeFile returns null for a
                // missing or unreadable file.
                background = BitmapFactory.decodeFile(info.description);
                return info;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                db.close();
            }
        }

        @Override
        public void onPostExecute(ItemInfo info) {
            // A failed lookup and a background that cannot be decoded are both treated as
            // failures.
            if (info == null || background == null) {
                handleLoadFailure();
                return;
            }
            designName = info.name == null ? "" : info.name;
            categoryName = info.category;
            designSubtitle = info.subtitle == null ? "" : info.subtitle;
            // A design's stored subtitle is read as its ratio; an empty one keeps the current
            // ratio.
            ratio = designSubtitle.isEmpty() ? ratio : designSubtitle;
            thumbnailName = info.thumbnail;
            designTag = info.tag;
            backgroundPath = info.description;
            // path holds the template id as text; anything that is not a number gives 0.
            try {
                templateId = Integer.parseInt(info.path);
            } catch (NumberFormatException e) {
                templateId = 0;
            }
            // Runs after ratio is restored, so the poster takes its saved shape.
            sizePoster();
            // Set before the layers are added, so any later onImageLoaded counts as a change and
            // not as a first load.
            contentLoaded = true;
            backgroundBitmap = background;
            mainImage.setImageBitmap(background);
            // setProgress calls onProgressChanged with fromUser false only when the value changes.
            // The background branches run before that check, so the saved opacity and overlay are
            // applied to the image.
            bgOpacitySeekBar.setProgress(info.sortIndex);
            bgOverlaySeekBar.setProgress(info.sortOrder);
            // Stored positions are used as they are, in poster pixels, with no templateScale.
            addLayers(configs);
            handler.post(new MakerShowViewsTask(Zalmenia_MakerActivity.this));
            handler.post(new MakerLoadTask(Zalmenia_MakerActivity.this));
        }
    }

    // ---- failures ----

    public void handleLoadFailure() {
        // Once content is shown a failure is only a toast; before that the user must choose retry
        // or close.
        if (contentLoaded) {
            Toast.makeText(this, R.string.editor_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        AnimatedDialog dialog = new AnimatedDialog(this, getString(R.string.editor_load_failed));
        // Retry goes to ActivityRestartListener and close to FinishDialogClickListener; the dialog
        // is not cancelable, so one of them must be chosen.
        dialog.setPositive(getString(R.string.editor_retry), new ActivityRestartListener(this));
        dialog.setNegative(getString(R.string.editor_close), new FinishDialogClickListener(this, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void onImageLoadFailed() {
        Toast.makeText(this, R.string.editor_load_failed, Toast.LENGTH_SHORT).show();
    }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_save) {
            // Saving needs write access; the grant goes to MakerStoragePermissionListener.
            Dexter.withContext(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MakerStoragePermissionListener(this)).withErrorListener(new MakerPermissionErrorListener(this)).check();
        } else if (id == R.id.btn_add_text) {
            showTextDialog(null);
        } else if (id == R.id.btn_edit_text) {
            // Works only when the current layer is a text; the dialog opens prefilled with its
            // config.
            if (stickerView instanceof StickerView) {
                isEditingText = true;
                showTextDialog(((StickerView) stickerView).getTVTextInfo());
            }
        } else if (id == R.id.btn_add_sticker) {
            Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MakerMultiPermissionListener(this)).withErrorListener(new MakerDexterErrorListener(this)).check();
        } else if (id == R.id.btn_background) {
            togglePanel(topPanel);
        } else if (id == R.id.btn_layers || id == R.id.btn_layers_handle) {
            // Posted, so the panel moves after this click has been handled.
            handler.post(new PanelSlideRunnable(this));
        } else if (id == R.id.btn_border) {
            showBorderDialog();
        } else if (id == R.id.btn_bg_gallery) {
            Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MakerGalleryPermissionListener(this)).withErrorListener(new MakerToastErrorListener(this)).check();
        } else if (id == R.id.btn_bg_color) {
            new AmbilWarnaDialog(this, Color.WHITE, new MakerDialogListener(this)).show();
        } else if (id == R.id.btn_bg_filter) {
            // Needs a background bitmap; before one has loaded the button does nothing.
            if (backgroundBitmap != null) {
                new BitmapLoadTask(this, backgroundBitmap, mainImage).execute();
            }
        } else if (id == R.id.btn_text_color_more) {
            // Full pickers start at black for text and shadow colours and at white for
            // backgrounds.
            new AmbilWarnaDialog(this, Color.BLACK, new MakerCancelDialogListener(this)).show();
        } else if (id == R.id.btn_shadow_color_more) {
            new AmbilWarnaDialog(this, Color.BLACK, new PickerListener(this)).show();
        } else if (id == R.id.btn_text_bg_color_more) {
            new AmbilWarnaDialog(this, Color.WHITE, new MakerPositionDialogListener(this)).show();
        }
    }

    public final void togglePanel(View panel) {
        // Read before closeMenu hides the panels, so a second tap on an open panel closes it and
        // leaves it closed.
        boolean show = panel.getVisibility() != View.VISIBLE;
        closeMenu();
        hideMenus();
        if (show) {
            panel.setVisibility(View.VISIBLE);
            panel.startAnimation(showAnimation);
        }
    }

    public void showTextDialog(TextOverlayConfig textInfo) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.zalmenia_dialog_add_text);
        Invitation_AutoFitEditText text = dialog.findViewById(R.id.edit_add_text);
        if (textInfo != null) {
            // A null textInfo opens an empty field for a new text.
            text.setText(textInfo.label);
        }
        dialog.findViewById(R.id.btn_text_ok).setOnClickListener(new AddTextConfirmListener(this, text, textInfo, dialog));
        dialog.findViewById(R.id.btn_text_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    public void onTextAdded() {
        hasChanges = true;
        // Scans from the topmost child down; the first StickerView whose frame is visible becomes
        // stickerView.
        for (int i = stickerLayout.getChildCount() - 1; i >= 0; i--) {
            View child = stickerLayout.getChildAt(i);
            if (child instanceof StickerView && ((StickerView) child).isBorderVisible()) {
                stickerView = child;
                handler.post(new StickerDragRunnable3(this));
                break;
            }
        }
        refreshLayers();
    }

    /** The poster's outline: changes show live; Apply keeps them, Cancel goes back to the last applied one. */
    public final void showBorderDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.zalmenia_dialog_border);
        // A new editor for each dialog, working on borderView; applyChanges later copies its
        // values.
        borderEditor = new BorderShapeEditor(dialog, borderView);
        ((SeekBar) dialog.findViewById(R.id.seek_border_width)).setProgress(borderWidth);
        ((SeekBar) dialog.findViewById(R.id.seek_corner_radius)).setProgress(borderRadius);
        dialog.findViewById(R.id.btn_border_apply).setOnClickListener(new ApplyChangesThenDismissListener(this, dialog));
        dialog.findViewById(R.id.btn_border_cancel).setOnClickListener(new CloseMenuThenDismissListener(this, dialog));
        dialog.findViewById(R.id.btn_border_x).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    public void applyChanges() {
        // With no open editor only hasChanges is set. borderEditor is cleared after copying, so a
        // later call cannot copy old values again.
        if (borderEditor != null) {
            borderColor = BorderShapeEditor.getBorderColor(borderEditor);
            borderWidth = borderEditor.borderWidth;
            borderRadius = borderEditor.cornerRadius;
            borderEditor = null;
        }
        hasChanges = true;
    }

    public void closeMenu() {
        topPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        // Resets borderView to the applied values, so a previewed but unapplied border disappears.
        setBorder(borderColor, borderWidth, borderRadius);
    }

    public final void setBorder(int color, int width, int radius) {
        borderColor = color;
        borderWidth = width;
        borderRadius = radius;
        borderView.setBorderColor(color);
        borderView.setBorderWidth(width);
        borderView.setCornerRadius(radius);
        borderView.invalidate();
    }

    public void toggleSettings() {
        // After each call exactly one of the two groups is visible.
        boolean effects = textEffectsGroup.getVisibility() != View.VISIBLE;
        textEffectsGroup.setVisibility(effects ? View.VISIBLE : View.GONE);
        textMainGroup.setVisibility(effects ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Each press closes one thing, in this order: layers panel, open top or bottom panel, a
        // selection in mode 1, then the screen; with unsaved changes it asks first.
        if (sidePanel.getVisibility() == View.VISIBLE) {
            handler.post(new PanelSlideRunnable(this));
        } else if (topPanel.getVisibility() == View.VISIBLE || bottomPanel.getVisibility() == View.VISIBLE) {
            closeMenu();
        } else if (layoutMode == 1) {
            clearSelection();
        } else if (!hasChanges) {
            finish();
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.editor_exit_title));
            dialog.setContentText(getString(R.string.editor_exit_message));
            dialog.setConfirmText(getString(R.string.editor_exit));
            // Confirm leaves through ExitCallback; the cancel button carries the save label and
            // goes to ShakeAnimationListener.
            dialog.setConfirmClickListener(new ExitCallback(this));
            dialog.setCancelText(getString(R.string.editor_save));
            dialog.setCancelClickListener(new ShakeAnimationListener(this));
            dialog.show();
        }
    }

    // ---- selection, touch, drag ----

    @Override
    public void onTouchDown(View sticker) {
        // The touched layer becomes current before it is selected; the guides stay up while
        // isDragging is true.
        stickerView = sticker;
        isDragging = true;
        guidesView.setVisibility(View.VISIBLE);
        // Text and image stickers get different follow-up runnables, which run after this
        // callback.
        handler.post(sticker instanceof StickerView ? new StickerDragRunnable(this) : new StickerDragRunnable2(this));
    }

    @Override
    public void onTouchUp(View sticker) {
        isDragging = false;
        hasChanges = true;
    }

    @Override
    public void onDelete(View sticker) {
        if (selectedView == sticker) {
            // Clears the selection first if the deleted layer was selected, so no panel edits a
            // removed view.
            clearSelection();
        }
        hasChanges = true;
        // refreshLayers skips removedView while it is still a child; MakerRefreshTask runs again
        // 300 ms later.
        removedView = sticker;
        refreshLayers();
        handler.postDelayed(new MakerRefreshTask(this), 300);
    }

    @Override
    public void onResizeStart(View s, android.view.MotionEvent e) {
    }

    @Override
    public void onResize(View s, android.view.MotionEvent e) {
    }

    @Override
    public void onResizeEnd(View s, android.view.MotionEvent e) {
        hasChanges = true;
    }

    @Override
    public void onRotateStart(View s, android.view.MotionEvent e) {
    }

    @Override
    public void onRotate(View s, android.view.MotionEvent e) {
    }

    @Override
    public void onRotateEnd(View s, android.view.MotionEvent e) {
        hasChanges = true;
    }

    /** Selects a layer: only it shows its frame, and the panel for its kind opens. */
    public void selectLayer(View view) {
        // Ignores null and any view that is not a direct child of stickerLayout, such as a layer
        // already removed.
        if (view == null || view.getParent() != stickerLayout) {
            return;
        }
        setBorders(view);
        selectedView = view;
        stickerView = view;
        if (view instanceof StickerView) {
            TextOverlayConfig info = ((StickerView) view).getTVTextInfo();
            // setProgress calls onProgressChanged with fromUser false, which returns before
            // restyling, so these bars only display the layer's values.
            sizeSeekBar.setProgress(info.getTextSize());
            shadowSeekBar.setProgress(info.getRotation());
            alphaSeekBar.setProgress(info.getOpacity());
            stickerPanel.setVisibility(View.GONE);
            if (layoutMode == 0) {
                closeButton.performClick();
            }
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // The lowest screen Y the text may reach, with at least 260dp kept below it: on a 2340
            // px screen with a 700 px edit panel, and 260dp being 683 px, limit is 1640.
            float limit = screenHeight - Math.max(editLayout.getHeight(), Invitation_Methods.dpToPx(260));
            // Gets the text's bottom edge, never less than limit, and limit itself: a text ending
            // at 1800 gives 1800 and 1640.
            handler.post(new ScrollOffsetRunnable(this, Math.max(loc[1] + view.getHeight(), limit), limit));
        } else {
            lastStickerView = view;
            if (layoutMode == 1) {
                closeButton.performClick();
            }
            stickerPanel.setVisibility(View.VISIBLE);
        }
    }

    public final void setBorders(View selected) {
        // null hides every frame; otherwise only the matching child shows one. Children of other
        // types are left as they are.
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            if (child instanceof StickerView) {
                ((StickerView) child).setBorderVisibility(child == selected);
            } else if (child instanceof LockableLayout) {
                ((LockableLayout) child).setBorderVisibility(child == selected);
            }
        }
    }

    /** A tap on the background: nothing stays selected and the edit panel closes. */
    public void clearSelection() {
        setBorders(null);
        selectedView = null;
        stickerPanel.setVisibility(View.GONE);
        closeMenu();
        // In mode 1 the scroll offset is reset after this call returns.
        if (layoutMode == 1) {
            handler.post(new ScrollResetRunnable(this));
        }
    }

    public void hideGuides(View view) {
        // Does nothing during a drag, so the guides stay up until the touch ends.
        if (!isDragging && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    public final void nudge(View view, String command) {
        // Only text and image layers that are still children of stickerLayout move.
        if (!(view instanceof StickerView || view instanceof LockableLayout) || view.getParent() != stickerLayout) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // One dp per call, e.g. 3 px at density 3.
        int step = Invitation_Methods.dpToPx(1);
        // An unknown command moves nothing, but hasChanges is still set.
        if (command.equals("decX")) {
            lp.leftMargin -= step;
        } else if (command.equals("incrX")) {
            lp.leftMargin += step;
        } else if (command.equals("decY")) {
            lp.topMargin -= step;
        } else if (command.equals("incrY")) {
            lp.topMargin += step;
        }
        view.setLayoutParams(lp);
        hasChanges = true;
    }

    /** Text nudges (edit panel). */
    public void updatePosition(String command) {
        if (selectedView instanceof StickerView) {
            nudge(selectedView, command);
        }
    }

    /** Image sticker nudges along Y (sticker panel). */
    public void adjustPosition(String command) {
        // Only image stickers move here; a selected text is ignored.
        if (selectedView instanceof LockableLayout) {
            nudge(selectedView, command);
        }
    }

    /** Image sticker nudges along X (sticker panel). */
    public void moveSticker(String command) {
        // Shares the Y path, because nudge reads the axis from the command.
        adjustPosition(command);
    }

    // ---- text styling ----

    public final StickerView selectedText() {
        // null when nothing is selected or the selection is an image sticker.
        return selectedView instanceof StickerView ? (StickerView) selectedView : null;
    }

    public final void restyle(StickerView text, TextOverlayConfig info) {
        // addLayers passes false when it first sets a config; every restyle passes true.
        text.setTextInfo(info, true);
        hasChanges = true;
    }

    /** Colours the selected layer: a text's colour, an image sticker's tint. */
    public void applyColor(int color) {
        // A text gets the colour in its config. An image sticker gets a colour filter plus the
        // tint tag that saving reads. With nothing selected nothing changes.
        if (selectedText() != null) {
            TextOverlayConfig info = selectedText().getTVTextInfo();
            info.setColor(color);
            restyle(selectedText(), info);
        } else if (selectedView instanceof LockableLayout) {
            ((LockableLayout) selectedView).imageView.setColorFilter(color);
            selectedView.setTag(R.id.tag_sticker_tint, color);
            hasChanges = true;
        }
    }

    public void applyPickedColor(int color) {
        applyColor(color);
    }

    /** Shadow colour of the selected text. */
    public void applyShadowColor(int color) {
        StickerView text = selectedText();
        if (text != null) {
            TextOverlayConfig info = text.getTVTextInfo();
            info.setGravity(color);
            // shadowSeekBar edits the config's rotation value; while that is 0, choosing a shadow
            // colour also sets it, and the bar, to 10.
            if (info.getRotation() == 0) {
                info.setRotation(10);
                shadowSeekBar.setProgress(10);
            }
            restyle(text, info);
        }
    }

    public void applyPickedShadowColor(int color) {
        applyShadowColor(color);
    }

    /** Background colour of the selected text (replaces its background drawable). */
    public void applyTextBackgroundColor(int color) {
        StickerView text = selectedText();
        if (text != null) {
            TextOverlayConfig info = text.getTVTextInfo();
            // A plain colour and a drawable exclude each other: the colour goes into strokeWidth
            // and alignment becomes "0" (no drawable); opacity follows alphaSeekBar.
            info.setStrokeWidth(color);
            info.setAlignment("0");
            info.setOpacity(alphaSeekBar.getProgress());
            restyle(text, info);
        }
    }

    /** The selected text's background drawable, "btxt<N>"; btxt0 is "none". */
    public void applyTextBackground(String tag) {
        StickerView text = selectedText();
        if (text != null) {
            TextOverlayConfig info = text.getTVTextInfo();
            // The reverse: the drawable tag goes into alignment, btxt0 becomes "0", and the colour
            // is cleared to 0.
            info.setAlignment(tag.equals("btxt0") ? "0" : tag);
            info.setStrokeWidth(0);
            info.setOpacity(alphaSeekBar.getProgress());
            restyle(text, info);
        }
    }

    /** Font of the selected text (and of texts added next). */
    public void selectFont(String fontName) {
        // Remembered even when no text is selected.
        selectedFont = fontName;
        StickerView text = selectedText();
        if (text != null) {
            TextOverlayConfig info = text.getTVTextInfo();
            info.setFontFamily(fontName);
            restyle(text, info);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The background bars take effect on every change, including setProgress from code,
        // because they come before the fromUser check.
        if (seekBar == bgOpacitySeekBar) {
            mainImage.setImageAlpha(progress);
        } else if (seekBar == bgOverlaySeekBar) {
            // progress / 255: 255 is fully opaque and 51 gives 0.2; at 0 the overlay is hidden.
            bgOverlay.setAlpha(progress / 255f);
            bgOverlay.setVisibility(progress == 0 ? View.GONE : View.VISIBLE);
        }
        StickerView text = selectedText();
        // Text bars change only the selected text, and only when the user moves them, so the
        // setProgress calls in selectLayer do not restyle.
        if (!fromUser || text == null) {
            return;
        }
        TextOverlayConfig info = text.getTVTextInfo();
        if (seekBar == sizeSeekBar) {
            info.setTextSize(progress);
        } else if (seekBar == shadowSeekBar) {
            info.setRotation(progress);
        } else if (seekBar == alphaSeekBar) {
            info.setOpacity(progress);
        } else {
            // A background bar moved while a text is selected ends here, leaving the text as it
            // is.
            return;
        }
        restyle(text, info);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Background bars mark the design changed once per drag, on release; text changes do it
        // through restyle.
        if (seekBar == bgOpacitySeekBar || seekBar == bgOverlaySeekBar) {
            hasChanges = true;
        }
    }

    // ---- backgrounds and stickers ----

    public void onBackgroundSelected(String url) {
        handler.post(new CacheWarmupRunnable(this));
        // This is the loadingDialog that onImageLoaded dismisses.
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.editor_background));
        // Name and extension come from the URL's last segment: ".../bg/rose.jpg" gives rose.jpg
        // and jpg, and a name without a dot gets png.
        String name = url.substring(url.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "png";
        loadBackground(url, new ImageLoadListener(this, "Background", name, ext));
    }

    /** A solid colour background. */
    public void applyBackgroundColor(int color) {
        // At least 1 x 1, because createBitmap throws for a zero size before the poster has been
        // sized.
        Bitmap solid = Bitmap.createBitmap(Math.max(posterWidth, 1), Math.max(posterHeight, 1), Bitmap.Config.ARGB_8888);
        solid.eraseColor(color);
        Glide.with(this).asBitmap().load(solid).listener(new MakerGlideListener(this)).into(mainImage);
    }

    public void applyImage(String folder, String name, Bitmap bitmap) {
        backgroundBitmap = bitmap;
        mainImage.setImageBitmap(bitmap);
        hasChanges = true;
    }

    public void onClickGalleryButton() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a URI loads; a cancelled or empty result does nothing.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            loadingDialog = ProgressDialog.show(this, null, getString(R.string.editor_background));
            loadBackground(data.getData(), new ImageLoadListener(this, "Gallery", "Background", "png"));
        }
    }

    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
        if (granted) {
            // The art fragment is added once; later grants reuse it.
            if (getSupportFragmentManager().findFragmentById(R.id.lay_art_container) == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.lay_art_container, new InvitationArtFragment()).commit();
            }
            // togglePanel closes the panel if it is already open.
            togglePanel(bottomPanel);
        }
    }

    @Override
    public void onStickerSelected(int type, int size, String path, String category) {
        // A null or empty category means the pick is a background, not a sticker.
        if (category == null || category.equals("")) {
            onBackgroundSelected(path);
            return;
        }
        int side = Invitation_Methods.dpToPx(120);
        // A 120dp square centred on the poster: with a 1038 px poster and 120dp being 315 px, x is
        // (1038 - 315) / 2 = 361 in int division.
        LockableLayout sticker = addImageSticker(path, (posterWidth - side) / 2, (posterHeight - side) / 2, side, side, 0, false, 0);
        bottomPanel.setVisibility(View.GONE);
        hasChanges = true;
        refreshLayers();
        handler.post(new MakerDragViewTask(this, sticker));
    }

    @Override
    public void onBgImagesSelected(ArrayList<Invitation_BGImage> images, int position, String category) {
        // The image's path is appended to baseUrl to form the URL.
        onBackgroundSelected(ActivityHelper.baseUrl + images.get(position).getImageUrl());
        bottomPanel.setVisibility(View.GONE);
    }

    // ---- layers panel ----

    public void hideMenus() {
        stickerPanel.setVisibility(View.GONE);
    }

    /** Rebuilds the layers list from the sticker layer, bottom first. */
    public void refreshLayers() {
        layers.clear();
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            if (child == removedView) {
                continue;
            }
            // Children without an id get one, so each has a key for its pair.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            layers.add(new Pair<>((long) child.getId(), child));
        }
        // The adapter is rebuilt from the current layers on every refresh.
        layerAdapter = new CardPagerAdapter(this, layers, R.layout.invitation_item_layer, R.id.layer_card, true);
        layerList.setAdapter(layerAdapter, true);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        // Dropping an item where it started changes nothing.
        if (fromPosition == toPosition) {
            return;
        }
        // List positions are used directly as child indexes, matching the bottom-first order
        // refreshLayers builds.
        View moved = stickerLayout.getChildAt(fromPosition);
        // Removed and then re-added: moving item 0 to 2 in [A, B, C] gives [B, C, A], so A is
        // drawn on top.
        stickerLayout.removeViewAt(fromPosition);
        stickerLayout.addView(moved, toPosition);
        hasChanges = true;
        handler.post(new DragStickerRunnable(this, moved));
        handler.post(new MakerRefreshTask(this));
    }

    /** Opens or closes the layers panel's companion: the edit panel gives way to the default bar. */
    public class PanelHelper {
        public void hidePanel() {
            // Leaves text edit mode (layoutMode 1) through closeButton; in any other mode it does
            // nothing.
            if (layoutMode == 1) {
                closeButton.performClick();
            }
        }
    }

    // ---- permissions ----

    public void showSettingsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.editor_permission_title).setMessage(R.string.editor_permission_message)
                .setPositiveButton(R.string.editor_settings, new MakerRetryListener(this))
                .setNegativeButton(R.string.editor_cancel, new MakerCancelListener(this)).show();
    }

    public void showPermissionSettings() {
        // Same dialog as showSettingsDialog, except that cancel goes to MakerDialogCancelListener.
        new AlertDialog.Builder(this).setTitle(R.string.editor_permission_title).setMessage(R.string.editor_permission_message)
                .setPositiveButton(R.string.editor_settings, new MakerRetryListener(this))
                .setNegativeButton(R.string.editor_cancel, new MakerDialogCancelListener(this)).show();
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 101 marks the return from the settings page; onActivityResult acts only on
        // REQUEST_GALLERY.
        startActivityForResult(intent, 101);
    }

    // ---- save ----

    public void onStoragePermissionsGranted() {
        // Frames and guides are hidden first so they are not drawn into the saved picture.
        clearSelection();
        guidesView.setVisibility(View.GONE);
        // The picture has the poster's on-screen pixel size, 1038 x 1297 in the sizePoster
        // example.
        finalBitmap = Bitmap.createBitmap(posterLayout.getWidth(), posterLayout.getHeight(), Bitmap.Config.ARGB_8888);
        posterLayout.draw(new Canvas(finalBitmap));
        isSaved = false;
        // designSubtitle carries the ratio; TaskLoader reads a design's subtitle back as its
        // ratio.
        designSubtitle = ratio;
        SweetAlertDialog progress = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progress.setTitleText(getString(R.string.editor_saving));
        progress.setCancelable(false);
        progress.setOnDismissListener(new SaveDismissListener(this));
        progress.show();
        // The writing runs off the main thread while the non-cancelable progress dialog stays up.
        new Thread(new ImageSaveTask(this, true, progress)).start();
    }

    /** Stores every layer of the saved design under its row, bottom first. */
    public void onDesignSaved(long rowId, DesignDatabase db) {
        // The child index becomes the saved order, so reopening stacks the layers as they were.
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            TextOverlayConfig c;
            if (child instanceof StickerView) {
                // A text saves its live config object, marked as layout 0.
                c = ((StickerView) child).getTVTextInfo();
                c.setLayout(0);
            } else if (child instanceof LockableLayout) {
                LockableLayout sticker = (LockableLayout) child;
                // An image sticker is turned into a config from its layout params, rotation,
                // mirror state and tint tag.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
                c = new TextOverlayConfig();
                c.setLayout(1);
                c.setBackgroundPath(sticker.imagePath);
                c.setPosX(lp.leftMargin);
                c.setPosY(lp.topMargin);
                c.setMaxWidth(lp.width);
                c.setHeight(lp.height);
                c.setScale(sticker.getRotation());
                // blur stores the mirror flag: 1 when rotationY is -180.
                c.setBlur(sticker.imageView.getRotationY() == -180 ? 1 : 0);
                Object tint = sticker.getTag(R.id.tag_sticker_tint);
                // A missing or non-Integer tag saves 0, meaning no tint.
                c.setColor(tint instanceof Integer ? (Integer) tint : 0);
            } else {
                continue;
            }
            // Other children are skipped, so indexes can have gaps but keep their order.
            c.setIndex(i);
            db.insertLayer(rowId, c);
        }
        // The border is saved only when it has a width, as an extra layout 2 row indexed after
        // every child.
        if (borderWidth > 0) {
            TextOverlayConfig border = new TextOverlayConfig();
            border.setLayout(2);
            border.setColor(borderColor);
            border.setMaxWidth(borderWidth);
            border.setHeight(borderRadius);
            border.setIndex(stickerLayout.getChildCount());
            db.insertLayer(rowId, border);
        }
        // Runs 500 ms later on the main thread, after the layer rows have been inserted.
        handler.postDelayed(new MakerDelayedBroadcastTask(this), 500);
    }

    // ---- accessors the listeners use ----

    public static View getMainImage(Zalmenia_MakerActivity a) {
        return a.mainImage;
    }

    /**
     * getEditPanel and getEditLayout return the same view.
     */
    public static View getEditPanel(Zalmenia_MakerActivity a) {
        return a.editLayout;
    }

    public static View getEditLayout(Zalmenia_MakerActivity a) {
        return a.editLayout;
    }

    public static View getDefaultLayout(Zalmenia_MakerActivity a) {
        return a.defaultLayout;
    }

    /**
     * Same view as getDefaultLayout.
     */
    public static View getPanelLayout(Zalmenia_MakerActivity a) {
        return a.defaultLayout;
    }

    public static View getTopPanel(Zalmenia_MakerActivity a) {
        return a.topPanel;
    }

    public static View getBottomPanel(Zalmenia_MakerActivity a) {
        return a.bottomPanel;
    }

    public static View getPosterLayout(Zalmenia_MakerActivity a) {
        return a.posterLayout;
    }

    public static View getCloseButton(Zalmenia_MakerActivity a) {
        return a.closeButton;
    }

    /**
     * Returns the save button.
     */
    public static View getAnimatedView(Zalmenia_MakerActivity a) {
        return a.saveButton;
    }

    public static long getScrollDelay(Zalmenia_MakerActivity a) {
        // A fixed 300 ms for every activity.
        return 300L;
    }

    /** Nothing stays selected while the layers panel moves. */
    public static void clearPanels(Zalmenia_MakerActivity a) {
        // Unlike clearSelection, this leaves the panels and the border as they are.
        a.setBorders(null);
        a.selectedView = null;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so no posted runnable runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
