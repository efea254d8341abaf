package throttling

/**
 * A throttle interval in milliseconds; ReviewActionConsumer(18) holds one of 500 ms.
 */
class Throttle(val intervalMillis: Long)
