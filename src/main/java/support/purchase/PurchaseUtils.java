package support.purchase;

import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.List;

import app.billing.SkuList;

/**
 * The premium check: the user owns a purchased subscription of SkuList.
 */
public class PurchaseUtils {

    public static boolean isPremium(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            // A pending purchase does not count yet.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (String sku : purchase.getSkus()) {
                if (Arrays.asList(SkuList.videoSkus).contains(sku)) {
                    return true;
                }
            }
        }
        return false;
    }
}
