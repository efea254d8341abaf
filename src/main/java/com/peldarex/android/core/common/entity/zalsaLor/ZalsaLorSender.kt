/*
 * Holds a sender's contact details and address, each defaulting to empty values.
 */
package com.peldarex.android.core.common.entity.zalsaLor

data class ZalsaLorSender(
        val name: String = "",
        val companyName: String = "",
        val phone: String = "",
        val email: String = "",
        val address: ZalsaLorAddress = ZalsaLorAddress()
)
