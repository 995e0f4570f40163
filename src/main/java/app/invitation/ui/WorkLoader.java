/*
 * Backs a grid of saved poster files in the order of the given array, which is kept and not
 * copied. Each tile is given tileSize as its height, and Glide decodes the image at that size. The
 * delete icon passes its view, position, absolute path and context to the ItemActionCallback,
 * which has to be set through setCallback before a delete tap.
 */
package app.invitation.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalmenia.invitationvideomaker.R;

import java.io.File;

import app.zalmenia.invitation.callbacks.ItemActionCallback;

/**
 * Grid of the saved poster images, in the order of the given files; each tile's delete icon hands
 * its position to the callback.
 */
public class WorkLoader extends BaseAdapter {
    public final Context context;
    public final File[] files;
    public final int tileSize;
    public ItemActionCallback callback;

    public WorkLoader(Context context, File[] files, int tileSize) {
        this.context = context;
        this.files = files;
        this.tileSize = tileSize;
    }

    public void setCallback(ItemActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.zalmenia_item_work, parent, false);
        }
        ImageView image = view.findViewById(R.id.ivWork);
        // Only the height is set here; the width comes from the row layout.
        image.getLayoutParams().height = tileSize;
        // override(tileSize) decodes the image at tileSize by tileSize instead of at full size.
        Glide.with(context).load(files[position]).override(tileSize).into(image);
        // The listener is replaced on each call so a recycled tile deletes its current file.
        view.findViewById(R.id.btnWorkDelete).setOnClickListener(v -> callback.onItemAction(v, position, files[position].getAbsolutePath(), context));
        return view;
    }
}
