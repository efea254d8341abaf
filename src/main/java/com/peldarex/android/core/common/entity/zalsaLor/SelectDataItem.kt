/*
 * Selectable list entries (weight ranges, shipping services and package formats), each with a
 * string id and a mutable selected flag, plus cloning that carries the flag over to the copy.
 */
package com.peldarex.android.core.common.entity.zalsaLor

/**
 * Because selected lives in the sealed base and not in the data class constructors, it is left out
 * of equals, hashCode, toString and copy for every subtype.
 */
sealed class SelectDataItem(
    var selected: Boolean = false

) : Cloneable {

    /**
     * Shallow copy through Object.clone, selected included; nested objects such as a
     * ShippingService price stay shared between original and clone.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    abstract val id: String

    data class WeightRange(
        override val id: String = "",
        val min: Int = 0,
        val max: Int = 0,
        val formattedText: String = ""

    ) : SelectDataItem()

    data class ShippingService(
        override val id: String = "",
        val title: String = "",
        val subtitle: String = "",
        val price: ZalsaLorPrice = ZalsaLorPrice(),
        val badgeLabel: String = ""

    ) : SelectDataItem()

    data class PackageFormat(
        override val id: String = "",
        val title: String = "",
        val subtitle: String = "",
        val maxDimensions: MaxDimensions = MaxDimensions(),
        val maxWeight: MaxWeight = MaxWeight(),
        val formattedText: String = ""

    ) : SelectDataItem(), Cloneable {

        // Deep copy: the nested dimension and weight objects are cloned as well
        public override fun clone(): Any {
            val newPackageFormat = PackageFormat(
                id, title, subtitle, maxDimensions.clone() as MaxDimensions,
                maxWeight.clone() as MaxWeight, formattedText
            )
            // selected is not a PackageFormat constructor parameter, so it is set here or the
            // clone would start unselected.
            newPackageFormat.selected = selected
            return newPackageFormat
        }
    }

}
