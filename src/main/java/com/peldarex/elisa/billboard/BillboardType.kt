/*
 * Selects AOTD or native billboard loading; Parcelable for intent extras.
 */
package com.peldarex.elisa.billboard

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class BillboardType : Parcelable {

  AOTD, NATIVE

}
