/*
 * Builds a Gson that reads and writes JSON keys in lower case with underscores, and sends a set of
 * network and cascader types through custom adapters instead of plain reflection. Each adapter is
 * registered for one exact class, so Gson calls it only where that class itself is the requested
 * type, never for its subclasses. An adapter that passes a subclass type back to its context is
 * therefore not called again for it. Callers get these adapters only through createGson, not
 * through a plain Gson().
 */
package com.peldarex.android.core.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.InputBaseType
import com.peldarex.android.core.network.cascader.CascaderJsonDeserializer
import com.peldarex.android.core.network.cascader.CascaderJsonSerializer
import com.peldarex.android.core.network.cascader.RemoteCascaderJsonDeserializer
import com.peldarex.android.core.network.component.RemoteActionCardDataDeserializer
import com.peldarex.android.core.network.component.RemoteCarouselDataDeserializer
import com.peldarex.android.core.network.component.RemoteComponentJsonDeserializer
import com.peldarex.android.core.network.component.RemoteDiscoverItemComponentDeserializer
import com.peldarex.android.core.network.component.RemoteParcelComponentDeserializer
import com.peldarex.android.core.network.entity.RemoteCancelInfo
import com.peldarex.android.core.network.entity.RemoteCascader
import com.peldarex.android.core.network.entity.RemoteDiscoverItemComponent
import com.peldarex.android.core.network.entity.RemotePaymentSummary
import com.peldarex.android.core.network.entity.RemoteShubiProps
import com.peldarex.android.core.network.entity.component.RemoteActionCardData
import com.peldarex.android.core.network.entity.component.RemoteCarouselData
import com.peldarex.android.core.network.entity.component.RemoteComponent
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import com.peldarex.android.core.network.entity.filters.RemoteInput
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponents
import com.peldarex.android.core.network.filters.RemoteFilterDeserializer
import com.peldarex.android.core.network.filters.RemoteInputDeserializer
import org.joda.time.DateTime

object NetworkGsonFactory {

  @JvmStatic
  fun createGson(): Gson {
    // The naming policy maps a field such as createdAt to the key created_at in both directions.
    // Cascader.Item.Details gets its deserializer and its serializer as two separate
    // registrations. An adapter that handles only one direction leaves the other to the next
    // adapter that matches the same type, so both reading and writing of Details reach custom
    // code. Each call returns a new Gson with the same settings.
    return GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(DateTime::class.java, DateTimeConverter())
        .registerTypeAdapter(RemoteParcelComponents::class.java, RemoteParcelComponentDeserializer())
        .registerTypeAdapter(RemotePaymentSummary::class.java, OfferConverter())
        .registerTypeAdapter(RemoteCascader.Item.Details::class.java, RemoteCascaderJsonDeserializer())
        .registerTypeAdapter(Cascader.Item.Details::class.java, CascaderJsonDeserializer())
        .registerTypeAdapter(Cascader.Item.Details::class.java, CascaderJsonSerializer())
        .registerTypeAdapter(InputBaseType::class.java, TaxonomyInputTypeJsonSerializer())
        .registerTypeAdapter(InputBaseType::class.java, TaxonomyInputTypeJsonDeserializer())
        .registerTypeAdapter(RemoteInput::class.java, RemoteInputDeserializer())
        .registerTypeAdapter(RemoteFilter::class.java, RemoteFilterDeserializer())
        .registerTypeAdapter(RemoteDiscoverItemComponent::class.java, RemoteDiscoverItemComponentDeserializer())
        .registerTypeAdapter(RemoteComponent::class.java, RemoteComponentJsonDeserializer())
        .registerTypeAdapter(RemoteActionCardData::class.java, RemoteActionCardDataDeserializer())
        .registerTypeAdapter(RemoteCarouselData::class.java, RemoteCarouselDataDeserializer())
        .registerTypeAdapter(RemoteShubiProps::class.java, RemoteShubiPropsJsonDeserializer())
        .registerTypeAdapter(RemoteCancelInfo::class.java, CancelledDeserializer())
        .create()
  }
}
