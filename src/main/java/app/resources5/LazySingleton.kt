package app.resources5

/**
 * The one shared instance that RxMapper.getInstance() creates on first use.
 */
class LazySingleton {

    companion object {
        @JvmField
        var instance: LazySingleton? = null
    }
}
