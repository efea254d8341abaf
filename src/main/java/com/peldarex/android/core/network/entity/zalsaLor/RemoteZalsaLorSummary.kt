/*
 * Two nullable strings, one for each checkbox field, both null unless supplied.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteZalsaLorSummary(
    val rmPrivacyPolicyCheckbox: String? = null,
    val rmTermsCheckbox: String? = null
)
