/*
 * Shows a strip of drawable resources, loading each by resource id with Glide and marking the
 * selected one by showing its viewImage. The selection lives in selectedPosition, which
 * ItemSelectListener changes on a click before notifying the old and new positions, so only those
 * two cells rebind.
 */
package app.invitation.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageStripAdapter extends RecyclerView.Adapter {
    public int[] images;
    public Context context;
    /**
     * With 500, no item is marked at the start as long as the strip has 500 or fewer images.
     */
    public int selectedPosition = 500;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public ImageView viewImage;
        public LinearLayout layout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            viewImage = (ImageView) itemView.findViewById(R.id.view_image);
            layout = (LinearLayout) itemView.findViewById(R.id.lay);
        }
    }

    public ImageStripAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every position its own view type, so a holder is only
        // rebound to the position it was created for and onCreateViewHolder runs once per
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_rv_adapter, parent, false);
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
        // The resource id is boxed to Integer, which Glide loads as a drawable resource; the
        // request adds a center-crop, no animation, and the no-image drawable as placeholder and
        // error image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(Integer.valueOf(images[position]));
        requestBuilder.thumbnail(0.1f);
        requestBuilder.apply(new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.invitation_no_image).error(R.drawable.invitation_no_image));
        requestBuilder.into(itemHolder.itemImage);
        // Compared on every bind, so renotified or recycled holders pick up the current selection.
        itemHolder.viewImage.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        itemHolder.layout.setOnClickListener(new ItemSelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
