package data

/**
 * The delivery price estimator's repository, as DeliveryPriceViewModel receives it: the API
 * service with the delivery mapper (MultiTaskHandler role 7, built over PeldarexApi2 and a
 * DeliveryEntityMapper).
 */
typealias DeliveryPriceEstimatorRepo = app.dispatch.MultiTaskHandler
