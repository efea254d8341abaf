/*
 * Parcelable user activity whose defaults report an empty dialog activity ID and ownership for any
 * user.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable

interface UserActivity : Parcelable {

    val dialogActivityId: String
        get() = ""

    fun isMyActivity(myUserId: String?): Boolean {
        return true
    }
}
