package com.peldarex.android.core.common.entity.item

import android.os.Parcelable

/**
 * Describes the state of an object seen indicator/marker
 */
interface SeenState : Parcelable {

    /**
     * Allows to toggle the [wasSeen()] [Boolean]
     */
    fun toggleSeen() {}

    /**
     * @return Checks to see if an object was already toggled
     */
    fun wasSeen(): Boolean = false

    /**
     * @return Id of the associated activity
     */
    fun getActivityId(): String = ""

}
