package app.profile.helper

import android.content.Context

/**
 * A class that holds a reference to a context object.
 * */
class ContextHolder {
    lateinit var context: Context

    // The kind does not change how the context is stored.
    constructor(context: Context, kind: Int) {
        this.context = context
    }

    /**
     * This leaves context unset; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    /**
     * The application context of the held context.
     */
    val applicationContext: Context
        get() = context.applicationContext
}
