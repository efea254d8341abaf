/*
 * Names the string keys of notification payload values. A key can differ from its constant name,
 * as TIMESTAMP uses tsp and SOUND_URI uses sound.
 */
package com.peldarex.android.core.common.entity

/**
 * field is a var, so assigning it changes the key for every user of that constant.
 */
enum class NotificationDataField(var field: String) {
    RICH_NOTIFICATION("rich_notification"),
    MESSAGE("message"),
    ITEM_TITLE("item_title"),
    MEDIA_ID("media_id"),
    URL("url"),
    STREAM_ID("stream_id"),
    STREAM_MESSAGE("stream_message"),
    SOUND_URI("sound"),
    BADGE("badge"),
    ITEM_ID("item_id"),
    AG_ID("ag_id"),
    ACTIVITY_ID("activity_id"),
    REDIRECT_TO_AG("redirect_to_ag"),
    USER_ID("user_id"),
    NOTIFICATION_ID("notification_id"),
    TIMESTAMP("tsp"),
    IMAGE_URL("image_url"),
    ALERT_QUERY("alert_query"),
    MIN_DATE_START("min_date_start"),
    FROM_USER_ID("from_user_id"),
    TYPE("type"),
}
