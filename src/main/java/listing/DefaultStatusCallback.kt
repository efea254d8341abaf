package listing

/**
 * The status listener a view holds until its owner sets one: every call is ignored.
 */
class DefaultStatusCallback(private val kind: Int) : (Unit) -> Unit {
    override fun invoke(status: Unit) {
    }
}
