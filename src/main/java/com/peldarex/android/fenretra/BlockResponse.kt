package com.peldarex.android.fenretra

import com.peldarex.android.core.network.entity.PeldarexResponse

/** The server's answer to a block request; successful when the response reports success. */
class BlockResponse(val body: PeldarexResponse<Any>) {

    val isSuccessful: Boolean
        get() = body.isSuccess
}
