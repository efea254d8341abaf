package app.iap;

import enums.EntryList;

/**
 * Six IAP screens; each constant gets its own case number in IAPActivitySwitchMap.
 */
public enum IAPActivity {
    LISTING_ITEM_ACTIVITY,
    LISTING_SUBSCRIPTION_ACTIVITY,
    OVERLAY_ACTIVITY,
    PROMOTE_ITEM_ACTIVITY,
    STORE_ACTIVITY,
    SUBSCRIPTION_ACTIVITY;

    private static final EntryList ENTRIES  = com.bumptech.glide.b_2.d(values());
}
