/*
 * Sender details for a request; all fields default, including an empty address.
 */
package com.peldarex.elisa.network.request.zalsaLor

data class RemoteZalsaLorSender(
    val name: String = "",
    val companyName: String = "",
    val phone: String = "",
    val email: String = "",
    val address: RemoteZalsaLorAddress = RemoteZalsaLorAddress(),
)
