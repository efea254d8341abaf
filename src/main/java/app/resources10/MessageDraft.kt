package app.resources10

import android.content.Context
import app.action2.ActionParser
import com.peldarex.android.core.common.entity.PeldarexMessage

/**
 * Holds draft state. It starts with empty text, no message, not sending and zero retries.
 */
class MessageDraft(
    val context: Context,
    val shpNoBindingParsing: ActionParser
) {
    var draftText: String = ""
    var message: PeldarexMessage? = null
    var isSending: Boolean = false
    var retryCount: Int = 0
}
