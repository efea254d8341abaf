/*
 * Names six in-app purchase screens; IAPActivitySwitchMap numbers them 1 to 6.
 */
package app.iap;

import kotlin.enums.EnumEntries;

public enum IAPActivity {
    LISTING_ITEM_ACTIVITY,
    LISTING_SUBSCRIPTION_ACTIVITY,
    OVERLAY_ACTIVITY,
    PROMOTE_ITEM_ACTIVITY,
    STORE_ACTIVITY,
    SUBSCRIPTION_ACTIVITY;

    private static final EnumEntries ENTRIES  = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
