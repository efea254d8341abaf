/*
 * Wraps one or more PeldarexError values as a throwable; two instances are equal, and hash alike,
 * exactly when their error lists are equal.
 */
package com.peldarex.elisa.core.error

open class PeldarexErrorException : Exception {

    var errors: List<PeldarexError> = emptyList()

    constructor(error: PeldarexError) {
        this.errors = listOf(error)
    }

    constructor(errors: List<PeldarexError>) {
        this.errors = errors
    }

    override fun equals(other: Any?): Boolean {
        return other is PeldarexErrorException && errors == other.errors
    }

    override fun hashCode(): Int {
        return errors.hashCode()
    }
}
