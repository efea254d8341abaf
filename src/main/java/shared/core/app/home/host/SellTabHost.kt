package shared.core.app.home.host

/**
 * The screen that hosts the home sell tab.
 */
interface SellTabHost {
    companion object {
        /** Used until the tab is attached to its host. */
        @JvmField
        val defaultCallbacks: SellTabHost = object : SellTabHost {}
    }
}
