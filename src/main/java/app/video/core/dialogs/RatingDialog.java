/*
 * Shows a title-less dialog with a star bar and two buttons, and passes each event to one Listener
 * that is set after construction. Star changes made by the user go to onShakeStart. Either button
 * dismisses the dialog, then calls onExit or onRate with the current stars. Every dismissal, by
 * button or otherwise, also reaches onDismiss.
 */
package app.video.core.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;

import com.zalmenia.invitationvideomaker.R;

/**
 * The exit dialog of the main screens: stars to rate the app, Exit and Rate. Moving the stars
 * tells the listener (onShakeStart), Rate hands it the stars (onRate), Exit asks it to leave
 * (onExit).
 */
public class RatingDialog extends Dialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, DialogInterface.OnDismissListener {
    public static View ratingView;
    public Listener listener;
    public RatingBar ratingBar;

    public RatingDialog(Activity activity) {
        super(activity);
        // requestWindowFeature has to run before setContentView, because the window rejects
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zalmenia_dialog_rating);
        ratingView = findViewById(R.id.llRating);
        ratingBar = findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(this);
        findViewById(R.id.btnExit).setOnClickListener(this);
        findViewById(R.id.btnRate).setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // fromUser filters out star changes made in code, so only the user's own moves reach the
        // listener.
        if (fromUser && listener != null) {
            listener.onShakeStart(rating);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog, whether or not a listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Any clicked view other than btnExit is treated as Rate.
        if (v.getId() == R.id.btnExit) {
            listener.onExit();
        } else {
            listener.onRate(ratingBar.getRating());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface Listener {
        void onExit();

        void onRate(float rating);

        void onShakeStart(float rating);

        void onDismiss();
    }
}
