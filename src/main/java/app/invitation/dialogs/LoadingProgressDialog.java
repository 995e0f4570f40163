/*
 * Shows a progress dialog whose content is the app's own progress layout, stretched to cover the
 * whole screen; the caller supplies the theme when constructing it.
 */
package app.invitation.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zalmenia.invitationvideomaker.R;

public final class LoadingProgressDialog extends ProgressDialog {
    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the app's layout replaces the content that
        // ProgressDialog sets up for itself.
        setContentView(R.layout.invitation_progress_dialog);
        // The dialog window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
