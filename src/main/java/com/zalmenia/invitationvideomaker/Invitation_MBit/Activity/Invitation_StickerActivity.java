/*
 * Shows sticker categories fetched from the server as a vertical list of snap rows. loadStickers
 * shows a progress dialog and posts a tagged request. Success goes to ThumbnailResponseListener
 * and failure to onErrorResponse. loadStickerData turns the static thumbnail_bg list into snap
 * rows, attaches the SnapAdapter with a StickerPickListener, and adds an endless-scroll listener.
 * Reaching the end of the list calls back into onScrollEnd, which shows a loading row for three
 * seconds.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_SnapInfo;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_BGMainImage;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_DataProvider;

import app.invitation.maker.listener.EndlessScrollListener;
import app.invitation.maker.listener.ScrollEndListener;
import app.invitation.maker.util.ActivityHelper;
import app.invitation.ui.SnapAdapter;
import app.ui.listeners.DeviceParamsRequest;
import app.ui.listeners.RemoveLoadingRunnable;
import app.ui.listeners.StickerPickListener;
import app.ui.listeners.ThumbnailResponseListener;

import java.util.ArrayList;

/**
 * Sticker picker for the video preview: the sticker categories from the server as snap rows; a
 * tapped sticker is downloaded into the app's Sticker folder and its path returned as "stickerPath".
 */
public class Invitation_StickerActivity extends AppCompatActivity implements ScrollEndListener, Response.ErrorListener {
    /**
     * Static and read as is by loadStickerData, so it must already hold the categories when that
     * method runs; nothing in this class fills it.
     */
    public static ArrayList<ZalmeNia_BGMainImage> thumbnail_bg = new ArrayList<>();

    public Activity activity;
    public ImageView iVBack;
    public RecyclerView rvSticker;
    public LinearLayoutManager layoutManager;
    public ArrayList<Object> snapItems = new ArrayList<>();
    public ZalmeNia_DataProvider dataProvider;
    public SnapAdapter snapAdapter;
    public EndlessScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_sticker);
        // Kept as a field so helper objects built with this activity can reach it.
        activity = this;

        iVBack = findViewById(R.id.iVBack);
        iVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvSticker = findViewById(R.id.rvSticker);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSticker.setLayoutManager(layoutManager);

        loadStickers();
    }

    public void loadStickers() {
        // The dialog shown here is dismissed through Invitation_Methods.pDialog in
        // onErrorResponse.
        Invitation_Methods.progressDialogShow(this);
        // POST to BASE_URL plus "sticker". The response goes to ThumbnailResponseListener, and a
        // VolleyError goes to this activity as Response.ErrorListener.
        DeviceParamsRequest request = new DeviceParamsRequest(this, Request.Method.POST, ActivityHelper.BASE_URL + "sticker",
                new ThumbnailResponseListener(this), this);
        // The class-name tag is the one onErrorResponse cancels by, so both strings must stay
        // equal.
        Invitation_AppController.getInstance().addToRequestQueue(request, "Invitation_StickerActivity");
    }

    /**
     * One snap row per sticker category of thumbnail_bg; a tap in a row goes to StickerPickListener.
     */
    public void loadStickerData() {
        // Cleared first so a repeated call rebuilds the rows instead of appending duplicates.
        snapItems.clear();
        for (int i = 0; i < thumbnail_bg.size(); i++) {
            // One row per category, each with view type 1, the category name and that category's
            // sticker list; an empty thumbnail_bg gives an empty list.
            snapItems.add(new Invitation_SnapInfo(1, thumbnail_bg.get(i).getCategoryName(), thumbnail_bg.get(i).getCategoryList()));
        }
        dataProvider = new ZalmeNia_DataProvider();
        dataProvider.setItems(snapItems);

        snapAdapter = new SnapAdapter(this, dataProvider.getItems(), rvSticker, 0);
        // Set after construction, so the adapter must not need the callback while being built.
        snapAdapter.callback = new StickerPickListener(this);
        rvSticker.setAdapter(snapAdapter);

        scrollListener = new EndlessScrollListener(layoutManager);
        // EndlessScrollListener reports the end of the list through loadMoreListener, which lands
        // in onScrollEnd.
        scrollListener.loadMoreListener = this;
        rvSticker.addOnScrollListener(scrollListener);
    }

    @Override
    public void onScrollEnd() {
        snapAdapter.showLoadingItem();
        // RemoveLoadingRunnable runs 3000 ms later on this thread's Handler and takes the loading
        // row away again.
        new Handler().postDelayed(new RemoveLoadingRunnable(this), 3000);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Closes the progress dialog opened in loadStickers before showing the server error
        // dialog.
        Invitation_Methods.pDialog.dismiss();
        // Drops any other request still queued under this activity's tag.
        Invitation_AppController.getInstance().cancelPendingRequests("Invitation_StickerActivity");
        Invitation_Methods.dialogServerError(this);
    }
}
