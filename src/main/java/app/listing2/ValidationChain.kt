package app.listing2

/**
 * Describes an ordered chain of validations, each a [Slot] pairing a check with its message
 */
class ValidationChain(val ruleSet: Function1<*, *>, vararg validation: Slot) {

    /**
     * Copied once from the vararg; element order is the order of the chain.
     */
    val validations: List<Slot> = validation.toList()
}
