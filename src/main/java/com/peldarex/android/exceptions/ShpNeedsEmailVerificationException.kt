/*
 * Exception carrying only an integer error code, exposed to Java as a plain field.
 */
package com.peldarex.android.exceptions

class ShpNeedsEmailVerificationException(@JvmField val errorCode: Int) : Exception()
