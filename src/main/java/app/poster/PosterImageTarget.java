package app.poster;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A design's save (or share) button: loads the design's image at full size, which the listener
 * saves as a poster; the share listener also lets the image reach this target, which shows it.
 */
public class PosterImageTarget extends CustomTarget<Drawable> implements View.OnClickListener {
    public final PosterFragment.PosterGridAdapter.Holder holder;
    public final int position;
    public final boolean share;

    public PosterImageTarget(PosterFragment.PosterGridAdapter.Holder holder, int position, boolean share) {
        this.holder = holder;
        this.position = position;
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        PosterFragment fragment = holder.saveCallback.fragment;
        // Set before the load starts, so it already holds this button's choice when the load
        // finishes.
        fragment.shareOnSave = share;
        // The image reaches onResourceReady below only if this listener returns false from its own
        // onResourceReady; a listener that returns true keeps it from the tile.
        Glide.with(fragment).load(fragment.itemList.get(position).url)
                .listener(share ? new ImageSaveListener2(this) : new ImageSaveListener(this)).into(this);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        holder.image.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
