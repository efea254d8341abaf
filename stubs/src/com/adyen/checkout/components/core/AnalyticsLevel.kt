// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: how much analytics a component would send.
package com.adyen.checkout.components.core

enum class AnalyticsLevel {
    ALL,
    NONE,
}
