/*
 * Plain exception type that adds no message, cause or fields.
 */
package com.peldarex.elisa.network

class ShpInternetConnectionException : Exception()
