/*
 * Holds the optional next and done call-to-action buttons of a tutorial.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.android.core.network.entity.RemoteFBSButton

data class RemoteShowTutorialButtons(
        val nextCta: RemoteFBSButton?,
        val doneCta: RemoteFBSButton?
)
