package app.promotion

/**
 * The promotion settings that ActivityInjector hands PromoteItemActivity through create(). The
 * screen reads no setting from it, so it holds none.
 */
class PromotionConfig {
    companion object {
        @JvmStatic
        fun create(): PromotionConfig = PromotionConfig()
    }
}
