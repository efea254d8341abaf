/*
 * Pairs a nullable id with an action kept as a raw Gson JsonObject.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.JsonObject

data class RemotePaymentResultInformation(
        val id: String?,
        val action: JsonObject?)
