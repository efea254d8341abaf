/*
 * One menu action, keyed by an activity string, with an optional string resource, error text and
 * string parameters. The error title and message come from fixed parameter keys.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContextualMenuItem(
    val activity: String,
    @StringRes var textResId: Int = 0,
    val errorText: String? = null,
    val parameters: Map<String, String>? = null
) : Parcelable {

    /**
     * Null when parameters is null or has no entry for the key.
     */
    val zalreTraErrorTitle
        get() = parameters?.get(CANCEL_DEAL_ERROR_TITLE)

    val zalreTraErrorMessage
        get() = parameters?.get(CANCEL_DEAL_ERROR_MESSAGE)

    companion object {
        private const val CANCEL_DEAL_ERROR_TITLE = "header"
        private const val CANCEL_DEAL_ERROR_MESSAGE = "text"
    }
}
