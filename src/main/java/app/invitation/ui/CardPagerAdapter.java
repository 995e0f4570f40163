/*
 * Shows the layers of a design as draggable cards, each item being a Pair of a stable id and the
 * live layer view it previews. Binding renders the layer into a thumbnail: a LockableLayout's
 * image child is drawn to a bitmap and cropped to the visible image, while a StickerView's text,
 * typeface, colour and background are copied onto the card. Both kinds also get a lock icon that
 * matches their unlocked flag, and a LockClickListener built on each bind flips that flag. The
 * untyped onBindViewHolder override routes RecyclerView's calls to the typed one.
 */
package app.invitation.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.ZalmeNia_View.Invitation_TVReSized;
import com.zalmenia.invitationvideomaker.R;

import app.sticker.LockableLayout;
import app.invitation.model.StickerView;

import b.y.Q;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class CardPagerAdapter extends DragItemAdapter {
    public int layoutResId;
    /**
     * itemSize and fixedSize go to DragItemAdapter.ViewHolder, whose constructor in the
     * draglistview library takes the drag handle's view id and whether a drag starts on long
     * press.
     */
    public int itemSize;
    public Activity activity;
    public boolean fixedSize;

    /**
     * setItemList makes these pairs the base adapter's mItemList, which both binding and
     * getUniqueItemId read.
     */
    public CardPagerAdapter(Activity activity, ArrayList<Pair<Long, View>> items, int layoutResId, int itemSize, boolean fixedSize) {
        this.layoutResId = layoutResId;
        this.itemSize = itemSize;
        this.activity = activity;
        this.fixedSize = fixedSize;

        setItemList(items);
    }

    public class CardViewHolder extends DragItemAdapter.ViewHolder {
        public ImageView imageView, lockView;
        public Invitation_TVReSized textView;


        public CardViewHolder(View itemView) {
            super(itemView, itemSize, fixedSize);
            TextView textView = (TextView) itemView.findViewById(R.id.text);
            imageView=(ImageView) itemView.findViewById(R.id.image1);
            lockView=(ImageView)itemView.findViewById(R.id.img_lock);
            this.textView = (Invitation_TVReSized) itemView.findViewById(R.id.auto_fit_edit_text);
        }

        @Override
        public void onItemClicked(View itemView) {

        }

        @Override
        public boolean onItemLongClicked(View itemView) {
            return true;
        }
    }

    public void onBindViewHolder(final CardViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The Pair's second element is the actual layer view; binding reads from it, and only the
        // lock listener changes it.
        View itemView = ((Pair<Long, View>) mItemList.get(position)).second;

        // Any exception while building the preview is printed and skipped, so the lock icon below
        // is still set; for example, a child that has not been laid out has width 0, which
        // Bitmap.createBitmap rejects.
        try {
            if (itemView instanceof LockableLayout) {

                int containerId = 1;
                    // Child index 1 of a LockableLayout must be an ImageView, since it is cast to
                    // one below.
                    View child = ((LockableLayout) itemView).getChildAt(containerId);
                    Bitmap bitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);
                    child.draw(canvas);

                    // Crop the rendered child to the area actually covered by the scaled image
                    float[] value = new float[9];
                    ((ImageView) child).getImageMatrix().getValues(value);
                    // Only the scale entries of the matrix are read, and the image is assumed
                    // centred: a 300x200 child showing a 100x100 drawable at scale 1.5 gives a
                    // 150x150 image, cropped from x=(300-150)/2=75 and y=(200-150)/2=25.
                    float scaleX = value[Matrix.MSCALE_X];
                    float scaleY = value[Matrix.MSCALE_Y];
                    Drawable d = ((ImageView) child).getDrawable();
                    int originalWidth = d.getIntrinsicWidth();
                    int originalHeight = d.getIntrinsicHeight();
                    final int imageBitmapWidth = Math.round(originalWidth * scaleX);
                    final int imageBitmapHeight = Math.round(originalHeight * scaleY);
                    final int bitmapX = (bitmap.getWidth() - imageBitmapWidth) / 2;
                    final int bitmapY = (bitmap.getHeight() - imageBitmapHeight) / 2;
                    holder.imageView.setImageBitmap(Bitmap.createBitmap(bitmap, bitmapX, bitmapY, imageBitmapWidth, imageBitmapHeight));
                    // The card mirrors the layer's horizontal flip, and the whole pair is stored
                    // as the image view's tag.
                    holder.imageView.setRotationY(child.getRotationY());
                    holder.imageView.setTag(mItemList.get(position));
                    holder.imageView.setAlpha(1.0f);

                    // A single space blanks any text left behind by a StickerView previously bound
                    // to this holder.
                    holder.textView.setText(" ");


            }
            if (itemView instanceof StickerView){

                // Child index 2 of a StickerView is read as the Invitation_TVReSized that holds
                // the sticker text.
                holder.textView.setText(((Invitation_TVReSized) ((StickerView) itemView).getChildAt(2)).getText());
                holder.textView.setTypeface(((Invitation_TVReSized) ((StickerView) itemView).getChildAt(2)).getTypeface());
                holder.textView.setTextColor(((Invitation_TVReSized) ((StickerView) itemView).getChildAt(2)).getTextColors());
                holder.textView.setGravity(Gravity.CENTER);
                holder.textView.setMinTVTextSize(10);
                // A holder that showed a flipped image layer is unflipped.
                holder.imageView.setRotationY(0);

                // A non-zero bgColor wins over a drawable: a 150x150 bitmap is filled with it and
                // bgAlpha, in the range 0 to 255, becomes view alpha, so 128 gives about 0.5.
                if (((StickerView)itemView).getTVTextInfo().bgColor!=0){
                    Bitmap image = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(image);
                    c.drawColor(((StickerView)itemView).getTVTextInfo().bgColor);
                    holder.imageView.setImageBitmap(image);
                    holder.imageView.setAlpha(((StickerView) itemView).getTVTextInfo().bgAlpha/255f);
                }

                else {

                    // The name "0" means no background and shows the transparent drawable at full
                    // opacity; any other name is looked up as a drawable resource of this package
                    // and decoded at about 150x150.
                    if (((StickerView)itemView).getTVTextInfo().bgDrawableName.equals("0")) {
                        holder.imageView.setAlpha(1.0f);
                        holder.imageView.setImageResource(R.drawable.invitation_bg_trans);
                    }
                    else {

                        holder.imageView.setImageBitmap(Q.decodeSampledResource(activity,activity.getResources().getIdentifier(((StickerView)itemView).getTVTextInfo().bgDrawableName, "drawable", activity.getPackageName()), 150, 150));
                        holder.imageView.setAlpha(((StickerView) itemView).getTVTextInfo().bgAlpha / 255f);
                    }
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try, so a failed preview still gets its icon: the unlock image when
        // the flag is true, the lock image when it is false.
        if (itemView instanceof LockableLayout) {
            if (((LockableLayout)itemView).unlocked) {
                    holder.lockView.setImageResource(R.drawable.zalmenia_layer_unlock);
            } else {
                holder.lockView.setImageResource(R.drawable.invitation_btn_layer_lock);
            }
        }

        if(itemView instanceof StickerView){
            if (((StickerView)itemView).unlocked){
                holder.lockView.setImageResource(R.drawable.zalmenia_layer_unlock);
            }
            else {
                holder.lockView.setImageResource(R.drawable.invitation_btn_layer_lock);
            }
        }

        // A new listener is attached on every bind and replaces the one from the holder's previous
        // position.
        holder.lockView.setOnClickListener(new LockClickListener(this, itemView, holder));

    }


    @Override
    public long getUniqueItemId(int position) {
        // The Long of each pair is the stable id DragItemAdapter uses to track items while they
        // are dragged.
        return ((Pair<Long, View>) mItemList.get(position)).first;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // RecyclerView calls this untyped form; every holder here is created as a CardViewHolder,
        // so the cast holds.
        onBindViewHolder((CardViewHolder) viewHolder, position);
    }
}
