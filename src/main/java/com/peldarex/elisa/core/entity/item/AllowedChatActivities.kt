/*
 * Maps each permitted chat activity to its string identifier, such as send_message.
 */
package com.peldarex.elisa.core.entity.item

enum class AllowedChatActivities(val activity: String) {
    SEND_MESSAGE("send_message"),
    SEND_IMAGE("send_image"),
    SEND_LOCATION("send_location")
}
