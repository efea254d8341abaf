/*
 * Describes one timeline item: its type, texts, optional media, rating, date and call-to-action
 * button, plus further buttons.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcelable
import com.peldarex.android.core.common.deal.TimelineType
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.item.FBSButton
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Parcelize generates the Parcelable code from these constructor properties; the defaults let
 * callers set only the fields they need, with type falling back to NONE.
 */
@Parcelize
data class TimelineEntry(val type: TimelineType = TimelineType.NONE,
                         val title: String = "",
                         val subtitle: String = "",
                         val body: String? = null,
                         val media: MediaItem? = null,
                         val rating: Int? = null,
                         val date: DateTime? = null,
                         val cta: FBSButton? = null,
                         val buttons: List<FBSButton> = emptyList()): Parcelable
