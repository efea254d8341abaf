/*
 * Holds a bubble's text, background and foreground strings, and nullable minimum and maximum
 * values.
 */
package com.peldarex.android.core.network.entity

data class RemoteBubble(
    val text : String?,
    val background : String?,
    val foreground : String?,
    val minVal : Double?,
    val maxVal : Double?
)
