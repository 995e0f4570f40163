package com.stepstone.apprating.listener;

/**
 * Stand-in for AppRatingDialog (com.stepstone.apprating, not served here): the host activity's
 * answer to the rating dialog's buttons.
 */
public interface RatingDialogListener {
    void onPositiveButtonClicked(int rating, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
