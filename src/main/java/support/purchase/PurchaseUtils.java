package support.purchase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.List;

import app.billing.SkuList;
import app.poster.PosterCatActivity;
import d.i.ads.store.PreferenceStore;

/**
 * The premium check: the user owns a purchased subscription of SkuList.
 */
public class PurchaseUtils {

    public static boolean isPremium(List<Purchase> purchases) {
        // A missing purchase list counts as not premium.
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            // A pending purchase does not count yet.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Any product of the purchase that is in SkuList.videoSkus qualifies.
            for (String sku : purchase.getSkus()) {
                if (Arrays.asList(SkuList.videoSkus).contains(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The premium state where the ad gates read it: the isAdsDisabled preference and the flag of
     * the host's categories page. Returns it.
     */
    public static boolean applyPremium(FragmentActivity activity, List<Purchase> purchases) {
        boolean premium = isPremium(purchases);
        // Written every time, so a lapsed subscription turns ads back on.
        new PreferenceStore(activity).putBoolean("isAdsDisabled", premium);
        // Only fragments attached right now get the flag; ones added later do not get it from
        // here.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PosterCatActivity) {
                ((PosterCatActivity) fragment).adDisabled = premium;
            }
        }
        return premium;
    }
}
