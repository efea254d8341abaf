/*
 * Holds a labelled, prefixed integer weight with display text, and can be copied through clone.
 */
package com.peldarex.android.core.common.entity.zalsaLor

data class MaxWeight(val label: String = "",
                     val prefix: String = "",
                     val value: Int = 0,
                     val formattedText: String = ""): Cloneable {

    /**
     * Copying fields is enough because all of them are immutable vals.
     */
    public override fun clone(): Any = super.clone()
}
