/*
 * Subtype of RemoteDiscoverItemComponent that keeps only an optional type string, which defaults
 * to null.
 */
package com.peldarex.android.core.network.entity

class RemoteUnknownDiscoverComponent(val type: String? = null) : RemoteDiscoverItemComponent()
