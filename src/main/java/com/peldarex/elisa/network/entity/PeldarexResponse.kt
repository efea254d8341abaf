package com.peldarex.elisa.network.entity

import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.PeldarexResponse
import core.toPeldarexErrors

// Returns the result of a successful response, otherwise throws the parsed errors
fun <T> PeldarexResponse<T>.mapOrError(): T {
    // A successful response whose result is null still throws the parsed errors.
    return if (isSuccess && result != null) {
        result!!
    } else {
        throw PeldarexErrorException(toPeldarexErrors(this.getErrors()))
    }
}
