package com.peldarex.android.iap.entity

/**
 * Steps of an IAP flow. Each SILENTLY variant is the quiet counterpart of a full PURCHASE or
 * CONSUME step.
 */
enum class IAPFlowType {
  /**
   * Full flow.
   * In general items are promoted.
   */
  PURCHASE,

  /**
   * Full flow.
   * In general credit deposits are made, or promotion purchase has already been successful and should now be consumed.
   */

  CONSUME,

  /**
   * Silent flow.
   * In general (not yet consumed) promotion repeat purchases are made.
   */
  PURCHASE_SILENTLY,

  /**
   * Silent flow.
   * Additional credits should be consumed.
   */
  CONSUME_SILENTLY,

  /**
   * Silent flow.
   * If a second promotion should be made for an item which was promoted with the same promotion before.
   * The purchase is consumed right afterwards.
   */
  PURCHASE_CONSUME_SILENTLY
}
