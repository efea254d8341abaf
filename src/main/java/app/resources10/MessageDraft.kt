package app.resources10

import android.content.Context
import app.action2.ActionParser
import com.peldarex.android.core.common.entity.PeldarexMessage

/**
 * Holds the pending terms message from the ping and its accept action's label and index. It
 * starts with no message, an empty label, index zero and nothing pending.
 */
class MessageDraft(
    val context: Context,
    val shpNoBindingParsing: ActionParser
) {
    var acceptLabel: String = ""
    var termsMessage: PeldarexMessage? = null
    var termsPending: Boolean = false
    var acceptIndex: Int = 0
}
