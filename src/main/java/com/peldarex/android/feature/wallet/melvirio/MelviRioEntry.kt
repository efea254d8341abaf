/*
 * Holds one row of the deal timeline as a Parcelable value, with the parcel code generated by
 * @Parcelize from the constructor properties. The var properties (feedback rating and message, the
 * body, feedback and rate-button flags, line and hint colours, and the hint id) can change after
 * construction, while the rest stay fixed.
 */
package com.peldarex.android.feature.wallet.melvirio

import android.os.Parcelable
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.item.FBSButton
import kotlinx.parcelize.Parcelize

/**
 * Because this is a data class, equals, hashCode and copy include the mutable fields, so changing
 * one of them changes the entry's equality.
 */
@Parcelize
data class MelviRioEntry(
    val title: String,
    val subtitle: String,
    val body: String?,
    val media: MediaItem?,
    val rating: Int?,
    var feedbackRating: Int,
    var feedbackMessage: String,
    val cta: FBSButton?,
    val buttons: List<FBSButton?>,
    val askForRating: Boolean,
    val showSubtitle: Boolean,
    val showInlineButton: Boolean,
    val showExpandableArrow: Boolean,
    val showGivenRating: Boolean,
    var showBody: Boolean,
    val showImage: Boolean,
    var showFeedback: Boolean,
    var showRateButton: Boolean,
    val showRateError: Boolean,
    var feedbackBorderColor: Int,
    var feedbackHintTextColor: Int,
    var topLineColor: Int,
    var bottomLineColor: Int,
    val titleTextColor: Int,
    val titleTextSize: Int,
    val iconType: Int,
    val backgroundColor: Int,
    var feedbackHintId: Int
) : Parcelable
