/*
 * Holds one vehicle record as an immutable data class whose fields are all nullable. Mileage is a
 * bare Int, and its unit is carried separately as a string in mileageUnit.
 */
package com.peldarex.android.core.network.entity

/**
 * Unlike the sibling entities, no parameter has a default, so callers must pass all fifteen
 * values, even when they are null.
 */
data class RemoteAutomobile(val cap: String?,
                            val makeId: String?,
                            val make: String?,
                            val modelId: String?,
                            val model: String?,
                            val mileageUnit: String?,
                            val mileage: Int?,
                            val year: Int?,
                            val bodyType: String?,
                            val transmission: String?,
                            val fuel: String?,
                            val seats: Int?,
                            val doors: Int?,
                            val color: String?,
                            val vrm: String?)
