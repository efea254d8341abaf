/*
 * A plain Exception subtype with no message or cause, which callers can tell apart only by its
 * type.
 */
package com.peldarex.android.core.network

class ShpInternetConnectionException : Exception()
