/*
 * Holds rmPrivacyPolicyCheckbox and rmTermsCheckbox as strings, each defaulting to empty.
 */
package com.peldarex.android.core.common.entity.zalsaLor

data class ZalsaLorSummary(
        val rmPrivacyPolicyCheckbox: String = "",
        val rmTermsCheckbox: String = ""
)
