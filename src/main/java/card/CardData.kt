package card

/**
 * The plain fields of a card as entered, before each is encrypted on its own. A field left out is
 * null and is not encrypted.
 */
data class CardData(
    val number: String? = null,
    val expiryMonth: String? = null,
    val expiryYear: String? = null,
    val cvc: String? = null,
)
