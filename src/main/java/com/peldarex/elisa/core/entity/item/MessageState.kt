/*
 * Lists the states a message can be in, including NONE.
 */
package com.peldarex.elisa.core.entity.item

enum class MessageState {
    SENDING,
    ERROR,
    SENT,
    NONE
}
