/*
 * Pairs a nullable general store and a nullable item store in one Parcelable value.
 */
package com.peldarex.android.iap

import android.os.Parcelable
import com.peldarex.android.core.common.entity.iap.IAPStore
import kotlinx.parcelize.Parcelize

@Parcelize
data class PeldarexIAPStoreResponse(
  var generalStore: IAPStore?,
  var itemStore: IAPStore?
) : Parcelable
