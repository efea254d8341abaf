package com.peldarex.android.core.common.entity.item

/**
 * The MessageState Enum describes the state of a message.
 */
enum class MessageState {
    /**
     * Reordering these constants changes their ordinal values.
     */
    SENDING, ERROR, SENT, NONE
}
