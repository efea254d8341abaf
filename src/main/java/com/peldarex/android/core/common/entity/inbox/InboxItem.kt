package com.peldarex.android.core.common.entity.inbox

import com.peldarex.android.core.common.entity.PeldarexAction
import org.joda.time.DateTime

/** Entity of inbox item related data. */
data class InboxItem(
        val id: String = "",
        val date: DateTime = DateTime(),
        val isSeen: Boolean = true,
        val isCancelled: Boolean = false,
        val content: InboxItemContent = InboxItemContent(),
        val leftComponent: InboxItemComponent = InboxItemComponent.NONE,
        val rightComponent: InboxItemComponent = InboxItemComponent.NONE,
        val actions: List<PeldarexAction> = emptyList(),
        val ctas: List<InboxCta> = emptyList(),
        val shubiProperties: Map<String, String> = emptyMap(),
        val tags: List<InboxItemTag> = emptyList(),
)
