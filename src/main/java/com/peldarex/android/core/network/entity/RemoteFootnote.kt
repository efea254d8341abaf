/*
 * Holds three nullable strings named trial, subscribe and cancel.
 */
package com.peldarex.android.core.network.entity

data class RemoteFootnote(val trial: String?, val subscribe: String?, val cancel: String?)
