/*
 * Groups the heading text, description, ctaText and DeliveryItem rows shown together.
 */
package com.peldarex.android.core.common.entity

data class DeliveryOptionsContent(
    val title: String = "",
    val description: String = "",
    val ctaText: String = "",
    val options: List<DeliveryItem> = emptyList(),
)
