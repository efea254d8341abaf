/*
 * Pairs a nullable id with an action that stays a raw Gson JsonObject instead of a typed class.
 */
package com.peldarex.elisa.network.entity

import com.google.gson.JsonObject

data class RemotePaymentResultInformation(val id: String?, val action: JsonObject?)
