package com.peldarex.android.feature.wallet.melvirio

/**
 * A change of the deal summary's feedback: only tracked, or to be sent as the deal's rating.
 */
sealed class FeedbackEffect {
  object TrackFeedback : FeedbackEffect()

  data class SendFeedback(val rating: Int, val feedback: String) : FeedbackEffect()
}
