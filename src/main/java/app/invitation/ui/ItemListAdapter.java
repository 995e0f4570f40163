/*
 * Shows saved designs in a grid backed by the caller's ItemInfo list. Tapping a row's image goes
 * through a PositionClickListener. The delete icon opens a confirmation dialog whose yes and no
 * buttons get a DeleteClickListener and a DismissClickListener bound to this adapter. onItemClick
 * forwards a position to itemClickListener, which must be set before any tap.
 */
package app.invitation.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalmenia.invitationvideomaker.R;

import java.io.File;
import java.util.List;

import app.media.ItemInfo;

/**
 * Grid of saved designs over the given list (kept, not copied): a tap on a design goes to
 * itemClickListener, its delete icon asks before deleting.
 */
public class ItemListAdapter extends ArrayAdapter<ItemInfo> {
    public final Context context;
    public AdapterView.OnItemClickListener itemClickListener;

    public ItemListAdapter(Context context, List<ItemInfo> items) {
        super(context, R.layout.zalmenia_item_design, items);
        this.context = context;
    }

    public static void onItemClick(ItemListAdapter adapter, int position) {
        // No parent or view is passed, and the position doubles as the row id.
        adapter.itemClickListener.onItemClick(null, null, position, position);
    }

    /** The confirmation dialog of a delete; the caller sets its two buttons. */
    public static Dialog deleteDialog(Context context, int message) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.zalmenia_dialog_delete);
        ((TextView) dialog.findViewById(R.id.txtDeleteMessage)).setText(message);
        return dialog;
    }

    public void showDeleteDialog(int position) {
        Dialog dialog = deleteDialog(context, R.string.save_delete_design);
        dialog.findViewById(R.id.btnDeleteYes).setOnClickListener(new DeleteClickListener(this, position, dialog));
        dialog.findViewById(R.id.btnDeleteNo).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    public boolean deleteFile(Uri uri) {
        // Treats the Uri's path as a local file; false means nothing was deleted.
        return new File(uri.getPath()).delete();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.zalmenia_item_design, parent, false);
        }
        // Listeners are set on every call, since a recycled row otherwise keeps the position it
        // was first bound to.
        view.findViewById(R.id.ivDesign).setOnClickListener(new PositionClickListener(this, position));
        view.findViewById(R.id.btnDesignDelete).setOnClickListener(v -> showDeleteDialog(position));
        return view;
    }
}
