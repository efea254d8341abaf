package adscore

/**
 * The ad layer shared by the ad slots: its manager keeps the native ad loaders by ad unit id, and
 * a slot clears them when its view goes away.
 */
class AdsComponent {

    val adsManager = AdsManager()

    class AdsManager {
        val loaderCache: MutableMap<String, Any> = HashMap()
    }
}
