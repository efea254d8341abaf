/*
 * An immutable purchase option: display texts, a credits flag, an optional saving text, and a
 * DialogActionListener.
 */
package app.resources3

import app.item.question.DialogActionListener

data class IAPEntity(
    val id: String,
    val duration: String,
    val hasCredits: Boolean,
    val price: String,
    val saving: String?,
    val onClickListener: DialogActionListener
)
