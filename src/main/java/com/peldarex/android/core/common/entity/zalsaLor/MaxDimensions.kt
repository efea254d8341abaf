/*
 * Holds a labelled width, height and depth with display text, and can be copied through clone.
 */
package com.peldarex.android.core.common.entity.zalsaLor

data class MaxDimensions(val label: String = "",
                         val width: Int = 0,
                         val height: Int = 0,
                         val depth: Int = 0,
                         val formattedText: String = ""): Cloneable {

    /**
     * A shallow Object.clone copy is enough because every field is an immutable val.
     */
    public override fun clone(): Any = super.clone()
}
