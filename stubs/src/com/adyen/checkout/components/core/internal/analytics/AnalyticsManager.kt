// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the component's analytics reporter; payment by Adyen is not available, so no implementation sends events.
package com.adyen.checkout.components.core.internal.analytics

interface AnalyticsManager {
    fun trackEvent(event: AnalyticsEvent)
}
