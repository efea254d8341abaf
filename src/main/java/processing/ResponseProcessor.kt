package processing

/**
 * What CallbackDispatcher2's response kinds hand a successful response's payload to: [delegate] is
 * the handler (kind 17) or the mapper (kinds 21 and 23) for it.
 */
class ResponseProcessor(val delegate: Any)
