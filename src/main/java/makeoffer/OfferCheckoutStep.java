/*
 * Three checkout steps, with their entries list built once from values().
 */
package makeoffer;

import kotlin.enums.EnumEntries;

public enum OfferCheckoutStep {
    COLLECT,
    POSTAGE,
    COUNTER_OFFER_POSTAGE;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
