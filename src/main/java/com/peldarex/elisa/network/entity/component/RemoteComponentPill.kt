/*
 * Data holder for a pill component, with a style, icon, action and label, and every property is
 * nullable and can be reassigned.
 */
package com.peldarex.elisa.network.entity.component

import com.peldarex.elisa.ping.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.component.RemoteStyle

data class RemoteComponentPill(
    var style: RemoteStyle?,
    var icon: RemoteIconAsset?,
    var action: String?,
    var label: String?)
