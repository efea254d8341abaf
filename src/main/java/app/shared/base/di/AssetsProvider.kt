package app.shared.base.di

/**
 * The base address of the app's static assets (icons and logos), as the other asset urls in the app
 * spell it; a logo is found under icons/app/shipping/logos/ there.
 */
object AssetsProvider {
    fun assetsUrl(): String = "https://assets.marketplace.example/"
}
