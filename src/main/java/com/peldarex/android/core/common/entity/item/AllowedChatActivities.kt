/*
 * Maps each allowed chat activity to its wire string.
 */
package com.peldarex.android.core.common.entity.item

enum class AllowedChatActivities(val activity: String) {
    SEND_MESSAGE("send_message"),
    SEND_IMAGE("send_image"),
    SEND_LOCATION("send_location");
}
