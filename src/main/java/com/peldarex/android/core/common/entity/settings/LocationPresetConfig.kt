/*
 * Holds one drawable value per location preset, plus a flag for hiding labels.
 */
package com.peldarex.android.core.common.entity.settings

data class LocationPresetConfig(
    var drawableHome: Int,
    var drawableWork: Int,
    var drawablePartner: Int,
    var drawableOther: Int,
    var hideLabel: Boolean
)
