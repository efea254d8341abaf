package data

import javax.inject.Inject

/**
 * The delivery price estimator's repository, as DeliveryPriceViewModel receives it. The view model
 * keeps it and calls no member on it.
 */
class DeliveryPriceEstimatorRepo @Inject constructor()
