package com.peldarex.android.fenretra

import android.content.Context
import app.resources10.StringResources
import app.util.CommonUtils

/** Reads the code and message of a failed request for an error dialog. */
object PingErrorUtil {

    /** The code of the first error the failure carries, or 0. */
    fun getErrorCode(error: Throwable): Int = CommonUtils.getErrors(error).firstOrNull()?.code ?: 0

    /** The message of the first error the failure carries, else its own message, else the unknown-error text. */
    fun getErrorMessage(context: Context, error: Throwable): String =
        CommonUtils.getErrors(error).firstOrNull()?.message?.takeIf { it.isNotEmpty() }
            ?: error.message
            ?: context.getString(StringResources.unknown_error)
}
