/*
 * One weight range whose bounds are kept as strings; serviceTypes can be reassigned, unlike the
 * other fields.
 */
package com.peldarex.elisa.network.entity

data class RemoteWeightRange(val id: String?, val min: String?, val max: String?, var serviceTypes: List<String>?)
