/*
 * Shows background images in a RecyclerView. Each non-null entry becomes a thumbnail row loaded
 * through Glide, and a null entry becomes a progress row. Binding gives each image row a click
 * listener that sends the full image path and the whole list to the callback set by setCallback.
 * refresh posts a LoadingItemRunnable on a new Handler, so that work runs later on the calling
 * thread's looper rather than at once.
 */
package app.invitation.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.zalmenia.listeners.IntCacheKey;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;
import com.zalmenia.invitationvideomaker.R;

import app.invitation.maker.util.ActivityHelper;
import app.invitation.maker.util.ItemClickListener;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<Invitation_BGImage> backgrounds;
    /**
     * Stays null until setCallback is called. A click before then fails inside
     * BackgroundClickListener, which catches the NullPointerException.
     */
    public ItemClickListener<ArrayList<String>, Integer, String, Activity, String> callback;

    public BackgroundAdapter(Activity activity, ArrayList<Invitation_BGImage> backgrounds) {
        this.activity = activity;
        this.backgrounds = backgrounds;
    }

    public void refresh() {
        new Handler().post(new LoadingItemRunnable(this));
    }

    /**
     * Takes the raw ItemClickListener type, so its generic types are not checked here.
     */
    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return backgrounds == null ? 0 : backgrounds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only image rows are bound; progress rows carry no data.
        if (getItemViewType(position) == 0) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // The progress and download indicators are hidden because this adapter shows no
            // download state.
            holder.progressBar.setVisibility(View.GONE);
            String mImageUrl = ActivityHelper.baseDir + "/" + backgrounds.get(position).getImageUrl();
            String mThumbUrl = ActivityHelper.baseDir + "/" + backgrounds.get(position).getThumbUrl();
            holder.downloadContainer.setVisibility(View.GONE);
            // Only the thumbnail URL is loaded here. The full image URL is kept for the click
            // handler.
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity).load(mThumbUrl);
            thumbnailRequest.thumbnail(0.1f);
            // The signature comes from ActivityHelper.getCacheKey(), so a changed key makes Glide
            // treat these images as new cache entries. Each thumbnail is center-cropped to 200 by
            // 200 pixels, and the no-image drawable shows while loading and on error.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new IntCacheKey(ActivityHelper.getCacheKey()))
                    .centerCrop().override(200, 200).dontAnimate()
                    .placeholder(R.drawable.invitation_no_image)
                    .error(R.drawable.invitation_no_image);
            thumbnailRequest.apply(options);
            thumbnailRequest.into(holder.thumbnail);
            holder.mainLayout.setOnClickListener(new BackgroundClickListener(this, mImageUrl));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 inflates the image row layout; any other type inflates the progress layout.
        return viewType == 0 ? new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invitation_row_item_iv_bg, viewGroup, false)) : new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invitation_progress_view, viewGroup, false));
    }

    @Override
    public long getItemId(int i) {
        // The adapter position doubles as the item id.
        return i;
    }

    // A null entry stands for the loading row.
    @Override
    public int getItemViewType(int position) {
        // Returns 1 for the loading row, which sends it to the progress branch of
        // onCreateViewHolder.
        return backgrounds.get(position) == null ? 1 : 0;
    }

    /**
     * Holds the loading row. It has no fields because onBindViewHolder skips it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View view) {
            super(view);
        }

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout downloadContainer;
        public ProgressBar progressBar;
        public LinearLayout mainLayout;

        public ImageViewHolder(View view) {
            super(view);
            downloadContainer = view.findViewById(R.id.imgDownload);
            thumbnail = view.findViewById(R.id.thumbnail_image);
            mainLayout = view.findViewById(R.id.main);
            progressBar = view.findViewById(R.id.downloadProgress);
        }
    }
}
