/*
 * Binds background-image entries into one of three item layouts and loads each thumbnail with
 * Glide from ActivityHelper.baseUrl. All positions share one view type, so the layout is fixed for
 * the whole adapter by the pagerLayout and customLayout flags, and any holder can be recycled into
 * any position. Binding either turns a cell into the see-more tile or starts a thumbnail load with
 * a progress listener and attaches a click listener that carries the full-size image URL. The
 * callback field is public and is set by the owner after construction, as SnapAdapter does.
 */
package app.invitation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.ZalmeNia_Builder.Invitation_BGImage;
import com.zalmenia.invitationvideomaker.R;

import app.invitation.imageload.ImageLoadHolder;
import app.invitation.imageload.ImageLoadListener;
import app.invitation.imageload.ImageTargetListener;
import app.invitation.listeners.ClickCallback;
import app.invitation.maker.util.ActivityHelper;
import app.invitation.util.ItemClickListener;

import app.zalmenia.listeners.IntCacheKey;

import b.y.Q;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Adapter for a grid or pager of background images; the first five positions load a thumbnail and
 * every later position shows a "see more" tile instead (only when a see-more callback is given).
 */
public class BackgroundImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean customLayout;
    public int columns;
    public ArrayList<Invitation_BGImage> images;
    public int spacing;
    public String tag;
    public boolean pagerLayout;
    public SharedPreferences prefs;
    /**
     * Set from outside after construction; SnapAdapter assigns a SnapCallback here only when its
     * view mode is not 1.
     */
    public ItemClickListener<ArrayList<String>, Integer, String, Activity, String> callback;
    /**
     * A non-null value enables the see-more tile for later positions; SnapAdapter always passes
     * one, and its click performs a click on the row's see-more text view.
     */
    public ClickCallback selectionCallback;

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ImageView lockView;
        public RelativeLayout seeMoreLayout;
        public ProgressBar progressBar;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            lockView=(ImageView)itemView.findViewById(R.id.iv_lock);
            TextView nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            TextView ratingTextView = (TextView) itemView.findViewById(R.id.ratingTextView);
            progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar1);
            seeMoreLayout = (RelativeLayout)itemView.findViewById(R.id.rl_see_more);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * SnapAdapter passes its view mode in the spacing position, and the default SharedPreferences
     * are fetched once here.
     */
    public BackgroundImageAdapter(Context context, boolean custom, boolean pagerLayout, ArrayList<Invitation_BGImage> images, int spacing, String tag,  ClickCallback selectionCallback) {
        this.customLayout = custom;
        this.images = images;
        this.pagerLayout = pagerLayout;
        this.context = context;
        this.spacing = spacing;
        this.tag = tag;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.selectionCallback  = selectionCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // pagerLayout is checked first, so it wins when both flags are set; SnapAdapter sets
        // pagerLayout only for Gravity.CENTER rows and customLayout only for START, END and
        // CENTER_HORIZONTAL rows, so the two never overlap there.
        if (pagerLayout) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zalmenia_list_item_pager_adapter, parent, false);
            return new ImageViewHolder(view);
        }
        if (customLayout) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_custom_adapter, parent, false);
            return new ImageViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_vertical_adapter, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

        Invitation_BGImage image = images.get(position);

        // Items after the fifth only show the "see more" tile
        if (position > 4 && selectionCallback != null) {
            // With SnapAdapter's six-item lists, indices 0 to 4 load thumbnails and index 5
            // becomes the tile; the image is made INVISIBLE rather than GONE, so it still takes
            // its layout space in the cell.
            imageViewHolder.lockView.setVisibility(View.GONE);
            imageViewHolder.imageView.setVisibility(View.INVISIBLE);
            imageViewHolder.seeMoreLayout.setVisibility(View.VISIBLE);
            imageViewHolder.seeMoreLayout.setOnClickListener(new SeeMoreItemClickListener(this, position));
        }
        else {
            RequestOptions options;
            options = columns > 1 ? new RequestOptions() : new RequestOptions();
            options = options.priority(Priority.HIGH);
            // url, the full-size image, goes only to the click listener; imgUrl, the thumbnail, is
            // what Glide loads. Both join baseUrl and the entry's relative path with a slash.
            final String url = ActivityHelper.baseUrl +"/" +images.get(position).getImageUrl();
            String imgUrl = ActivityHelper.baseUrl +"/" +images.get(position).getThumbUrl();
            ImageLoadHolder loadHolder = new ImageLoadHolder(imageViewHolder.imageView, imageViewHolder.progressBar);
            if (imgUrl != null && options != null) {
                ProgressBar progressBar = loadHolder.progressBar;
                if (progressBar != null) {
                    // The progress bar is shown before the request starts; ImageLoadListener and
                    // ImageTargetListener both receive loadHolder, the pair of this item's image
                    // view and progress bar.
                    progressBar.setVisibility(View.VISIBLE);
                }
                Q.addProgressListener(imgUrl, new ImageLoadListener(loadHolder));
                // Glide is tied to the image view's context, so the request follows that context's
                // lifecycle.
                RequestBuilder<Drawable> requestBuilder = Glide.with(loadHolder.imageView.getContext()).asDrawable();
                requestBuilder = requestBuilder.load(imgUrl);
                requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on
                // disk, and the signature mixes ActivityHelper.getCacheKey() into the cache key,
                // so a different key value makes Glide fetch again instead of reusing a cached
                // entry.
                requestBuilder = requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).signature(new IntCacheKey(ActivityHelper.getCacheKey())));
                requestBuilder = requestBuilder.listener(new ImageTargetListener(loadHolder, imgUrl));
                requestBuilder.into(loadHolder.imageView);
            }
            imageViewHolder.lockView.setVisibility(View.GONE);
            // A recycled see-more holder shows its image again.
            imageViewHolder.imageView.setVisibility(View.VISIBLE);
            // The tile is hidden for the same reason, because a holder last bound past index 4
            // left it visible.
            imageViewHolder.seeMoreLayout.setVisibility(View.GONE);
            if (position > 11) {
                prefs.getBoolean("isAdsDisabled", false);
           }
            imageViewHolder.imageView.setOnClickListener(new ImageClickListener(this, url));
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including those drawn as see-more tiles.
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type lets RecyclerView reuse any holder for any position, which is why
        // onBindViewHolder resets visibility in both branches.
        return 0;
    }

}
