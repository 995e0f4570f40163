package app.invitation.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.zalmenia.invitationvideomaker.R;

public final class LoadingProgressDialog extends ProgressDialog {
    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_progress_dialog);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
    }
}
