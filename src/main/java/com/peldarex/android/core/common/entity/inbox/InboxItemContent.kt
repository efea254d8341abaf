package com.peldarex.android.core.common.entity.inbox

/** This data class represents a container that holds the header and body text of an inbox item. */
data class InboxItemContent(val header: String? = "", val body: String = "")
