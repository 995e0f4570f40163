/*
 * Shows one category's templates in a two-column grid that grows by PAGE_SIZE items at a time from
 * an in-memory list, with no network call per page. onCreate wires the adapter and an
 * EndlessScrollListener whose callback asks for the next page, then checks storage permissions;
 * TemplatePermissionsListener receives 0 and PAGE_SIZE. onPermissionsGranted takes the category's
 * full thumb list from PosterCatActivity.categoryList, and startLoading copies slices of it into
 * the adapter. A tap goes to TemplateItemClickListener, openTemplate queues the template request
 * under TAG, and billing results set isPurchased and skipAd.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_AppController;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_Co;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_StickerInfo;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_FullThumbInfo;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.ZalmeNia_TextInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.billing.BillingListener;
import app.billing.BillingManager;
import app.invitation.maker.listener.EndlessScrollListener;
import app.invitation.maker.util.ActivityHelper;
import app.poster.PosterCatActivity;
import app.zalmenia.listeners.TemplateCancelDialogListener;
import app.zalmenia.listeners.TemplateDismissDialogListener;
import app.zalmenia.listeners.TemplateErrorListener;
import app.zalmenia.listeners.TemplateFinishClickListener;
import app.zalmenia.listeners.TemplateItemClickListener;
import app.zalmenia.listeners.TemplateMaterialDialogListener;
import app.zalmenia.listeners.TemplateParamsRequest;
import app.zalmenia.listeners.TemplatePermissionErrorListener;
import app.zalmenia.listeners.TemplatePermissionsListener;
import app.zalmenia.listeners.TemplateResponseListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import support.purchase.PurchaseUtils;

/**
 * One category's templates (extras position, cat_id, cateName, ratio): after the storage
 * permissions, its thumbnails page by page; a tap downloads the template and opens the editor.
 */
public class Invitation_TemplateActivity extends AppCompatActivity implements BillingListener {

    /**
     * Tag put on this screen's Volley requests in the app's request queue.
     */
    public static final String TAG = "TemplateActivity";
    /**
     * Items per page: page 0 shows thumbs 0 to 19, page 1 shows 20 to 39.
     */
    public static final int PAGE_SIZE = 20;

