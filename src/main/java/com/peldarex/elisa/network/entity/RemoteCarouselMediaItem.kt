/*
 * Data class pairing a nullable id with a nullable media id.
 */
package com.peldarex.elisa.network.entity

data class RemoteCarouselMediaItem(
        val id: String?,
        val mediaId: String?
)
