package com.peldarex.android.account

/** An action that a view model hands to its screen; an [Event] carries one payload. */
sealed class ValueAction {

    /** This action, for a cast to the typed form that the screen expects. */
    fun toTyped(): ValueAction = this

    class Event<T>(val payload: Payload<T>?) : ValueAction()

    /** The value an event carries; [peek] reads it. */
    class Payload<T>(private val value: T) {
        fun peek(): T = value
    }
}
