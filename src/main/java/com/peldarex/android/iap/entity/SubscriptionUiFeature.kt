/*
 * Holds mutable styling for a subscription view: background gradient colours and angle, button
 * text colour, and view text.
 */
package com.peldarex.android.iap.entity

data class SubscriptionUiFeature(var backgroundGradientFromColour: String? = null, var backgroundGradientToColour: String? = null, var backgroundGradientAngle: Int = 0, var buttonTextColour: String? = null, var viewText: String = "")
