/*
 * Lists the cascader kinds as a Parcelable enum that can be passed in Android parcels.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CascaderType : Parcelable {
    ListableCategories, FilterableCategories, Undefined
}
