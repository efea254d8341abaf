package app.settings

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The listing subscription settings of the sell flow: a category's subscription tier is fetched
 * on [dispatcher].
 */
class ListingSettings(val dispatcher: CoroutineDispatcher)
