/*
 * Bundles an optional premium call-to-action with an optional footnote; either may be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteFooter(
    val cta: RemotePremiumCTA?,
    val footnote: RemoteFootnote?
)
