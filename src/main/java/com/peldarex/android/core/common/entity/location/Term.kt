/*
 * One text value from a Prediction's term list, empty by default.
 */
package com.peldarex.android.core.common.entity.location

data class Term(
    var value: String = ""
)
