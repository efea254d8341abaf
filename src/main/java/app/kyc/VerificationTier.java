package app.kyc;

import kotlin.enums.EnumEntries;

/**
 * Declaration order sets ordinals: TIER_2_FRONT 0, TIER_2_BACK 1, TIER_3 2.
 */
public enum VerificationTier {
    TIER_2_FRONT,
    TIER_2_BACK,
    TIER_3,
    ;

    private static final /* synthetic */ EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /** The KYC tier of the step: 2 for the identity document's sides, 3 for the tier-3 document. */
    public int getTier() {
        return this == TIER_3 ? 3 : 2;
    }
}
