/*
 * Parcelable image descriptor exposing a URL and an icon identifier.
 */
package com.peldarex.elisa.core.util.icons

import android.os.Parcelable

interface ImageAsset : Parcelable {

    fun assetUrl(): String

    fun assetIconId(): String
}
