package usecase

import analytics.EventTracker
import app.network.api.PeldarexApi2

/**
 * The share-image screen's share use case: holds the API client and the event tracker that its
 * injector hands in.
 */
class ItemShareUseCase(
    val peldarexService: PeldarexApi2,
    val eventTracker: EventTracker,
)
