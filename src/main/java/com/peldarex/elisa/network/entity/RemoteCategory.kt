/*
 * Wraps an optional category string that is always read back as non-null.
 */
package com.peldarex.elisa.network.entity

class RemoteCategory(private var cat: String? = null) {
    /**
     * A null category yields an empty string.
     */
    fun getCat(): String = cat.orEmpty()
}
