/*
 * Pairs a maximum image count with a maximum free image count.
 */
package com.peldarex.android.core.common.entity.photos

data class Limits(
	val maxImages: Int,
	val maxFreeImages: Int
)
