/*
 * Parcelable activity; by default isMyActivity reports any activity as the given user's own.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable

interface UserActivity : Parcelable {
    fun isMyActivity(myUserId: String?): Boolean = true
    fun getDialogActivityId(): String = ""
}
