package makeoffer;

import enums.EnumEntries;

/**
 * Declaration order sets the ordinals and the entries order, so reordering changes both.
 */
public enum OfferCheckoutStep {
    COLLECT,
    POSTAGE,
    COUNTER_OFFER_POSTAGE;

    private static final EnumEntries entries = com.bumptech.glide.b_2.d(values());
}
