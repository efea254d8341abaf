// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an analytics event a component reports; payment by Adyen is not available, so none is sent anywhere.
package com.adyen.checkout.components.core.internal.analytics

class AnalyticsEvent(val component: String, val type: AnalyticsEventType) {

    /** The element the event is about (a button, for example); the other details stay unset. */
    var target: String? = null

    constructor(
        component: String,
        type: AnalyticsEventType,
        target: String?,
        issuer: String?,
        validationErrorCode: String?,
        validationErrorMessage: String?,
    ) : this(component, type) {
        this.target = target
    }
}
