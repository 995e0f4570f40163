/*
 * Static helpers shared across screens: one loading dialog, a connectivity check, styled alert
 * dialogs, toolbar wiring, view animations, storage paths and URL string parsing. The loading
 * dialog lives in the static pDialog, so progressDialogShow must run before progressDialogClose,
 * and each new show replaces the previous dialog. Each alert helper builds an AlertDialog from a
 * layout, applies the same window animation and transparent background, shows it, and only then
 * looks up views or hands the dialog to a DialogCreated callback. Several helpers read
 * Invitation_AppController.context instead of a passed Context, so that field must be set before
 * they run.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalmenia.invitationvideomaker.R;

import app.invitation.dialogs.BackButtonClickListener;
import app.invitation.dialogs.BackPressClickListener;
import app.invitation.dialogs.DialogDismissClickListener;
import app.invitation.dialogs.DialogDismissFinishListener;
import app.invitation.dialogs.LoadingProgressDialog;

import java.io.File;

public class Invitation_Methods {

    /**
     * The one shared loading dialog, replaced by each progressDialogShow call and dismissed by
     * progressDialogClose.
     */
    public static ProgressDialog pDialog;
    /**
     * Written by the constructor, so also each time an alertDialog overload runs.
     */
    public static Activity activity;

    public static int NO_OF_THUMBS = 10;

    public Invitation_Methods(Activity activity) {
        Invitation_Methods.activity = activity;
    }

    public static void progressDialogShow(Activity act) {
        // Replace any loading dialog still showing with a new one
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        pDialog = new LoadingProgressDialog(act, R.style.MyProgressDialog);
        // Back presses and outside taps cannot close it; only progressDialogClose does.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Dismisses whichever dialog the last progressDialogShow created; call it only after a show,
     * since pDialog starts out null.
     */
    public static void progressDialogClose() {
        pDialog.dismiss();
    }

    /**
     * Returns true only when an active network exists, is connected, and is Wi-Fi or mobile; any
     * other connected type falls through to false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) Invitation_AppController.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return true;
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;

            return false;
        } else {

            return false;
        }

    }

    /**
     * Shows a fixed no-internet dialog whose OK button gets DialogDismissFinishListener with
     * isActivityFinish and the activity, which decide whether the screen closes as well.
     */
    public static void dialogNoInternet(Activity obViewContext, boolean isActivityFinish) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(obViewContext);
        builder.setView(obViewContext.getLayoutInflater().inflate(R.layout.invitation_dialog_no_internet, null));
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        // Animation style and transparent background are set before show so the first appearance
        // already uses them.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Views are looked up only after show(), because the dialog installs its content when
        // first shown.
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        tvTitle.setText("Ooops!");
        tvDescription.setText("No internet connection available.");
        btnOk.setOnClickListener(new DialogDismissFinishListener(dialog, isActivityFinish, obViewContext));

    }

    /**
     * Builds a dialog from any layout with the chosen cancelability, shows it, then passes it to
     * obCreated, which must find views and set listeners itself.
     */
    public static void alertDialog(Activity act, int layout, boolean setCancelable, DialogCreated obCreated) {

        Invitation_Methods obContext = new Invitation_Methods(act);
        obContext.dialogListener = obCreated;
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(act.getLayoutInflater().inflate(layout, null));
        builder.setCancelable(setCancelable);
        final AlertDialog dialog = builder.create();

        dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Called after show() so the callback can find views in the inflated layout.
        obCreated.onDialogCreated(dialog);
    }


    /**
     * Same as the overload above with cancelability fixed to false.
     */
    public static void alertDialog(Activity act, int layout, DialogCreated obCreated) {

        Invitation_Methods obContext = new Invitation_Methods(act);
        obContext.dialogListener = obCreated;
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setView(act.getLayoutInflater().inflate(layout, null));
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        obCreated.onDialogCreated(dialog);
    }

    /**
     * Resolves a content Uri to a file path by querying its DATA column and reading the first row;
     * the cursor is closed in finally whether or not the read succeeds.
     */
    public String getPathFromUri(Uri uri) {

        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = Invitation_AppController.context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Expects a Toolbar with id toolbar holding tvTitle and imgBack; the back image and the
     * toolbar's navigation icon get separate listeners.
     */
    public static void toolbar(final Activity act, String strTitle) {
        Toolbar toolbar = (Toolbar) act.findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);
        ImageView imgBack = (ImageView) toolbar.findViewById(R.id.imgBack);

        tvTitle.setText(strTitle);
        imgBack.setOnClickListener(new BackPressClickListener(act));
        toolbar.setNavigationOnClickListener(new BackButtonClickListener(act));
    }

    /**
     * These four helpers load a view animation through the application context and start it on the
     * view at once.
     */
    public static void leftToRight(View view) {
        Animation animation = AnimationUtils.loadAnimation(Invitation_AppController.context, R.anim.invitation_left_to_right);
        view.startAnimation(animation);
    }

    public static void rightToLeft(View view) {
        Animation animation = AnimationUtils.loadAnimation(Invitation_AppController.context, R.anim.invitation_right_to_left);
        view.startAnimation(animation);
    }

    public static void bottomToTop(View view) {
        Animation animation = AnimationUtils.loadAnimation(Invitation_AppController.context, R.anim.invitation_bottom_to_top);
        view.startAnimation(animation);
    }

    public static void bounceContinue(View view) {
        Animation animation = AnimationUtils.loadAnimation(Invitation_AppController.context, R.anim.zalmenia_bounce_continue);
        view.startAnimation(animation);
    }


    /**
     * Fixed server-error dialog whose OK button only dismisses it, leaving the activity open.
     */
    public static void dialogServerError(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(activity.getLayoutInflater().inflate(R.layout.invitation_dialog_server_error, null));
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new DialogDismissClickListener(dialog));

    }

    /**
     * Deletes depth first, removing children before their directory because File.delete fails on a
     * non-empty directory; a plain file skips the loop and is deleted directly.
     */
    public static void deleteDirectory(String strPath) {

        File fileOrDirectory = new File(strPath);
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteDirectory(child.getAbsolutePath());

        fileOrDirectory.delete();

    }

    /**
     * Builds base, app name, folderName with a trailing separator and creates it if absent; the
     * base is the first app-specific external files directory when external storage is mounted,
     * else the internal files directory. For folderName Video the result ends in the app name,
     * then Video, then a separator, ready for a file name to be appended.
     */
    public static String getDirectory(String folderName, Activity activity) {
        String directory = "";
        File mainFolder = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mainFolder = new File(ContextCompat.getExternalFilesDirs(activity, null)[0].getAbsolutePath());
        } else
            mainFolder = new File(activity.getFilesDir().getAbsolutePath());

        directory = mainFolder.getAbsolutePath() + File.separator + Invitation_AppController.context.getResources().getString(R.string.app_name) + File.separator + folderName + File.separator;
        File folder = new File(directory);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return directory;
    }


    /**
     * Only requests finalization and garbage collection; the runtime decides whether any memory is
     * freed.
     */
    public static void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Scales by the system display density and truncates: 10 dp at density 2.75 gives 27.5,
     * returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * Takes the text after the last slash, turns %20 and underscores into spaces, then drops
     * everything from the last dot. For a/b/my_party%20card.mp4 this gives my_party card.mp4, then
     * my party card.mp4, then my party card. The name needs a dot, or substring gets -1 and
     * throws.
     */
    public static String getVideoNameFromUrl(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        name = name.replaceAll("%20", " ");
        String aName = name.replaceAll("_", " ");
        int position = aName.lastIndexOf(".");
        aName = aName.substring(0, position);
        return aName;
    }


    /**
     * Returns the text from the last dot to the end, dot included, so clip.mp4 gives .mp4; with no
     * dot, substring gets -1 and throws.
     */
    public static String getExtensionFromUrl(String url) {
        return url.substring(url.lastIndexOf("."));
    }


    /**
     * Receives an alert dialog after it has been shown, so the implementer can fill in its views.
     */
    public static interface DialogCreated {
        void onDialogCreated(AlertDialog dialog);
    }


    /**
     * Set by the alertDialog overloads on the instance each one creates.
     */
    public DialogCreated dialogListener;


    /**
     * Loads the flip animator set with the activity as context, targets the view and starts it
     * immediately.
     */
    public static void flipAnimation(Activity act, View view) {

        AnimatorSet flipAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(act, R.anim.invitation_flip);
        flipAnimatorSet.setTarget(view);
        flipAnimatorSet.start();
    }

}
