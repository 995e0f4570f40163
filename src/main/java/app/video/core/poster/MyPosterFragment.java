/*
 * Lists the image files in DCIM/Poster Design as a two-column grid and keeps the list current with
 * storage. Creating the view registers a receiver for Constants.ACTION_DESIGNS_CHANGED and asks
 * Dexter for read and write storage access. The outcome goes to WorkPermissionListener, or to
 * WorkToastErrorListener if Dexter itself errs. loadWork shows a blocking progress dialog while
 * WorkLoadRunnable runs on its own thread. loadFiles refills the static workFiles array, sorted by
 * FileDateComparator, and itemCount. The delete, retry and cancel listeners each receive this
 * fragment.
 */
package app.video.core.poster;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.zalmenia.invitationvideomaker.R;

import java.io.File;
import java.util.Arrays;

import app.invitation.ui.ItemListAdapter;
import app.invitation.ui.WorkLoader;
import app.zalmenia.listeners.DesignsChangedReceiver;
import app.zalmenia.listeners.DismissDialogClickListener2;
import app.zalmenia.listeners.FileDateComparator;
import app.zalmenia.listeners.GalleryItemClickListener;
import app.zalmenia.listeners.WorkCancelListener;
import app.zalmenia.listeners.WorkDeleteClickListener;
import app.zalmenia.listeners.WorkDismissListener;
import app.zalmenia.listeners.WorkLoadRunnable;
import app.zalmenia.listeners.WorkPermissionListener;
import app.zalmenia.listeners.WorkRetryListener;
import app.zalmenia.listeners.WorkToastErrorListener;
import app.zalmenia.util.Constants;

/**
 * "My posters": the poster images saved in DCIM/Poster Design, newest first. A tap opens the save
 * screen; a tile's delete icon asks before deleting. Also home page 3 (PosterFavoritesFragment) and
 * the content of Zalmenia_WorkActivity.
 */
public class MyPosterFragment extends Fragment {
    /**
     * The field is static, so the list outlives this fragment and is shared by every instance.
     * loadFiles replaces the whole array at once.
     */
    public static File[] workFiles;
    public GridView gridView;
    public View emptyLayout;
    public WorkLoader workAdapter;
    /**
     * Half the screen width in pixels, so a 1080px-wide screen gives 540.
     */
    public int tileSize;
    /**
     * The number of files found by the last loadFiles, which is zero when the folder is missing or
     * empty.
     */
    public int itemCount;
    // reloads the grid when the editor has saved a poster, while the view exists
    public final DesignsChangedReceiver changedReceiver = new DesignsChangedReceiver(this::loadWork);

    public static View getEmptyLayout(MyPosterFragment fragment) {
        return fragment.emptyLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zalmenia_fragment_my_poster, container, false);
        gridView = view.findViewById(R.id.gridWork);
        emptyLayout = view.findViewById(R.id.txtWorkEmpty);
        // Two tiles a row.
        tileSize = getResources().getDisplayMetrics().widthPixels / 2;
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
        // Registered here and unregistered in onDestroyView, so reloads happen only while the view
        // exists. The two calls must stay paired, because unregistering a receiver that is not
        // registered throws.
        requireContext().registerReceiver(changedReceiver, new IntentFilter(Constants.ACTION_DESIGNS_CHANGED));
        // The permission check runs each time the view is created.
        Dexter.withContext(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new WorkPermissionListener(this))
                .withErrorListener(new WorkToastErrorListener(this))
                .check();
        return view;
    }

    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(changedReceiver);
        super.onDestroyView();
    }

    public Context getApplicationContext() {
        return requireContext().getApplicationContext();
    }

    public void loadWork() {
        // The dialog cannot be cancelled, so the user waits for the background load.
        // WorkDismissListener runs on dismissal, and the dialog is handed to WorkLoadRunnable
        // along with this fragment.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.plzwait));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new WorkDismissListener(this));
        dialog.show();
        // A plain thread keeps the file listing off the main thread.
        new Thread(new WorkLoadRunnable(this, dialog)).start();
    }

    public void loadFiles() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design");
        // The filter keeps only regular files, so subfolders are skipped.
        File[] files = dir.listFiles(File::isFile);
        // listFiles returns null when the folder is missing or unreadable. That becomes an empty
        // array, so sort and length still work.
        workFiles = files == null ? new File[0] : files;
        Arrays.sort(workFiles, new FileDateComparator(this));
        itemCount = workFiles.length;
    }

    public boolean deleteImage(Uri uri) {
        // Uses only the URI's path, so a file URI maps to its file. Returns false when no file was
        // deleted.
        return new File(uri.getPath()).delete();
    }

    public void showItemDialog(int position) {
        // Uses the shared delete dialog. Yes goes to WorkDeleteClickListener with the tapped
        // position and the dialog, and No goes to DismissDialogClickListener2.
        Dialog dialog = ItemListAdapter.deleteDialog(requireActivity(), R.string.save_delete_poster);
        dialog.findViewById(R.id.btnDeleteYes).setOnClickListener(new WorkDeleteClickListener(this, position, dialog));
        dialog.findViewById(R.id.btnDeleteNo).setOnClickListener(new DismissDialogClickListener2(this, dialog));
        dialog.show();
    }

    public void showSettingsDialog() {
        // The positive button goes to WorkRetryListener and the negative button to
        // WorkCancelListener, each with this fragment.
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.gradient_permission_title)
                .setMessage(R.string.gradient_permission_message)
                .setPositiveButton(R.string.gradient_settings, new WorkRetryListener(this))
                .setNegativeButton(R.string.gradient_cancel, new WorkCancelListener(this))
                .show();
    }

    public void openSettings() {
        // Opens the system details page for this app, using a package URI built from the app's own
        // package name.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().getPackageName(), null)));
    }
}
