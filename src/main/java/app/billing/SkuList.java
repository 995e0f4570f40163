package app.billing;

/**
 * Product ids of all subscription SKUs.
 */

public final class SkuList {

    /**
     * The array can name constants declared below it because compile-time string constants are
     * inlined here, so no entry is null.
     */
    public static final String[] videoSkus = {SkuList.ONE_MONTH, SkuList.SIX_MONTH, SkuList.YEARLY};

    // Product id of the 1 month subscription
    private static final String ONE_MONTH = "video_1month";

    // Product id of the 6 month subscription
    private static final String SIX_MONTH = "video_6month";

    // Product id of the yearly subscription
    private static final String YEARLY = "video_yearly";

}
