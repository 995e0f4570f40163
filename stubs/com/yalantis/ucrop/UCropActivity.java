// Stand-in for uCrop's crop screen (com.yalantis:ucrop, not served): it cuts the input picture at
// once, centred, to the chosen aspect ratio (free style: as is), writes it (PNG for a .png output
// name, else JPEG) to the output Uri and returns RESULT_OK with the output Uri and its size, or
// UCrop.RESULT_ERROR with UCrop.EXTRA_ERROR when the input cannot be read or the output written.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike uCrop, whose screen waits for the user to crop and confirm, this activity cuts
        // the picture and finishes at once. The result also lacks uCrop's aspect-ratio and offset
        // extras.
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = open(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot read the picture " + input);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            ArrayList<AspectRatio> ratios = intent.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
            if (!intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false) && ratios != null && !ratios.isEmpty()) {
                int index = intent.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0);
                AspectRatio ratio = ratios.get(Math.min(Math.max(index, 0), ratios.size() - 1));
                float target = ratio.getAspectRatioX() / ratio.getAspectRatioY();
                if ((float) width / height > target) {
                    width = Math.max(1, Math.round(height * target));
                } else {
                    height = Math.max(1, Math.round(width / target));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            // Here PNG or JPEG follows the output name. uCrop instead takes the format from its
            // compression option, which is JPEG by default.
            boolean png = output.getPath() != null && output.getPath().toLowerCase().endsWith(".png");
            try (OutputStream out = create(output)) {
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream create(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            file.getParentFile().mkdirs();
            return new FileOutputStream(file);
        }
        return getContentResolver().openOutputStream(uri);
    }
}
