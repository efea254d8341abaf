package app.twint

/**
 * Outcome of a payment in the TWINT app.
 */
enum class TwintResult {
    TW_B_SUCCESS,
    TW_B_ERROR,
}
