/*
 * Parcelable base with overridable id and media URL, both empty by default.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable

abstract class BasicEntity : Parcelable {
    open var id: String = ""
    open var mediaUrl: String = ""
}
