// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an analytics event a component reports; payment by Adyen is not available, so none is sent anywhere.
package com.adyen.checkout.components.core.internal.analytics

class AnalyticsEvent(val component: String, val type: AnalyticsEventType)
