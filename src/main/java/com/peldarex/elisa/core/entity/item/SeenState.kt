/*
 * A Parcelable contract for seen tracking whose defaults report never seen and an empty activity
 * id.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable

interface SeenState : Parcelable {

    fun toggleSeen() {}

    fun wasSeen(): Boolean = false

    fun getActivityId(): String = ""
}
