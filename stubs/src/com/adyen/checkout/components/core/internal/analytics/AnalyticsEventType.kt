// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the kind of an analytics event; only the kinds that the app's code names.
package com.adyen.checkout.components.core.internal.analytics

enum class AnalyticsEventType {
    SUBMIT,
    DOWNLOAD,
}
