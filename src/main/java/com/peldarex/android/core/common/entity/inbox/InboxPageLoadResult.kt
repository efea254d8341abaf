package com.peldarex.android.core.common.entity.inbox

/** Data class to hold all the necessary inbox content. */
data class InboxPageLoadResult(
        val filters: List<InboxFilter>,
        val items: List<InboxItem>,
        val shubiProps: Map<String, String>
)
