/*
 * Reports a tapped font to the adapter's callback. Positions below the built-in font count pass
 * that built-in name, and later positions map into the adapter's font files. A custom font is
 * reported by file name only, and only if a file with that name exists in the font folder under
 * the sticker root directory.
 */
package app.invitation.ui;

import android.view.View;

import java.io.File;

public class FontClickListener implements View.OnClickListener {

    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position < FontAdapter.getBuiltInFonts(adapter).length) {
            adapter.callback.onResult(null, position, FontAdapter.getBuiltInFonts(adapter)[position], FontAdapter.getActivity(adapter));
        } else {
            // For example, with 5 built-in fonts, position 7 selects font file index 2.
            int buttonid = position - FontAdapter.getBuiltInFonts(adapter).length;
            // If the file array is null, the tap is ignored.
            if (FontAdapter.getFontFiles(adapter) != null) {
                String fontname, fontfilePath = FontAdapter.getFontFiles(adapter)[buttonid].getAbsolutePath();
                fontname = fontfilePath.substring(fontfilePath.lastIndexOf("/") + 1);
                String path = b.y.Q.getStickerRootDir(FontAdapter.getActivity(adapter)).getPath() + File.separator + "font/";
                String custom_font = new File(path).getPath();
                File file1 = new File(custom_font + "/" + fontname);
                if (file1.exists()) {
                    adapter.callback.onResult(null, position, fontname, FontAdapter.getActivity(adapter));

                }
            }
        }
    }
}
