/*
 * Robolectric test of the purchase screen when billing is unavailable. The screen shows the
 * billing-unavailable error and hides the continue button and progress bar; the cancel button
 * finishes the activity.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalmenia.invitationvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Zalmenia_PurchaseActivityTest {

    @Test
    public void billingUnavailableShowsTheErrorHidesContinueAndCancelCloses() {
        Zalmenia_PurchaseActivity activity = Robolectric.buildActivity(Zalmenia_PurchaseActivity.class).setup().get();
        // Idling runs the tasks posted during setup before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportActionBar());

        TextView error = activity.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_billing_unavailable), error.getText().toString());
        // The continue button stays hidden when billing cannot be used.
        assertEquals(View.GONE, activity.findViewById(R.id.actionContinue).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        activity.findViewById(R.id.actionCancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
