package app.payment

/**
 * Maps a code to its PaymentMethodType, or DEFAULT when nothing matches.
 */
object PaymentMethodLookup {
    fun fromCode(code: String): PaymentMethodType =
        PaymentMethodType.entries.find { it.code == code } ?: PaymentMethodType.DEFAULT
}
