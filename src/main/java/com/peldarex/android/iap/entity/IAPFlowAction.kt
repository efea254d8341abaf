package com.peldarex.android.iap.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model class containing information about the overall iap process
 */
@Parcelize
data class IAPFlowAction(

  /**
   * Type of the purchased product
   */
  var productType: String? = null,

  /**
   * Product that has been (or is currently) purchased
   */
  var productId: String? = null,

  /**
   * For item promotions the item id of the promoted item
   */
  var itemId: String? = null,

  /**
   * true if the current purchase process has succeeded
   */
  var isSuccess: Boolean = false,

  /**
   * Current purchase step
   */
  var flowType: IAPFlowType? = null,

  /**
   * Specifies the context the user initiated a deposit from, see [IAPStartContext]
   */
  var context: String = ""
) : Parcelable {
  /**
   * Any unknown or empty context string maps to OTHER. JvmName pins the getter Java callers see to
   * getIAPStartContext.
   */
  @get:JvmName("getIAPStartContext")
  val iapStartContext: IAPStartContext
    get() = IAPStartContext.from(context)
}
