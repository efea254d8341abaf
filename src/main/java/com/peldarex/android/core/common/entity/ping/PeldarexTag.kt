package com.peldarex.android.core.common.entity.ping

import android.os.Parcelable
import android.text.TextUtils

import kotlinx.parcelize.Parcelize

/**
 * A tag with a type, a value and an optional list of items.
 */
@Parcelize
data class PeldarexTag(
    val type: String? = null,
    val value: String? = null,
    val list: List<PeldarexTagListItem>? = null
) : Parcelable {
    /**
     * Values of all list items, with missing values as empty strings.
     */
    val values: List<String>
        get() {
            // A null list yields an empty result.
            val values: MutableList<String> = ArrayList()
            list?.map { values.add(it.value ?: "")}
            return values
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

    /**
     * Hashes only the type, which equals also compares, so equal tags share a hash. A null or
     * empty type gives 0.
     */
    override fun hashCode(): Int = if (
        TextUtils.isEmpty(type)
    ) {
        0
    } else {
        type.hashCode()
    }
}
