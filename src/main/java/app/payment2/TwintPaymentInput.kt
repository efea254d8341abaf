package app.payment2

data class TwintPaymentInput(val code: String) {
    val action = "ch.twint.action.TWINT_PAYMENT"

    // Only the code takes part in equality; the fixed action adds a constant to the hash.
    override fun hashCode(): Int = code.hashCode() * 31 + 1117073062

    override fun toString(): String = "Input(code=$code, action=$action)"
}
