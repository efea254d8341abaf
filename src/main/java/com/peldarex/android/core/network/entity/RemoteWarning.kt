/*
 * Holds a network warning whose fields all default to null, so any of them may be left out.
 */
package com.peldarex.android.core.network.entity

import com.peldarex.android.core.network.entity.component.RemoteComponentCta

data class RemoteWarning(
        val iconId: String? = null,
        val title: String? = null,
        val message: String? = null,
        val cta: RemoteComponentCta? = null,
)
