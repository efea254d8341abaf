package app.settings

import app.core.handlers.RestrictionHandler

/**
 * The listing subscription settings of the sell flow: the kind 11 handler (dispatcher, api and
 * subscription-tier mapper). A category's subscription tier is fetched on its dispatcher.
 */
typealias ListingSettings = RestrictionHandler
