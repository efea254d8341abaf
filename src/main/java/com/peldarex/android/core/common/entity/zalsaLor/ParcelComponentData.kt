/*
 * Holds the display data for each kind of parcel component as data classes under one sealed
 * parent, with every field defaulted so an empty instance can be built. Copies come from the
 * parent's shallow clone, except SelectData, which rebuilds its item list.
 */
package com.peldarex.android.core.common.entity.zalsaLor

import com.peldarex.android.core.common.entity.component.ParcelComponentCardType
import com.peldarex.android.core.common.entity.component.Style

sealed class ParcelComponentData : Cloneable {
    data class HeaderData(
        val title: String = "",
        val subtitle: String = "",
        val style: Style = Style.NONE
    ) : ParcelComponentData()

    data class DealCardData(
        val cardType: ParcelComponentCardType = ParcelComponentCardType.NONE,
        val card: DealCard = DealCard()
    ) : ParcelComponentData()

    data class MarkdownData(
        val content: String = ""
    ) : ParcelComponentData()

    /**
     * state is the only var field in this file, so it alone can change after construction.
     */
    data class SelectData(
        val title: String = "",
        val subtitle: String = "",
        val list: ArrayList<SelectDataItem> = ArrayList(),
        var state: SelectDataState = SelectDataState.DEFAULT,
        val style: Style = Style.NONE
    ) : ParcelComponentData() {
        // Deep-copies the items; state and style are carried over
        public override fun clone(): Any {
            // A fresh list is needed because ArrayList is mutable; sharing it would let edits to
            // the copy show in the original.
            val cl = ArrayList<SelectDataItem>()
            for (i in list) {
                cl.add(i.clone() as SelectDataItem)
            }
            return SelectData(title, subtitle, cl, state, style)
        }
    }

    /**
     * Object.clone copies fields shallowly, so a DealCardData copy shares the same DealCard object
     * as the original.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
