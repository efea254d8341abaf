/*
 * A header component holding title, subtitle and surtitle text.
 */
package com.peldarex.android.core.common.entity.component

data class HeaderComponent(
    val title: String,
    val subtitle: String,
    val surtitle: String
) : Component()
