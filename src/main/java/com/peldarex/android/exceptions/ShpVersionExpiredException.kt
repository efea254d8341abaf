package com.peldarex.android.exceptions

/**
 * The server no longer accepts this app version; the error handler opens the version expired screen.
 */
class ShpVersionExpiredException : Exception()
