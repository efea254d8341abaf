/*
 * Exception carrying a server error message, an optional ErrorResult and a list of further server
 * errors.
 */
package com.peldarex.android.network

import com.peldarex.android.core.common.entity.network.ErrorResult

class ShpServerException(
    val serverError: String,
    val errorResult: ErrorResult?,
    val serverErrors: List<Object>
) : Exception() {

    constructor() : this("", null, emptyList())
}
