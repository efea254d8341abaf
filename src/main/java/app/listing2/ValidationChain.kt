package app.listing2

/**
 * Describes an ordered chain of [Validation]s
 */
class ValidationChain(val ruleSet: Function1<*, *>, vararg validation: Validation) {

    /**
     * Copied once from the vararg; element order is the order of the chain.
     */
    val validations: List<Validation> = validation.toList()
}
