package com.peldarex.elisa.listing.secure_delivery.onboarding.steps

/**
 * The pages of the secure delivery onboarding, in slide order: a page's ordinal plus one is its
 * slide number, and the ordinal is what the step fragment and the learn-more sheet pass in their
 * arguments.
 */
enum class OnboardingPageType {
    SellSecure,
    ReachMillions,
    FullProtection,
    NoFees,
    HowItWorks
}
