/*
 * Exception carrying a server error string, an optional single error result and a list of results.
 */
package com.peldarex.android.core.common.network

import com.peldarex.android.core.common.entity.network.ErrorResult

class ShpServerException(
    val serverError: String,
    val errorResult: ErrorResult?,
    val serverErrors: List<ErrorResult>
) : Exception() {

    constructor() : this("", null, emptyList())
}
