/*
 * Parcelable base type giving subclasses an overridable, mutable id and media URL.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable

abstract class BasicEntity : Parcelable {

    open var id: String = ""

    open var mediaUrl: String = ""
}
