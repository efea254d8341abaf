/*
 * Carries nullable identifiers, texts, an image, alert text, offer amounts and benefits.
 */
package com.peldarex.android.core.network.entity

data class RemoteAcceptOfferScreenConfig(
  val dialogId: String?,
  val activityId: String?,
  val itemId: String?,
  val bidderName: String?,
  val title: String?,
  val image: String?,
  val alertTitle: String?,
  val alertBody: String?,
  val offer: OfferDetails?,
  val benefits: List<Benefit>?,
) {
  /**
   * Amounts are kept as strings, not numbers.
   */
  data class OfferDetails(
    val price: String?,
    val postage: String?,
    val total: String?,
  )

  /**
   * Each benefit may carry an icon asset.
   */
  data class Benefit(
    val title: String?,
    val body: String?,
    val asset: RemoteIconAsset?,
  )
}
