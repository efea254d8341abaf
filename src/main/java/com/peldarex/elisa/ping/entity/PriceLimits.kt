/*
 * Carries an optional maximum price used by filter details.
 */
package com.peldarex.elisa.ping.entity

data class PriceLimits(val max: Int? = null)
