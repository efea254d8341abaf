/*
 * Lists the dialog actions that address data carries. NONE is AddressInformation's default.
 */
package com.peldarex.android.core.common.entity.address

enum class DialogAction {
    ACCEPT_OFFER,
    CONFIRM_OFFER,
    BUY_NOW,
    NONE,
}
