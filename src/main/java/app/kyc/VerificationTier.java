package app.kyc;

import enums.EnumEntries;

/**
 * Declaration order sets ordinals: TIER_2_FRONT 0, TIER_2_BACK 1, TIER_3 2.
 */
public enum VerificationTier {
    TIER_2_FRONT,
    TIER_2_BACK,
    TIER_3,
    ;

    private static final /* synthetic */ EnumEntries ENTRIES = com.bumptech.glide.b_2.d(values());
}
