package shop

/**
 * The host that ShopWindowItemsFragment needs (its callbacks): the fragment refuses any other
 * context and reads the shop window screen's binding and extras through it.
 */
interface AppModule
