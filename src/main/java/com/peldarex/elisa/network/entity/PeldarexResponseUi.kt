/*
 * Bundles the UI parts a network response may carry into one immutable value.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.elisa.core.entity.UiDict
import com.peldarex.android.core.network.entity.RemoteLayout
import com.peldarex.android.core.network.entity.RemoteOfferSheet
import com.peldarex.android.core.network.entity.RemoteUiBanner

/**
 * Each field is nullable with no default, so callers must handle any part being absent.
 */
data class PeldarexResponseUi(
        val banners: List<RemoteUiBanner>?,
        val offerSheet: RemoteOfferSheet?,
        val dict: UiDict?,
        val layout: RemoteLayout?)
