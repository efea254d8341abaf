/*
 * Parcelable tag with a type, a value and a list of items; Parcelize generates the parcel code,
 * while equals and hashCode are written out.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcelable
import android.text.TextUtils

import kotlinx.parcelize.Parcelize

@Parcelize
data class PeldarexTag(
    val type: String? = null,
    val value: String? = null,
    val list: List<PeldarexTagListItem>? = null
) : Parcelable {

    /**
     * Collects each item's value in list order and uses an empty string for a null value; a null
     * list gives an empty result.
     */
    fun getValues(): List<String> = mutableListOf<String>().apply {
        list?.forEach { add(it.value ?: "") }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PeldarexTag
        if (type != other.type) return false
        if (value != other.value) return false
        if (list != other.list) return false
        return true
    }

    // Only the type contributes to the hash; an empty type hashes to 0
    override fun hashCode(): Int = if (TextUtils.isEmpty(type)) 0 else type?.hashCode() ?: 0
}
