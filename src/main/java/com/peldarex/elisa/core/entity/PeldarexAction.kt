/*
 * Holds an action as an id, a source, an enabled flag and three string-keyed maps, and moves it
 * between Android components as a Parcelable. Equality and hashing look only at the three maps, so
 * two actions with different id, source or isEnabled still compare equal when their maps match.
 * writeToParcel writes the scalar fields first and then each map as a count followed by its
 * entries, and the shared CREATOR handles the reverse direction.
 */
package com.peldarex.elisa.core.entity

import java.util.Objects
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import z5.IndexedParcelCreator
import com.peldarex.android.core.common.entity.ActionId as PeldarexActionType
import java.util.HashMap
import java.util.Locale

public data class PeldarexAction(
        var id: String,
        var source: String,
        var isEnabled: Boolean,
        val params: MutableMap<String, String>,
        val actionTypeChildParams: MutableMap<String, String>,
        val internalParams: MutableMap<String, Parcelable?>) : Parcelable {

    /**
     * Builds a disabled action whose id comes from the UNDEFINED type, with source "unknown" and
     * three new, empty HashMaps that the caller can fill.
     */
    public constructor() : this(
        id = PeldarexActionType.UNDEFINED.id(),
        source = "unknown",
        isEnabled = false,
        params = HashMap(),
        actionTypeChildParams = HashMap(),
        internalParams = HashMap()
    )

    /** The same map as params, under the name the older collection screen reads. */
    @JvmField
    val parameters: MutableMap<String, String> = params

    companion object {
        // Shared creator; the index selects the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexAction> = IndexedParcelCreator(16)
    }

    /**
     * Throws IllegalArgumentException when id, upper-cased, names no PeldarexActionType constant.
     * Locale.ROOT makes the case mapping independent of the device language.
     */
    val actionType: PeldarexActionType
        get() = PeldarexActionType.valueOf(id.uppercase(Locale.ROOT))

    /**
     * Writes the key "source" into params, not the source property; params {} becomes
     * {"source"="action_item"}, while an existing value such as "x" is left alone.
     */
    public fun applyDefaultSource() {
        if (params["source"] == null) {
            params["source"] = "action_item"
        }
    }

    public fun getParam(key: String): String? = params[key]

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
            if (this === other) true
            else if (other == null || javaClass != other.javaClass) false else {
                other as PeldarexAction
                params == other.params && actionTypeChildParams == other.actionTypeChildParams &&
                        internalParams == other.internalParams
            }

    /**
     * Non-null internalParams values must be Intents or the cast throws ClassCastException; null
     * values add 0, and summing makes the result independent of map order.
     */
    override fun hashCode(): Int {
        var result = params.hashCode()
        result = 31 * result + actionTypeChildParams.hashCode()
        // Internal params hold intents; their filter hash is used
        var internalHash = 0
        for (value in internalParams.values) {
            internalHash += Objects.hashCode((value as Intent?)?.filterHashCode())
        }
        result = 31 * result + internalHash
        return result
    }

    /**
     * super.toString() is Object's class name plus the hex hashCode, so the text changes whenever
     * the maps change.
     */
    override fun toString() = "${super.toString()}: $id"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(source)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(params.size)
        for ((key, value) in params) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(actionTypeChildParams.size)
        for ((key, value) in actionTypeChildParams) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(internalParams.size)
        for ((key, value) in internalParams) {
            out.writeString(key)
            out.writeParcelable(value, flags)
        }
    }
}
