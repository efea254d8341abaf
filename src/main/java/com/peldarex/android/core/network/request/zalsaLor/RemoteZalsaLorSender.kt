package com.peldarex.android.core.network.request.zalsaLor

/**
 * Defaults to empty strings and an empty address, so a no-argument sender still constructs.
 */
data class RemoteZalsaLorSender(
    // the sender's name
    val name: String = "",
    // the sender's company name
    val companyName: String = "",
    // the sender's phone number
    val phone: String = "",
    // the sender's email
    val email: String = "",
    // the sender's address
    val address: RemoteZalsaLorAddress = RemoteZalsaLorAddress()
)
