/*
 * Holds optional price limits for a filter set's default details.
 */
package com.peldarex.elisa.ping.entity

data class FilterDetails(val price: PriceLimits? = null)
