/*
 * Groups one Int for each location preset kind with a flag for hiding labels.
 */
package com.peldarex.elisa.core.entity.settings

data class LocationPresetConfig(
        var drawableHome: Int,
        var drawableWork: Int,
        var drawablePartner: Int,
        var drawableOther: Int,
        var hideLabel: Boolean
)
