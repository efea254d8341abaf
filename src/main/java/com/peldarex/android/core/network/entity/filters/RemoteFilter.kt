/*
 * Models filter definitions sent by the server as a closed set of subtypes under one open base
 * class. Each subtype holds a name, a trigger that describes how the filter control looks, an
 * input, and a value whose type depends on the subtype. Each subtype re-declares the three shared
 * properties as its own constructor properties and also passes them to the base, so an instance
 * stores them twice, and reads go through the overriding accessors.
 */
package com.peldarex.android.core.network.entity.filters

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.ping.RemoteCategoryFilterDetails
import com.peldarex.android.core.network.entity.ping.RemotePingFilter

/**
 * The base fields are marked transient, and Gson skips transient fields by default. So when a
 * subtype is serialized, only its own overriding fields are written, and the keys name,
 * filterTrigger and input each appear once.
 */
open class RemoteFilter(

    @Transient open var name: String?,
    @Transient open var filterTrigger: Trigger?,
    @Transient open var input: RemoteInput?

) {

    data class Trigger(
            var label: String?,
            var icon: RemoteIconAsset?,
            var showChevron: Boolean?,
            var style: String?
    )


    /**
     * The value is kept as a raw JsonElement, so its shape is not checked during parsing and the
     * code that reads it must interpret it.
     */
    data class ListSelect(

            override var name: String?,
            override var filterTrigger: Trigger?,
            override var input: RemoteInput?,

            var value: JsonElement?

    ): RemoteFilter(name, filterTrigger, input)

    data class ListMultiSelect(

            override var name: String?,
            override var filterTrigger: Trigger?,
            override var input: RemoteInput?,

            var value: JsonElement?

    ): RemoteFilter(name, filterTrigger, input)

    data class SearchableMultiListSelect(

        override var name: String?,
        override var filterTrigger: Trigger?,
        override var input: RemoteInput?,
        var value: JsonElement?

    ) : RemoteFilter(name, filterTrigger, input)


    data class LegacyLocationMap(

            override var name: String?,
            override var filterTrigger: Trigger?,
            override var input: RemoteInput?,

            var value: LegacyLocationValueMap?

    ): RemoteFilter(name, filterTrigger, input) {

        data class LegacyLocationValueMap(


                val radius: Int?,

                val location: LatLngLocation

        ) {

            data class LatLngLocation(

                    val lat: Double,

                    val lng: Double

            )

        }

    }

    data class StringMap(

            override var name: String?,
            override var filterTrigger: Trigger?,
            override var input: RemoteInput?,

            var value: Map<String, String>?

    ): RemoteFilter(name, filterTrigger, input)

    data class IntMap(

            override var name: String?,
            override var filterTrigger: Trigger?,
            override var input: RemoteInput?,

            var value: Map<String, Int>?

    ): RemoteFilter(name, filterTrigger, input)

    /**
     * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. The
     * JSON key "val" is a Kotlin keyword, so it is bound to value through SerializedName.
     */
    data class LegacyFilterGroup(

            override var name: String? = null,
            override var filterTrigger: Trigger? = null,
            override var input: RemoteInput? = null,

            val type: String? = null,

            @SerializedName("val")
            val value: String? = null,

            val param: String? = null,

            val defaultSort: String? = null,

            val list: List<RemotePingFilter>? = null,

            val defaultList: List<String>? = null,

            val defaultSortList: List<String>? = null,

            val defaultFilterDetails: RemoteCategoryFilterDetails? = null

    ) : RemoteFilter(name, filterTrigger, input)

    data class SimpleString(

            override var name: String?,
            override var filterTrigger: Trigger?,
            override var input: RemoteInput?,

            var value: String?

    ): RemoteFilter(name, filterTrigger, input)

    /**
     * A single shared instance whose name, trigger and input are all null. It has no value field,
     * and since it is an object rather than a data class, it is equal only to itself.
     */
    object Undefined: RemoteFilter(null, null, null)

}
