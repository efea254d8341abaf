package com.peldarex.android.core.common.entity

/**
 * Four values held together, read back by position or by destructuring, like [Triple] with one
 * more.
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
)
