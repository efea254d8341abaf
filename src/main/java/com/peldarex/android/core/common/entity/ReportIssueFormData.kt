/*
 * Mutable form input for an issue report. As a data class, it compares image by array identity,
 * not by content.
 */
package com.peldarex.android.core.common.entity

data class ReportIssueFormData(var email: String,
                               var confirmedEmail: String,
                               var description: String,
                               var disputeReason: DisputeReason,
                               var image: ByteArray? = null)
