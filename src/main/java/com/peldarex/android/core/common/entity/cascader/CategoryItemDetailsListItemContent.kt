/*
 * Holds one taxonomy property for a details list row, with its current value and error message.
 * Label, key and mandatory are copied from the property when the object is built.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItemDetailsListItemContent(
    val property: TaxonomyProperty,
    val existingValue: String? = null,
    val errorMessage: String? = null
) : Parcelable {

    // Derived from the property, so not written to the parcel
    @IgnoredOnParcel
    val label: String = property.label

    @IgnoredOnParcel
    val key: String = property.name

    @IgnoredOnParcel
    val mandatory: Boolean = property.mandatory
}
