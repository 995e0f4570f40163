package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The preview that opens the video extras screens, and the way their results come back to it. */
public class VideoExtrasSupport {

    /**
     * Clears the shared Unity messages so that deliver returns one sent by this test.
     */
    public static Invitation_PreviewActivity preview() {
        UnityPlayer.sentMessages.clear();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Invitation_PreviewActivity.class).putExtra("image", "/x/crop.png");
        return Robolectric.buildActivity(Invitation_PreviewActivity.class, start).setup().get();
    }

    /** Taps the preview's button and starts the screen it asked for with its intent. */
    public static <T extends Activity> ActivityController<T> open(Invitation_PreviewActivity preview, View button, Class<T> screen) {
        button.performClick();
        // The preview starts each extras screen for a result, so the intent is taken from that
        // record.
        ShadowActivity.IntentForResult started = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Built from the preview's own intent, so the screen gets the extras the preview put in.
        return Robolectric.buildActivity(screen, started.intent).setup();
    }

    /** Hands the finished screen's result to the preview; returns the last message sent to Unity. */
    public static String deliver(Invitation_PreviewActivity preview, Activity screen) {
        ShadowActivity finished = shadowOf(screen);
        // The screen must have set RESULT_OK before it finished.
        assertEquals(Activity.RESULT_OK, finished.getResultCode());
        // Robolectric finds the request code by the intent that was started, which is the screen's
        // own intent.
        shadowOf(preview).receiveResult(screen.getIntent(), finished.getResultCode(), finished.getResultIntent());
        List<String> sent = UnityPlayer.sentMessages;
        // Throws if the preview sent nothing to Unity.
        return sent.get(sent.size() - 1);
    }

    /**
     * Depth-first search of the view tree that returns the first EditText it meets, or null if
     * there is none.
     */
    public static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
