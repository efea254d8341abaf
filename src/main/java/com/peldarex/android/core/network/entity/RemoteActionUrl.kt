/*
 * Wraps a single optional URL string, which is null when none is given.
 */
package com.peldarex.android.core.network.entity

class RemoteActionUrl(val url: String? = null)
