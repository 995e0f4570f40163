/*
 * Checks how BillingManager sets itself up and verifies purchases under Robolectric. The manager
 * is built on a plain activity. Its setup result is read from billingResponseCode, isReady and a
 * Recorder listener. Then its billingClient and isReady fields are replaced with an AckClient, so
 * onPurchasesUpdated can be fed hand-built purchases. Each purchase is a JSON string signed with
 * SHA1withRSA by a key pair generated in the test. The test expects that only purchases whose
 * signature verifies against billingKey reach the listener and the client's acknowledge call.
 */
package app.billing;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * Counts setup and verification callbacks and keeps its own copy of the last purchase list, so
     * the assertions see the list as it was reported. updated stays null until onPurchasesUpdated
     * is called.
     */
    static class Recorder implements BillingListener {
        int setupFinished, verified;
        List<Purchase> updated;

        public void onBillingClientSetupFinished() { setupFinished++; }
        public void onPurchasesUpdated(List<Purchase> purchases) { updated = new ArrayList<>(purchases); }
        public void onPurchaseVerified() { verified++; }
    }

    /** A connected client that acknowledges every purchase it is asked to. */
    static class AckClient extends BillingClient {
        /**
         * Holds tokens in call order. The final assertion compares this list to a single-element
         * list, so any extra acknowledgement would fail it.
         */
        final List<String> acknowledged = new ArrayList<>();

        public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            acknowledged.add(p.getPurchaseToken());
            // Answers synchronously with OK, so the manager's acknowledge callback has run before
            // onPurchasesUpdated returns and the next assertions can see its effect.
            l.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build());
        }
        /**
         * Ready and CONNECTED let the manager treat this client as usable without a real
         * connection.
         */
        public boolean isReady() { return true; }
        public int getConnectionState() { return ConnectionState.CONNECTED; }
        /**
         * This and every other unused call throws, so the test fails if verification reaches for
         * anything but acknowledgePurchase.
         */
        public BillingResult isFeatureSupported(String f) { throw new UnsupportedOperationException(); }
        public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { throw new UnsupportedOperationException(); }
        public Purchase.PurchasesResult queryPurchases(String t) { throw new UnsupportedOperationException(); }
        public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw new UnsupportedOperationException(); }
        public void endConnection() { }
        public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { throw new UnsupportedOperationException(); }
        public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
        public void queryPurchasesAsync(String t, PurchasesResponseListener l) { throw new UnsupportedOperationException(); }
        public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw new UnsupportedOperationException(); }
        public void startConnection(BillingClientStateListener l) { throw new UnsupportedOperationException(); }
    }

    /**
     * Only the token varies between purchases; acknowledged is false, so the manager has something
     * to acknowledge.
     */
    static String json(String token) {
        return "{\"productId\":\"video_1month\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0,\"acknowledged\":false}";
    }

    /**
     * Signs the UTF-8 bytes of data with the private key and returns the signature as single-line
     * Base64 (NO_WRAP), the string form Purchase takes as its signature.
     */
    static String sign(KeyPair pair, String data) throws Exception {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(pair.getPrivate());
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
    }

    @Test
    public void verifiedPurchaseIsAcknowledgedAndReportedBadSignatureDropped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        BillingManager manager = new BillingManager(activity, recorder);
        // Drains the main looper so the asynchronous setup callback has run before its result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // No Play Store here: setup reports unavailable, the listener still hears of it.
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, manager.billingResponseCode);
        assertFalse(manager.isReady);
        assertEquals(1, recorder.setupFinished);

        // A fresh pair is made on each run; its public half becomes billingKey further down.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Purchase good = new Purchase(json("tok-good"), sign(pair, json("tok-good")));
        // Its JSON carries tok-forged, but the signature was made over the tok-other JSON, so
        // verification must reject it.
        Purchase forged = new Purchase(json("tok-forged"), sign(pair, json("tok-other")));
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        AckClient client = new AckClient();
        // Swaps in the fake client and forces isReady, because the real setup above left the
        // manager unavailable.
        manager.billingClient = client;
        manager.isReady = true;

        // The app's key is empty: a correctly signed purchase still counts for nothing.
        manager.onPurchasesUpdated(ok, Collections.singletonList(good));
        // The listener is still called, but with an empty list, and nothing is acknowledged.
        assertTrue(recorder.updated.isEmpty());
        assertTrue(client.acknowledged.isEmpty());

        // Publishes the encoded public key as Base64. billingKey is static, so it stays set after
        // this test.
        BillingManager.billingKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        manager.onPurchasesUpdated(ok, Arrays.asList(good, forged));
        // Only the good token is acknowledged and reported, once. The forged purchase is dropped
        // without stopping the rest of the batch.
        assertEquals(Collections.singletonList("tok-good"), client.acknowledged);
        assertEquals(1, recorder.verified);
        assertEquals(Collections.singletonList(good), recorder.updated);
    }
}
