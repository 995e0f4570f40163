/*
 * Deletes one saved design when its dialog button is pressed. The database row is removed first.
 * Only if the delete reports success is the item's URL, parsed as a Uri, passed to
 * deleteFromStore; the item is then dropped from the list, the grid refreshed and the dialog
 * dismissed. On failure a toast is shown and the dialog stays open.
 */
package app.poster;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.media.DesignDatabase;
import app.media.ItemInfo;

import com.zalmenia.invitationvideomaker.R;

public class DeleteClickListener
        implements View.OnClickListener {
    public final Dialog dialog;
    public final PosterFragment fragment;
    public final int position;

    public DeleteClickListener(PosterFragment posterFragment, int position, Dialog dialog) {
        this.fragment = posterFragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // position indexes itemList as it was when this listener was built, while the database row
        // is keyed by the item's own position field.
        ItemInfo itemInfo = this.fragment.itemList.get(this.position);
        FragmentActivity activity = this.fragment.requireActivity();
        DesignDatabase designDatabase = new DesignDatabase(activity);
        boolean delete = designDatabase.delete(itemInfo.position);
        designDatabase.close();
        if (delete) {
            this.fragment.deleteFromStore(Uri.parse(itemInfo.url));
            this.fragment.itemList.remove(itemInfo);
            this.fragment.gridAdapter.notifyDataSetChanged();
            this.dialog.dismiss();
            return;
        }
        Toast.makeText(this.fragment.requireActivity(), this.fragment.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
    }
}
