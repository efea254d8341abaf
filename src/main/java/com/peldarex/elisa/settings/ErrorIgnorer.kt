/*
 * A Throwable callback that does nothing, shared as one ready instance.
 */
package com.peldarex.elisa.settings

class ErrorIgnorer : Function1<Throwable, Unit> {

    companion object {
        val IGNORE_ERROR_HANDLER = ErrorIgnorer()
    }

    override fun invoke(p1: Throwable) {
    }
}
