package com.stepstone.apprating;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

/**
 * Stand-in for AppRatingDialog (com.stepstone.apprating, not served here): a star-rating dialog
 * built from the Builder's settings; its buttons answer the host activity when it is a
 * RatingDialogListener.
 */
public class AppRatingDialog {
    private final AlertDialog dialog;

    private AppRatingDialog(final FragmentActivity activity, final Builder b) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 10);
        TextView description = new TextView(activity);
        description.setText(b.description);
        final TextView note = new TextView(activity);
        note.setGravity(Gravity.CENTER_HORIZONTAL);
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(b.defaultRating);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> showNote(note, b, (int) rating));
        showNote(note, b, b.defaultRating);
        final EditText comment = new EditText(activity);
        comment.setHint(b.hint);
        if (b.starColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, b.starColor)));
        }
        if (b.descriptionTextColor != 0) {
            description.setTextColor(ContextCompat.getColor(activity, b.descriptionTextColor));
        }
        if (b.noteDescriptionTextColor != 0) {
            note.setTextColor(ContextCompat.getColor(activity, b.noteDescriptionTextColor));
        }
        if (b.hintTextColor != 0) {
            comment.setHintTextColor(ContextCompat.getColor(activity, b.hintTextColor));
        }
        layout.addView(description);
        LinearLayout.LayoutParams center = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        center.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(ratingBar, center);
        layout.addView(note);
        if (b.commentInputEnabled) {
            layout.addView(comment);
        }
        // This stub never calls onNeutralButtonClicked, because its Builder has no neutral button,
        // unlike the library's. The stub also stores titleTextColor but never applies it, while
        // the library colours the dialog title with it.
        final RatingDialogListener listener = activity instanceof RatingDialogListener ? (RatingDialogListener) activity : null;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(b.title)
                .setView(layout)
                .setCancelable(b.cancelable)
                .setPositiveButton(b.positiveButtonText, (d, w) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClicked((int) ratingBar.getRating(), comment.getText().toString());
                    }
                })
                .setNegativeButton(b.negativeButtonText, (d, w) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClicked();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        if (b.windowAnimation != 0) {
            dialog.getWindow().getAttributes().windowAnimations = b.windowAnimation;
        }
    }

    private static void showNote(TextView note, Builder b, int rating) {
        note.setText(b.noteDescriptions != null && rating > 0 && rating <= b.noteDescriptions.size() ? b.noteDescriptions.get(rating - 1) : "");
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        String positiveButtonText = "Submit";
        String negativeButtonText = "Cancel";
        List<String> noteDescriptions;
        int defaultRating;
        String title = "";
        String description = "";
        boolean commentInputEnabled = true;
        int starColor;
        int noteDescriptionTextColor;
        int titleTextColor;
        int descriptionTextColor;
        String hint = "";
        int hintTextColor;
        int windowAnimation;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            noteDescriptions = notes;
            return this;
        }

        public Builder setDefaultRating(int rating) {
            defaultRating = rating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCommentInputEnabled(boolean enabled) {
            commentInputEnabled = enabled;
            return this;
        }

        public Builder setStarColor(int colorRes) {
            starColor = colorRes;
            return this;
        }

        public Builder setNoteDescriptionTextColor(int colorRes) {
            noteDescriptionTextColor = colorRes;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder setDescriptionTextColor(int colorRes) {
            descriptionTextColor = colorRes;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setHintTextColor(int colorRes) {
            hintTextColor = colorRes;
            return this;
        }

        public Builder setWindowAnimation(int styleRes) {
            windowAnimation = styleRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
