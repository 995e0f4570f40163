/*
 * Click handler for a layer card's lock icon: it plays a lock sound, flips the unlocked flag of
 * the layer the card stands for, and swaps the icon to match. It keeps the layer view and card
 * holder captured at bind time, so CardPagerAdapter creates a new one on each bind.
 */
package app.invitation.ui;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.zalmenia.invitationvideomaker.R;

import app.sticker.LockableLayout;
import app.invitation.model.StickerView;

public class LockClickListener implements View.OnClickListener{
    public final CardPagerAdapter adapter;
    public final View itemView;
    public final CardPagerAdapter.CardViewHolder holder;

    public LockClickListener(CardPagerAdapter adapter, View itemView, CardPagerAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Logs at error level on every click.
        Log.e("###", "clicked");
        // A new MediaPlayer is created on every click and released once its sound ends.
        final MediaPlayer sound = MediaPlayer.create(adapter.activity, R.raw.invitation_lock_unlock);
        sound.setOnCompletionListener(MediaPlayer::release);
        sound.start();
        if(itemView instanceof LockableLayout) {
            // The field is set from setUnlocked's return value; the icon then shows the lock image
            // for false and the unlock image for true, as CardPagerAdapter's binding does.
            if (((LockableLayout) itemView).unlocked) {
                ((LockableLayout) itemView).unlocked = ((LockableLayout) itemView).setUnlocked(false);
                holder.lockView.setImageResource(R.drawable.invitation_btn_layer_lock);
            } else {
                ((LockableLayout) itemView).unlocked = ((LockableLayout) itemView).setUnlocked(true);
                holder.lockView.setImageResource(R.drawable.zalmenia_layer_unlock);
            }
        }
        // A separate if, not an else-if; StickerView layers get the same toggle.
        if(itemView instanceof StickerView) {
            if (((StickerView) itemView).unlocked) {
                ((StickerView) itemView).unlocked = ((StickerView) itemView).setUnlocked(false);
                holder.lockView.setImageResource(R.drawable.invitation_btn_layer_lock);
            } else {
                ((StickerView) itemView).unlocked = ((StickerView) itemView).setUnlocked(true);
                holder.lockView.setImageResource(R.drawable.zalmenia_layer_unlock);
            }
        }
    }
}
