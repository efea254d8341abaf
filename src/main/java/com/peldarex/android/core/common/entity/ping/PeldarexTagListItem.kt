/*
 * Holds one entry of a tag's list as a parcelable value. Equality compares every constructor
 * field, while the hash depends only on the type.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcelable
import android.text.TextUtils

import com.peldarex.android.core.common.entity.image.ImageAssetGroup

import kotlinx.parcelize.Parcelize

@Parcelize
data class PeldarexTagListItem
constructor(
    val key: String? = null,
    val value: String? = null,
    val groupId: String = "default",
    val type: String = "default",
    val imageAssetGroup: ImageAssetGroup = ImageAssetGroup.EMPTY,
    val properties: List<Property> = emptyList()
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PeldarexTagListItem

        if (type != other.type) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (groupId != other.groupId) return false
        if (imageAssetGroup != other.imageAssetGroup) return false
        if (properties != other.properties) return false

        return true
    }

    // Equal items always share a type, so hashing by type alone keeps the equals and hashCode
    // contract. An empty type gives 0, which is also what an empty string hashes to.
    override fun hashCode(): Int = if (
        TextUtils.isEmpty(type)
    ) {
        0
    } else {
        type.hashCode()
    }
}
