/*
 * Mutable, nullable label, sublabel and action; a plain class, so equality is by identity.
 */
package com.peldarex.android.core.network.entity

class RemoteSuggestion (
    var label : String?,
    var sublabel : String?,
    var action : String?
)
