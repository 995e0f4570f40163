/*
 * Lists the designs saved in DesignDatabase. onCreateView registers a receiver that reloads the
 * list and starts the permission check, either its own Dexter request or the host activity's.
 * loadDesigns runs LoadPostersTask, which reads the database off the main thread; onPostExecute
 * then refills itemList and builds a new PosterGridAdapter over it. A grid tap opens the editor at
 * that list index, and the save and share buttons each get a PosterImageTarget. When the host is
 * Invitation_MyDesignActivity, host() returns it and several branches hand the work to it.
 */
package app.poster;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.karumi.dexter.Dexter;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Invitation_MyDesignActivity;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;
import com.zalmenia.invitationvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.invitation.ui.ItemListAdapter;
import app.media.DesignDatabase;
import app.media.ItemInfo;
import app.zalmenia.listeners.DesignsChangedReceiver;
import app.zalmenia.listeners.GridItemClickListener;
import app.zalmenia.util.Constants;

/**
 * "My designs": the designs saved in DesignDatabase (oldest first, the order the editor reopens
 * them by), each with save, share and delete. Main screen "my edit", home page 2 and the content of
 * Invitation_MyDesignActivity; in that activity its permission check, tap (with the ad gate) and
 * delete dialog are the activity's.
 */
public class PosterFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The same list instance is passed to every PosterGridAdapter. onPostExecute clears and
     * refills it rather than replacing it.
     */
    public ArrayList<ItemInfo> itemList = new ArrayList<>();
    public PosterGridAdapter gridAdapter;
    public LoadPostersTask loadTask;
    public GridView gridView;
    public View progress, emptyView;
    /**
     * onImageSaved reads this flag: when true, a successful save is followed by a share chooser.
     */
    public boolean shareOnSave;
    // reloads the list when the editor has stored a design, while the view exists
    public final DesignsChangedReceiver changedReceiver = new DesignsChangedReceiver(this::loadDesigns);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zalmenia_fragment_poster, container, false);
        gridView = view.findViewById(R.id.gridDesigns);
        progress = view.findViewById(R.id.progressDesigns);
        emptyView = view.findViewById(R.id.txtDesignsEmpty);
        // This registration is paired with the unregister in onDestroyView. Calling
        // unregisterReceiver for a receiver that is not registered throws
        // IllegalArgumentException.
        requireContext().registerReceiver(changedReceiver, new IntentFilter(Constants.ACTION_DESIGNS_CHANGED));
        // The permission check runs every time the view is created.
        retryPermissions();
        return view;
    }

    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(changedReceiver);
        super.onDestroyView();
    }

    public void loadDesigns() {
        // A new task is created per load, because an AsyncTask instance may only be executed
        // once.
        showLoading();
        loadTask = new LoadPostersTask();
        loadTask.execute(new String[]{""});
    }

    public Invitation_MyDesignActivity host() {
        // Returns null under any other activity. Callers use that null to choose the fragment's
        // own handling.
        return getActivity() instanceof Invitation_MyDesignActivity ? (Invitation_MyDesignActivity) getActivity() : null;
    }

    public void retryPermissions() {
        // Inside Invitation_MyDesignActivity, the activity runs the check and this fragment makes
        // no Dexter request.
        if (host() != null) {
            host().checkPermissions();
            return;
        }
        Dexter.withContext(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionsListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .check();
    }

    public void showLoading() {
        // Only onPostExecute hides it again.
        progress.setVisibility(View.VISIBLE);
    }

    public void showPermissionDenied() {
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.gradient_permission_title)
                .setMessage(R.string.gradient_permission_message)
                .setPositiveButton(R.string.save_retry, new CancelClickListener(this))
                .setNegativeButton(R.string.gradient_cancel, new NoOpCancelListener(this))
                .show();
    }

    public void showDeleteDialog(int position) {
        // The dialog that ItemListAdapter.deleteDialog builds must contain btnDeleteYes and
        // btnDeleteNo, or the lookups below return null.
        Dialog dialog = ItemListAdapter.deleteDialog(requireActivity(), R.string.save_delete_design);
        dialog.findViewById(R.id.btnDeleteYes).setOnClickListener(new DeleteClickListener(this, position, dialog));
        dialog.findViewById(R.id.btnDeleteNo).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    public boolean deleteFromStore(Uri uri) {
        // Only the path part of the Uri is used, so this works for file-style Uris. The result is
        // false when nothing was deleted.
        return new File(uri.getPath()).delete();
    }

    /** The editor on the design at this index of DesignDatabase.getDesigns(). */
    public static void openDesign(Activity activity, int position, String templateType) {
        // position indexes the oldest-first list from DesignDatabase.getDesigns, the same order in
        // which itemList fills the grid.
        Intent intent = new Intent(activity, Zalmenia_MakerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("Temp_Type", templateType);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position equals the index in itemList, so the editor opens the design that was
        // tapped.
        openDesign(requireActivity(), position, "USER");
    }

    /** Writes the design's image as a new poster in DCIM/Poster Design; its path, or null. */
    public static String saveBitmap(PosterFragment fragment, FragmentActivity activity, Bitmap bitmap) {
        // mkdirs returns false when the folder already exists, which does no harm here.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design");
        dir.mkdirs();
        // Naming by the current millisecond gives each save its own file.
        File file = new File(dir, "Photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality argument of 100 is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any write failure returns null, and onImageSaved shows that as an error toast.
            return null;
        }
        // The media scan makes the new file show up in gallery apps.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    public void onImageSaved(String path) {
        if (path == null) {
            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getString(R.string.save_saved, path), Toast.LENGTH_SHORT).show();
        if (shareOnSave) {
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", new File(path)))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.save_share)));
        }
    }

    public class LoadPostersTask extends AsyncTask<String, Void, ArrayList<ItemInfo>> {
        /**
         * Taken when the task is created, on the main thread, while the fragment is attached. The
         * application context keeps the background read from holding the activity.
         */
        public final Context context = requireContext().getApplicationContext();

        @Override
        protected ArrayList<ItemInfo> doInBackground(String... strings) {
            // A new helper is opened for each load and closed in finally, even when the query
            // throws.
            DesignDatabase database = new DesignDatabase(context);
            try {
                return database.getDesigns();
            } finally {
                database.close();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<ItemInfo> designs) {
            // If the fragment has been detached by the time the read finishes, the result is
            // dropped without touching any views.
            if (getActivity() == null) {
                return;
            }
            itemList.clear();
            itemList.addAll(designs);
            gridAdapter = new PosterGridAdapter();
            // Inside the host activity, taps go to GridItemClickListener for the host. Elsewhere
            // the fragment's own onItemClick handles them.
            gridAdapter.itemClickListener = host() != null ? new GridItemClickListener(host()) : PosterFragment.this;
            gridView.setAdapter(gridAdapter);
            // The empty view replaces the grid whenever the list has no designs.
            gridView.setEmptyView(emptyView);
            progress.setVisibility(View.GONE);
        }
    }

    public class PosterGridAdapter extends ItemListAdapter {
        public final PosterFragment fragment = PosterFragment.this;

        public class Holder {
            public final ImageView image;
            public final PosterGridAdapter saveCallback = PosterGridAdapter.this;

            Holder(View view) {
                image = view.findViewById(R.id.ivDesign);
            }
        }

        public PosterGridAdapter() {
            // The adapter wraps the fragment's own itemList, the list that onPostExecute refills.
            super(requireActivity(), itemList);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // super.getView inflates or recycles the row. A new Holder is made on every call, not
            // cached.
            view = super.getView(position, view, parent);
            Holder holder = new Holder(view);
            ItemInfo item = getItem(position);
            // Glide.with(fragment) ties the image loads to the fragment's lifecycle, so they stop
            // when the fragment is destroyed.
            RequestBuilder<Drawable> request = Glide.with(fragment).load(item.url).listener(new ImageLoadListener(this));
            // The loader image shows until the thumbnail is ready; the background stands in for a lost thumbnail.
            request.thumbnail(Glide.with(fragment).load(R.drawable.zalmenia_image_loader).listener(new ImageLoadListener2(this)))
                    .error(Glide.with(fragment).load(item.description).listener(new ImageLoadListener3(this)))
                    .into(holder.image);
            // The save and share buttons build the same target and differ only in the boolean
            // argument.
            view.findViewById(R.id.btnDesignSave).setOnClickListener(new PosterImageTarget(holder, position, false));
            view.findViewById(R.id.btnDesignShare).setOnClickListener(new PosterImageTarget(holder, position, true));
            return view;
        }

        @Override
        public void showDeleteDialog(int position) {
            // Inside the host activity, ItemListAdapter's own delete dialog is used. Elsewhere the
            // fragment's dialog is shown.
            if (host() != null) {
                super.showDeleteDialog(position);
            } else {
                fragment.showDeleteDialog(position);
            }
        }
    }
}
