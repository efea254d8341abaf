/*
 * Describes a collection entry (title, item count, links, several media ids, embedded media and
 * tracking properties), with every field nullable.
 */
package com.peldarex.android.core.network.entity

/**
 * As a RemoteDiscoverItemComponent subtype, it can be used wherever that type is expected.
 */
data class RemoteCollection(
    var id: String? = null,
    var title: String? = null,
    var count: Int? = null,
    var description: String? = null,
    var url: String? = null,
    var mediaId: String? = null,
    var mediaIdLandscape: String? = null,
    var mediaIdPortrait: String? = null,
    var media: RemoteMediaItem? = null,
    var shouldTrack: Boolean? = null,
    val shubiProps: RemoteShubiProps? = null
) : RemoteDiscoverItemComponent()
