/*
 * Holds the premium store payload as nullable fields: subscription tiers, the active subscription
 * type, links, small print and the default tab.
 */
package com.peldarex.android.core.network.entity.iap

import com.peldarex.android.core.network.entity.RemoteLink
import com.peldarex.android.core.network.entity.RemoteSubscriptionTier

/**
 * No field has a default, so every construction must pass all five values, even when they are
 * null.
 */
public data class RemotePremiumStore(
  val subscriptions: List<RemoteSubscriptionTier>?,
  val activeSubscriptionType: String?,
  val links: List<RemoteLink>?,
  val smallprint: String?,
  val defaultTab: String?
)
