package app.poster;

import android.text.Editable;
import android.text.TextWatcher;

public class TextInputWatcher implements TextWatcher {
    public final PosterCatActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public TextInputWatcher(PosterCatActivity posterCatActivity) {
        this.activity = posterCatActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Edits made before a callback is set are dropped; the callback is read twice, so it has
        // to stay non-null between the check and the call.
        if (PosterCatActivity.getCallback(activity) != null) {
            // The whole current text of the shared static inputField is sent, not only the changed
            // span, with the activity's category list.
            PosterCatActivity.getCallback(activity).onTextUpdated(PosterCatActivity.getCategories(activity), PosterCatActivity.inputField.getText());
        }
    }
}
