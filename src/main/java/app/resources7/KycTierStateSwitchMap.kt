package app.resources7

/**
 * The case that each [KycRequirement] takes in the wallet's verification step, by ordinal: tier 2
 * alone opens the help center (1), tier 2 and 3 the tier-2 verification with a bank statement to
 * follow (2), tier 3 alone the help center for the bank statement (3).
 */
object KycTierStateSwitchMap {
    @JvmField
    val switchMap = IntArray(KycRequirement.values().size).also {
        it[KycRequirement.KYC_TIER_2_REQUIRED.ordinal] = 1
        it[KycRequirement.KYC_TIER_2_AND_3_REQUIRED.ordinal] = 2
        it[KycRequirement.KYC_TIER_3_REQUIRED.ordinal] = 3
    }
}
