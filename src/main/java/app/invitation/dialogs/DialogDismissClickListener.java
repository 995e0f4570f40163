package app.invitation.dialogs;

import android.view.View;

import b.b.a.j_2;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final j_2 dialog;

    public DialogDismissClickListener(j_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
