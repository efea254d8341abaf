// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the components' analytics reporter; no analytics are sent anywhere, so a tracked event is dropped.
package com.adyen.checkout.components.core.internal.analytics

class DefaultAnalyticsManager : AnalyticsManager {
    override fun trackEvent(event: AnalyticsEvent) {}
}
