package dialog

/**
 * The app-start measurement (RUM) state of the running process. A screen shown before the app
 * proper, such as the start ad, sets [skipRum] and commits it, so that start is not measured.
 */
class PermissionDialog private constructor() {

    var skipRum: Boolean = false

    /** Makes the flag set on this instance the committed one. */
    fun commit() {
        rumSkipped = skipRum
    }

    companion object {
        private val instance = PermissionDialog()

        /** The last committed value of skipRum. */
        @Volatile
        var rumSkipped: Boolean = false
            private set

        fun current(): PermissionDialog = instance
    }
}
