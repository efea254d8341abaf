/*
 * Exception carrying one or more PeldarexError values; equality and hash code come only from the
 * error list, and subclasses cannot override them.
 */
package com.peldarex.android.core.common.error

/**
 * Exception holding a list of errors.
 */
open class PeldarexErrorException : Exception {

    /**
     * List of errors
     */
    var errors: List<PeldarexError>

    constructor(error: PeldarexError) {
        errors = emptyList()
        errors = listOf(error)
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    constructor(errors: ArrayList<PeldarexError>) {
        this.errors = errors
    }

    final override fun equals(other: Any?): Boolean {
        return other is PeldarexErrorException &&
            errors == other.errors
    }

    final override fun hashCode(): Int = errors.hashCode()
}
