/*
 * Lists fonts for the editor: the sorted asset names under font/ come first, followed by the files
 * in the font folder under Q.getStickerRootDir's directory. Each row is rendered in its own
 * typeface. Positions below the asset count map to assets, and the rest map to files once that
 * count is subtracted. A tap on a row is handled by a FontClickListener built with the adapter and
 * position, and setSelected redraws the old and new selected rows.
 */
package app.invitation.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.invitationvideomaker.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import app.zalmenia.ads.adapters.QuadCallback;
import b.y.Q;

/**
 * The editor's font list: the fonts in assets/font, then the font files in the sticker folder's
 * font/; each row shows its name in its own typeface.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public Activity activity;
    public QuadCallback callback;
    public String[] builtInFonts;
    public File[] fontFiles;
    public int selectedPosition = -1;

    public FontAdapter(Activity activity, QuadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        try {
            // An unreadable asset folder leaves the list empty rather than failing.
            builtInFonts = activity.getAssets().list("font");
        } catch (IOException e) {
            builtInFonts = new String[0];
        }
        Arrays.sort(builtInFonts);
        // listFiles gives null when the folder does not exist, which getItemCount treats as no
        // extra fonts. File order is whatever listFiles returns.
        fontFiles = new File(Q.getStickerRootDir(activity), "font").listFiles();
    }

    public static String[] getBuiltInFonts(FontAdapter adapter) {
        return adapter.builtInFonts;
    }

    public static Activity getActivity(FontAdapter adapter) {
        return adapter.activity;
    }

    public static File[] getFontFiles(FontAdapter adapter) {
        return adapter.fontFiles;
    }

    public void setSelected(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Both the previous and the new row are rebound so only one shows as selected.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // For example, 10 asset fonts and 3 files give 13 rows, with positions 10 to 12 being
        // files 0 to 2.
        return builtInFonts.length + (fontFiles == null ? 0 : fontFiles.length);
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        Typeface typeface;
        String name;
        try {
            if (position < builtInFonts.length) {
                name = builtInFonts[position];
                typeface = Typeface.createFromAsset(activity.getAssets(), "font/" + name);
            } else {
                File file = fontFiles[position - builtInFonts.length];
                name = file.getName();
                typeface = Typeface.createFromFile(file);
            }
        } catch (RuntimeException unreadable) {
            // A font that cannot be loaded shows an empty name in the default typeface instead of
            // failing the bind.
            name = "";
            typeface = Typeface.DEFAULT;
        }
        // Strips a lowercase .ttf or .otf suffix: "Lobster.ttf" shows as "Lobster".
        holder.nameView.setText(name.replaceFirst("\\.[ot]tf$", ""));
        holder.nameView.setTypeface(typeface);
        holder.itemView.setSelected(position == selectedPosition);
        // A new listener is built on each bind, since a recycled row must report its current
        // position.
        holder.itemView.setOnClickListener(new FontClickListener(this, position));
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FontHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.font_name);
        }
    }
}
