/*
 * Holds one action entry for a discover listing, with display text, media, an action stack, a
 * call-to-action label and colour, a design type and a tracking flag.
 */
package com.peldarex.android.core.network.entity

/**
 * Every property is nullable and defaults to null; only actions and shubiProps are read-only.
 */
data class RemoteActionItem(
    var id: String? = null,
    var title: String? = null,
    var media: RemoteMediaItem? = null,
    val actions: RemotePeldarexActionStack? = null,
    var cta: String? = null,
    var ctaColor: String? = null,
    var designType: String? = null,
    var shouldTrack: Boolean? = null,
    val shubiProps: RemoteShubiProps? = null
) : RemoteDiscoverItemComponent()
