package app.util

/** Result carrying the id of the stored payment method it refers to. */
class SuccessResult(id: String) : RecurringResult() {
    @JvmField
    val resultId: String = id
}
