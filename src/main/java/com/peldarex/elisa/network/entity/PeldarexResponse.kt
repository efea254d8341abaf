package com.peldarex.elisa.network.entity

import app.common.network.error.handling.ErrorHandler

// Returns the result of a successful response, otherwise throws the parsed errors
fun <T> PeldarexResponse<T>.mapOrError(): T {
    // A successful response whose result is null still throws the parsed errors.
    return if (isSuccess() && getResult() != null) {
        getResult()!!
    } else {
        throw ErrorHandler.parsePeldarexErrors(this.getErrors())
    }
}
