/*
 * Deletes a saved item. Its database row is removed first, using the item's stored position. Only
 * if that succeeds are its file deleted, the item removed from the list, the list refreshed and
 * the dialog closed. On failure an error toast appears and the dialog stays open.
 */
package app.invitation.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.media.DesignDatabase;
import app.media.ItemInfo;

import com.zalmenia.invitationvideomaker.R;

public class DeleteClickListener implements View.OnClickListener {

    public final ItemListAdapter adapter;
    public final int position;
    public final Dialog dialog;

    public DeleteClickListener(ItemListAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The position was captured when the listener was built, so it must still point at the
        // same item when the tap arrives.
        ItemInfo lmodel = adapter.getItem(position);
        Context context = adapter.context;
        DesignDatabase dbHelper = new DesignDatabase(context);
        boolean isDeleted = dbHelper.delete(lmodel.position);
        // Each click opens its own database helper and closes it right after the single delete.
        dbHelper.close();
        if (isDeleted) {
            adapter.deleteFile(Uri.parse(lmodel.url));
            adapter.remove(lmodel);
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        } else {
            Context context1 = adapter.context;
            Toast.makeText(context1, context1.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
