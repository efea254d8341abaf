/*
 * Captures RemotePaymentSummaryDetail as a Gson Type, for the context.deserialize call in
 * OfferConverter.
 */
package com.peldarex.android.core.network

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemotePaymentSummaryDetail

class RemotePaymentSummaryDetailTypeToken : TypeToken<RemotePaymentSummaryDetail?>()
