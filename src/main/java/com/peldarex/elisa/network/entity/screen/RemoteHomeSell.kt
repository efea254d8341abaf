package com.peldarex.elisa.network.entity.screen

import com.peldarex.elisa.network.entity.component.RemoteAdComponent
import com.peldarex.elisa.network.entity.component.RemoteComponent

/**
 * Home sell screen payload; aotd is null when the response carries none.
 */
data class RemoteHomeSell(val content: List<RemoteComponent>, val aotd: RemoteAdComponent?)
