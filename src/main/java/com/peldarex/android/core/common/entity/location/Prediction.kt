/*
 * One prediction with description, placeId, reference and Term list, all empty by default.
 */
package com.peldarex.android.core.common.entity.location

data class Prediction(
    var description: String = "",
    var placeId: String = "",
    var reference: String = "",
    var terms: ArrayList<Term> = ArrayList()
)
