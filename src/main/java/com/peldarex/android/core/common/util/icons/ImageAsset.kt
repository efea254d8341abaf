/*
 * Parcelable contract for an image that supplies an icon identifier and a URL.
 */
package com.peldarex.android.core.common.util.icons

import android.os.Parcelable

interface ImageAsset : Parcelable {
    fun assetIconId(): String
    fun assetUrl(): String
}
