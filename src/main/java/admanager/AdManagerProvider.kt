package admanager

/**
 * Hands the ad slots the ad manager session they load under; the app-of-the-day presenter keeps it.
 */
class AdManagerProvider
