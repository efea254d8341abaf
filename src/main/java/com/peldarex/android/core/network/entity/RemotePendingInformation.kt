/*
 * Groups optional pending email, SMS and email-signup records, any of which may be null.
 */
package com.peldarex.android.core.network.entity

data class RemotePendingInformation(
    val email: RemotePendingEmail? = null,
    val sms: RemotePendingSms? = null,
    val emailSignup: RemotePendingEmailSignup? = null
)
