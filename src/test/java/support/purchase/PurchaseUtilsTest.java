/*
 * Checks that isPremium accepts a list holding a purchased "video_yearly" next to an unrelated
 * item. It rejects a pending "video_6month", an unrelated SKU on its own, an empty list and null.
 */
package support.purchase;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseUtilsTest {

    /**
     * Purchase parses this JSON; the billing library reads a purchaseState of 0 as purchased.
     */
    static Purchase purchase(String sku, int jsonState) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\",\"purchaseState\":" + jsonState + "}", "sig");
    }

    @Test
    public void premiumOnlyWithAPurchasedSubscriptionOfSkuList() throws Exception {
        assertTrue(PurchaseUtils.isPremium(Arrays.asList(purchase("other_item", 0), purchase("video_yearly", 0))));
        // JSON state 4 is a pending purchase.
        assertFalse(PurchaseUtils.isPremium(Collections.singletonList(purchase("video_6month", 4))));
        assertFalse(PurchaseUtils.isPremium(Collections.singletonList(purchase("other_item", 0))));
        assertFalse(PurchaseUtils.isPremium(Collections.emptyList()));
        assertFalse(PurchaseUtils.isPremium(null));
    }
}
