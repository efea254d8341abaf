/*
 * Plain data holder for tutorial settings, in which every field may be null.
 */
package com.peldarex.elisa.network.entity

data class RemoteShowTutorialConfig(
    val assetId: String?,
    val trackingId: String?,
    val buttons: RemoteShowTutorialButtons?,
    val pageTitles: List<String>?
)