    public ProgressDialog progressDialog;
    // premium users open locked templates and see no interstitial
    public boolean isPurchased;
    public boolean skipAd;
    /**
     * Category id from the cat_id extra, 0 when that extra is missing.
     */
    public int selectedCategory;
    public ArrayList<Invitation_Co> templates = new ArrayList<>();
    public ArrayList<ZalmeNia_TextInfo> texts = new ArrayList<>();
    public ArrayList<Invitation_StickerInfo> stickers = new ArrayList<>();
    public String ratio;
    public ArrayList<String> downloadUrls = new ArrayList<>();
    // the category's templates; the adapter shows the pages loaded so far
    public List<ZalmeNia_FullThumbInfo> thumbs = new ArrayList<>();
    /**
     * Index of the last page requested; startLoading sets it, and the scroll callback asks for the
     * page after it.
     */
    public int page;
    public ThumbAdapter adapter;
    public EndlessScrollListener scrollListener;
    public BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_template);
        selectedCategory = getIntent().getIntExtra("cat_id", 0);
        ((TextView) findViewById(R.id.txtTemplateTitle)).setText(getIntent().getStringExtra("cateName"));
        findViewById(R.id.btnBack).setOnClickListener(new TemplateFinishClickListener(this));
        RecyclerView recyclerView = findViewById(R.id.rvTemplates);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ThumbAdapter(this);
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager);
        // The lambda reads page when it runs, not when it is wired, so each call asks for the page
        // after the last one loaded.
        scrollListener.endCallback = () -> startLoading(page + 1, PAGE_SIZE);
        recyclerView.addOnScrollListener(scrollListener);
        billingManager = new BillingManager(this, this);
        // onSameThread delivers the permission result on the thread that called check, here the
        // main thread, so the listener can touch views directly.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new TemplatePermissionsListener(this, 0, PAGE_SIZE))
                .withErrorListener(new TemplatePermissionErrorListener(this))
                .onSameThread()
                .check();
    }

    @Override
    protected void onDestroy() {
        billingManager.destroy();
        super.onDestroy();
    }

    /**
     * The tapped category's templates, from the list the ready-made page loaded.
     */
    public void onPermissionsGranted() {
        // A position past the end of categoryList leaves thumbs as the empty list it started as,
        // so every page adds nothing and the grid stays empty.
        int position = getIntent().getIntExtra("position", 0);
        if (position < PosterCatActivity.categoryList.size()) {
            thumbs = PosterCatActivity.categoryList.get(position).getPosterList();
        }
    }

    public void setupProgress() {
        // Only built here; openTemplate shows it, so setupProgress must have run before the first
        // tap.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.template_please_wait));
        // Not cancelable, so back cannot dismiss it while the template request is pending.
        progressDialog.setCancelable(false);
    }

    public void startLoading(int pageIndex, int pageSize) {
        // page is updated first, so the next scroll callback continues from this page.
        page = pageIndex;
        // With 45 thumbs and a page size of 20: page 0 slices 0..20, page 1 slices 20..40, page 2
        // slices 40..45, and page 3 slices 45..45, which is empty. Math.min keeps both ends inside
        // the list.
        int from = Math.min(pageIndex * pageSize, thumbs.size());
        int to = Math.min(from + pageSize, thumbs.size());
        // subList is a view of thumbs; addAll copies its items into the adapter's own list, which
        // only ever grows.
        adapter.items.addAll(thumbs.subList(from, to));
        // from matches the adapter's old item count only while pages are loaded in order from 0.
        adapter.notifyItemRangeInserted(from, to - from);
        // stays true once every page is shown
        scrollListener.loading = to >= thumbs.size();
    }

    public void onPermissionDenied() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.template_permission_title)
                .setMessage(R.string.template_permission_message)
                .setPositiveButton(R.string.template_settings, new TemplateCancelDialogListener(this))
                .setNegativeButton(R.string.template_cancel, new TemplateDismissDialogListener(this))
                .show();
    }

    public void onDialogAccepted() {
        // Opens this app's system details page so the storage permissions can be granted there.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    public void onNoConnection() {
        // Warning dialog for a missing connection; its confirm button goes to
        // TemplateMaterialDialogListener.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.template_no_internet_title))
                .setContentText(getString(R.string.template_no_internet))
                .setConfirmClickListener(new TemplateMaterialDialogListener(this))
                .show();
    }

    /**
     * Asks the API for the template (post id) of the category; TemplateResponseListener downloads
     * its files.
     */
    public static void openTemplate(Invitation_TemplateActivity activity, String postId, int categoryId) {
        // Throws NullPointerException if setupProgress has not run, because progressDialog is
        // still null.
        activity.progressDialog.show();
        // POST to baseUrl + "template" with keyJson, the category id and the post id, tagged TAG
        // in the queue. A post id that is not a number makes Integer.parseInt throw
        // NumberFormatException after the dialog is shown but before anything is queued.
        Invitation_AppController.getInstance().addToRequestQueue(new TemplateParamsRequest(activity, Request.Method.POST,
                ActivityHelper.baseUrl + "template", new TemplateResponseListener(activity), new TemplateErrorListener(activity),
                PosterCatActivity.keyJson, categoryId, Integer.parseInt(postId)), TAG);
    }

    public void clearFolder(File folder) {
        Invitation_Methods.deleteDirectory(folder.getAbsolutePath());
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // isPremium sets both flags, and a later update can set them back to false.
        isPurchased = PurchaseUtils.isPremium(purchases);
        skipAd = isPurchased;
    }

    @Override
    public void onPurchaseVerified() {
    }

    public static class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.Holder> {
        public final Invitation_TemplateActivity activity;
        /**
         * Holds only the pages loaded so far; startLoading appends each new slice.
         */
        public final ArrayList<ZalmeNia_FullThumbInfo> items = new ArrayList<>();

        public ThumbAdapter(Invitation_TemplateActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zalmenia_item_template, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ZalmeNia_FullThumbInfo info = items.get(position);
            // The thumb URL is baseDir, a slash and the item's postThumb name.
            Glide.with(activity).load(ActivityHelper.baseDir + "/" + info.getPostThumb()).into(holder.thumb);
            // A lock value of 1 shows the lock badge; any other value hides it with GONE, so it
            // takes no space.
            holder.lock.setVisibility(info.getLock() == 1 ? View.VISIBLE : View.GONE);
            // A new listener on every bind, so a recycled holder always acts on the item it
            // currently shows.
            holder.itemView.setOnClickListener(new TemplateItemClickListener(this, info, info.getLock()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final ImageView thumb;
            public final TextView lock;

            public Holder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.ivTemplateThumb);
                lock = itemView.findViewById(R.id.tvTemplateLock);
            }
        }
    }
}
