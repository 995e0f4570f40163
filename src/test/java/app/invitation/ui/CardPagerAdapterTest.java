/*
 * Builds a poster with a StickerView text layer and a LockableLayout image layer, and shows them
 * as cards through a CardPagerAdapter inside a DragListView. It checks that each card shows its
 * own layer, and that tapping a card's lock button flips the unlocked flag of the matching layer.
 */
package app.invitation.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;
import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_View.Invitation_TVReSized;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import app.invitation.model.StickerView;
import app.invitation.model.TextOverlayConfig;
import app.sticker.LockableLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardPagerAdapterTest {

    @Test
    public void layerCardsShowTheLayersAndTheirLockTogglesTheSticker() {
        // Every media source reports a 100 ms duration with no preparation delay, so any
        // MediaPlayer the cards create can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout poster = new RelativeLayout(activity);
        StickerView text = new StickerView(activity);
        poster.addView(text);
        TextOverlayConfig config = new TextOverlayConfig();
        config.setLabel("Party");
        text.setTextInfo(config, true);
        LockableLayout image = new LockableLayout(activity);
        poster.addView(image);
        // Each layer pairs an id with its view. The list order is the card order that the row
        // indexes below rely on.
        ArrayList<Pair<Long, View>> layers = new ArrayList<>();
        layers.add(new Pair<>(1L, (View) text));
        layers.add(new Pair<>(2L, (View) image));

        DragListView list = new DragListView(activity) {
            {
                // As when inflated from a layout, which builds its list.
                onFinishInflate();
            }
        };
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CardPagerAdapter(activity, layers, R.layout.invitation_item_layer, R.id.layer_card, true), true);
        // Idles the main looper so the adapter's rows are bound and laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.getRecyclerView();
        View textCard = rows.getChildAt(0);
        assertEquals("Party", ((Invitation_TVReSized) textCard.findViewById(R.id.auto_fit_edit_text)).getText().toString());
        View imageLock = rows.getChildAt(1).findViewById(R.id.img_lock);
        // One tap leaves the image layer locked and a second unlocks it again, so the button
        // toggles rather than sets.
        imageLock.performClick();
        assertFalse(image.unlocked);
        imageLock.performClick();
        assertTrue(image.unlocked);
        // The text card's own button reaches the StickerView, which shows that each card is wired
        // to its own layer.
        textCard.findViewById(R.id.img_lock).performClick();
        assertFalse(text.unlocked);
    }
}
