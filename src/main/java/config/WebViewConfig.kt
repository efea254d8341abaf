package config

/**
 * The web view configuration that the help article screen is injected with; [create] makes a new
 * one for each injection.
 */
class WebViewConfig private constructor() {

    companion object {
        @JvmStatic
        fun create(): WebViewConfig = WebViewConfig()
    }
}
