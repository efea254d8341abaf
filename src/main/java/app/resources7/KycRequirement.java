/*
 * Holds three requirement values, tier 2, tier 3 or both, with Kotlin enum entries.
 */
package app.resources7;

import kotlin.enums.EnumEntries;

public enum KycRequirement {
    KYC_TIER_2_REQUIRED,
    KYC_TIER_3_REQUIRED,
    KYC_TIER_2_AND_3_REQUIRED;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
