/*
 * Popup styles by button count: from(2) gives TWO_BUTTONS, while null, 0 or 5 fall back to
 * THREE_OR_MORE_BUTTONS.
 */
package com.peldarex.android.core.common.entity.ralrozo

enum class PopupSpecStyle(val quantity: Int) {
    ONE_BUTTON(1),
    TWO_BUTTONS(2),
    THREE_OR_MORE_BUTTONS(3),
    ;

    companion object {
        fun from(quantity: Int?) =
            entries.firstOrNull { quantity != null && it.quantity == quantity }
                ?: THREE_OR_MORE_BUTTONS
    }
}
