package app.ads;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import d.i.ads.store.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    // The callers' check before they ask for an interstitial.
    static boolean adDue() {
        // True only once more than reloadIntervalMillis has passed since the stored timestamp; an
        // emptied store counts as due.
        return System.currentTimeMillis() - PreferenceStore.getTimestamp() > AdHelper.reloadIntervalMillis;
    }

    @Test
    public void secondInterstitialInsideTheIntervalIsSkipped() {
        Context context = RuntimeEnvironment.getApplication();
        AdHelper helper = AdHelper.getInstance();
        // Runs main-thread work queued while the helper was set up, before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adDue());
        int[] closed = {0};
        // No ad has filled, so the caller's next step runs at once.
        helper.show(() -> closed[0]++);
        assertEquals(1, closed[0]);

        // An AdMob interstitial closes: the cap now skips the next request.
        new InterstitialLoadCallback(helper, context).onAdClosed();
        assertFalse(adDue());

        // The Facebook interstitial's close is stored under the same key.
        PreferenceStore.preferences.edit().clear().commit();
        assertTrue(adDue());
        new InterstitialEventListener(helper, context).onInterstitialDismissed(null);
        assertFalse(adDue());
    }
}
