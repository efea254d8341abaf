/*
 * Postal address as four text fields, each defaulting to empty.
 */
package com.peldarex.android.core.common.entity.zalsaLor

data class ZalsaLorAddress(
    val value: String = "",
    val optionalLine: String = "",
    val postcode: String = "",
    val city: String = ""
)
