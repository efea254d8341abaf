/*
 * Holds a topic id and title as one value, compared field by field.
 */
package com.peldarex.android.core.common.entity.search

data class Suggestion (
    val topicId: String,
    val title: String
)
