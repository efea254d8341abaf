package links

/**
 * The link opener that the shop window and help article screens are injected with; [create]
 * makes a new one for each injection.
 */
class LinkOpener private constructor() {

    companion object {
        @JvmStatic
        fun create(): LinkOpener = LinkOpener()
    }
}
