/*
 * Pairs a weight unit with its list of ranges, and both may be null.
 */
package com.peldarex.elisa.network.entity

data class RemoteWeight(val unit: String?, val ranges: List<RemoteWeightRange>?)
