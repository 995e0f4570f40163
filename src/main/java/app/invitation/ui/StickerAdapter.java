/*
 * Lists one category's stickers, choosing for each row between a local copy and a remote
 * thumbnail. A sticker counts as downloaded when the file named after its URL exists under the
 * folder's cat/<category>/ path. That folder comes from the dirKey preference, which the
 * constructor sets to the sticker root if it is empty. The download button starts a RequestBuilder
 * request that reports to a DownloadCallback, and a row tap goes to an ApplyClickListener. Null
 * entries in items are bound as progress rows.
 */
package app.invitation.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;

import java.io.File;
import java.util.ArrayList;

import app.invitation.maker.util.ActivityHelper;
import app.invitation.util.ItemClickListener;
import b.y.Q;
import d.h.task.RequestBuilder;
import d.i.ads.store.PreferenceStore;

/**
 * The stickers of one category: a sticker not yet on the device shows a download button; a
 * downloaded one is applied when tapped. A null entry is a loading row.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<Invitation_BGImage> items;
    public String category;
    public ItemClickListener<ArrayList<String>, Integer, String, Activity, String> callback;
    public PreferenceStore storage;
    public boolean ready = true;

    public StickerAdapter(Activity activity, ArrayList<Invitation_BGImage> items, String category,
                          ItemClickListener<ArrayList<String>, Integer, String, Activity, String> callback) {
        this.activity = activity;
        this.items = items;
        this.category = category;
        this.callback = callback;
        this.storage = new PreferenceStore(activity);
        // The sticker folder is stored when a background is chosen; until then it is the sticker root.
        if (storage.getString(ActivityHelper.dirKey).isEmpty()) {
            PreferenceStore.putString(ActivityHelper.dirKey, Q.getStickerRootDir(activity).getPath());
        }
    }

    public static String getFileName(String url) {
        // Keeps the text after the last slash: "stickers/cat/a.png" gives "a.png". A URL without a
        // slash is returned whole, since lastIndexOf gives -1.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public void download(String url, String dirPath, String fileName) {
        new RequestBuilder(url, dirPath, fileName).build().submit(new DownloadCallback(this));
    }

    public void refresh() {
        // Posted to the current thread's looper, so the runnable runs after the present call
        // returns.
        new Handler().post(new AddLoadingRunnable(this));
    }

    public File localFile(Invitation_BGImage image) {
        // With folder root, category love and an image URL ending in a.png, this gives
        // root/cat/love/a.png.
        return new File(storage.getString(ActivityHelper.dirKey) + "/cat/" + category + "/" + getFileName(image.getImageUrl()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the loading row for a null entry; type 0 is a sticker.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // The loading row has nothing to bind, so a plain anonymous holder is enough.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.invitation_progress_view, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.invitation_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof ViewHolder)) {
            // Loading rows have no fields to fill.
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        Invitation_BGImage image = items.get(position);
        boolean downloaded = localFile(image).exists();
        // The progress bar is reset on every bind because a recycled row may still show one from
        // an earlier download.
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadView.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        // Downloaded stickers load from the local file; the others load their thumbnail path from
        // the file server.
        Glide.with(activity).load(downloaded ? localFile(image).getPath() : ActivityHelper.baseDir + "/" + image.getThumbUrl())
                .into(holder.imageView);
        // Listeners are rebuilt on each bind so they hold this row's holder and image.
        holder.downloadView.setOnClickListener(new DownloadClickListener(this, holder, image, category));
        holder.itemView.setOnClickListener(new ApplyClickListener(this, image, category));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, downloadView;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_image);
            downloadView = itemView.findViewById(R.id.sticker_download);
            progressBar = itemView.findViewById(R.id.sticker_progress);
        }
    }
}
