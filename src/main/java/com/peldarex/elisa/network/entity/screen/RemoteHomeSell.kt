/*
 * Carries a remote payload made of a component list and one optional, nullable ad component.
 */
package com.peldarex.elisa.network.entity.screen

import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import com.peldarex.android.core.network.entity.component.RemoteComponent

data class RemoteHomeSell(val content: List<RemoteComponent>, val aotd: RemoteAdComponent?)
